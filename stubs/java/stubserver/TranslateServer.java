// Stands in for the online translation service: serves the page markers and translation pages from WordTable.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves two fixed pages on the loopback address. /markers returns the JSON marker pair that
 * JsonTextParser reads, and /translate puts WordTable's output for q right after the first marker,
 * so a TranslationParser cut yields that output plus its closing div.
 */
public final class TranslateServer {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/markers", ex ->
                send(ex, "application/json", "{\"lang1\":\"class=\\\"t0\\\">\",\"lang2\":\"class=\\\"o1\\\">\"}"));
        server.createContext("/translate", ex -> {
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String text = q.getOrDefault("q", "");
            send(ex, "text/html", "<html><body><div class=\"t0\">"
                    + WordTable.translate(q.get("sl"), q.get("tl"), text)
                    + "</div><div class=\"o1\">" + text + "</div></body></html>");
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        System.out.println("listening on " + start(port).getAddress());
    }
}
