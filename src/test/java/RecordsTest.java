/*
 * Starts an HTTP server on a free loopback port and makes it the JVM's HTTP proxy. The game's
 * requests then reach one handler, which logs each request URI and answers with the current reply.
 * The cases cover the records table, submitting a typed name or an empty one after a game over,
 * and a refused connection.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The records server is this test's own loopback handler, reached as the JVM's HTTP proxy, as the README runs the stand-in. */
public class RecordsTest {

    /**
     * Request URIs, filled on the server thread and read by the tests; Vector's methods are
     * synchronized.
     */
    private static final Vector asked = new Vector();
    /**
     * Body for the next answer; each test sets it before acting.
     */
    private static String reply;
    private static String port;

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system choose a free port, which is read back after start and kept for
        // restoring the proxy setting later.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.addElement(exchange.getRequestURI().toString());
            byte[] body = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        port = String.valueOf(server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    private static String[] shown() throws Exception {
        Phone.await("the text screen", () -> Phone.screen() instanceof HelpScreen && (Integer) Phone.get(Phone.screen(), "state") == 2);
        return (String[]) Phone.get(Phone.screen(), "lines");
    }

    private static String lastAsked() {
        return (String) asked.lastElement();
    }

    @Test
    public void recordsShowTheServersTable() throws Exception {
        reply = "AL 123#BOB 45";
        Phone.pick(1);
        assertArrayEquals(new String[] {"AL 123", "BOB 45"}, shown());
        // Fetching the table alone sends c=c and n=n, with the rest of the query after i=.
        assertTrue(lastAsked(), lastAsked().startsWith("http://www.gamesite.example/a.php?a=rzhi&c=c&n=n&i="));
        Phone.action(Canvas.FIRE);
        assertTrue(Phone.screen() instanceof MenuScreen);
    }

    @Test
    public void submitSendsTheTypedNameWithTheGamesCodeOrAnonym() throws Exception {
        reply = "AH 8";
        String code = Phone.gameOver().code;
        Phone.key(Canvas.KEY_STAR);
        // Fire on key 0 adds A, down to key 7 adds H, then up and left wrap to key 27, whose fire
        // leads to the records screen.
        Phone.action(Canvas.FIRE);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.FIRE);
        Phone.action(Canvas.UP);
        Phone.action(Canvas.LEFT);
        Phone.action(Canvas.FIRE);
        assertArrayEquals(new String[] {"AH 8"}, shown());
        assertTrue(lastAsked(), lastAsked().contains("&c=" + code + "&n=AH&"));

        code = Phone.gameOver().code;
        Phone.key(Canvas.KEY_STAR);
        // Left from key 0 reaches 27 at once, so nothing is typed and the request carries Anonym.
        Phone.action(Canvas.LEFT);
        Phone.action(Canvas.FIRE);
        shown();
        assertTrue(lastAsked(), lastAsked().contains("&c=" + code + "&n=Anonym&"));
    }

    @Test
    public void withNothingListeningTheTextScreenIsEmptyAndFireGoesBack() throws Exception {
        // Binding and then closing a socket yields a port with no listener, so the game's request
        // is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        reply = "AL 123";
        try {
            Phone.pick(1);
            assertEquals(0, shown().length);
            assertEquals("", AppContext.getInstance().message);
            Phone.action(Canvas.FIRE);
            assertTrue(Phone.screen() instanceof MenuScreen);
        } finally {
            // Restores the server's port so the other tests in this class reach it again.
            System.setProperty("http.proxyPort", port);
        }
    }
}
