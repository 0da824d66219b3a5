/*
 * Sends the name, score code and device platform as query parameters in a single HTTP request. It
 * returns the response body read byte by byte, or the empty string if opening or reading fails.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetcher extends ContextHolder {
    public static String fetch(String name, String code) {
        String response = "";
        String platform;
        // Uses Unknown when the platform property is missing.
        if((platform = System.getProperty("microedition.platform")) == null) {
            platform = "Unknown";
        }

        try {
            final HttpConnection connection = (HttpConnection)Connector.open("http://www.gamesite.example/a.php?a=rzhi&c=" +
                    code + "&n=" + name + "&i=" + platform);

            DataInputStream stream = new DataInputStream(connection.openInputStream());

            int read;
            while((read = stream.read()) != -1) {
                // Each byte becomes one char, so only single-byte text comes back intact.
                response += (char) read;
            }

            stream.close();
            connection.close();
        } catch (IOException ex) {
        }
        return response;
    }
}
