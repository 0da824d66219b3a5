// Stand-in for the game's records server (www.gamesite.example), which can't be had here.
// Not the real server: a plain loopback HTTP server that the emulator reaches as its HTTP proxy
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the game keeps its URL.
// For each /a.php request it keeps the name n with the score that the code c decodes to
// (the reverse of GameScreen.buildCode), and answers with the table kept so far, best first,
// one "name score" a line, '#' between lines. Kept in memory only.
// Run: java stubs/RecordsServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RecordsServer {
    static final String LETTERS = "ZLSKDEOPBR";
    static final List<Object[]> records = new ArrayList<>();

    // The score a code stands for, or -1 where it is no score code.
    static long decode(String code) {
        if (code == null || code.isEmpty() || code.length() > 10) return -1;
        long value = 0;
        for (char letter : code.toCharArray()) {
            int digit = LETTERS.indexOf(letter);
            if (digit < 0) return -1;
            value = value * 10 + digit;
        }
        value ^= 0x55aa55;
        long score = value / 100;
        return value >= 0 && value % 100 == score % 100 ? score : -1;
    }

    static synchronized String answer(String query) {
        String name = null, code = null;
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (pair.startsWith("n=")) name = value;
            if (pair.startsWith("c=")) code = value;
        }
        long score = decode(code);
        if (score >= 0 && name != null) {
            records.add(new Object[] {name, score});
            records.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        }
        List<String> lines = new ArrayList<>();
        for (Object[] record : records) lines.add(record[0] + " " + record[1]);
        return String.join("#", lines);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/a.php", (HttpExchange exchange) -> {
            byte[] body = answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("records stand-in on 127.0.0.1:" + port);
    }
}
