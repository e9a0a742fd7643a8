/*
 * Stand-in (stubs/) for the partner ad server, which can't be had here. The start and the tests run
 * it in-process on a free local port and make it the JVM's HTTP proxy (http.proxyHost and
 * http.proxyPort), so the app reaches it through its own AD_URL, unchanged. It answers the ad query
 * and each ad's image; anything else gets 404.
 */
package partnerads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class PartnerAdServer {
    /** The partner apps, by ad id; 9 is this app's own id (GOLDEN_CURRENT_APP_ID). */
    static final int[] IDS = {3, 5, 9, 12};
    static final String[] PACKAGES = {
            "com.partner.example.weather",
            "com.partner.example.puzzle",
            "com.valrinex.vivahitsfreemusicandsongs",
            "com.partner.example.recipes",
    };

    private final HttpServer server;

    private PartnerAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free local port and makes it the JVM's HTTP proxy. */
    public static PartnerAdServer startAsProxy() throws IOException {
        PartnerAdServer adServer = new PartnerAdServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(adServer.server.getAddress().getPort()));
        return adServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** Index of the first ad after lastId that isn't currentId; past the last one it wraps around. */
    static int nextAd(int lastId, int currentId) {
        for (int k = 0; k < 2 * IDS.length; k++) {
            int i = k % IDS.length;
            if (IDS[i] != currentId && (IDS[i] > lastId || k >= IDS.length)) {
                return i;
            }
        }
        throw new IllegalStateException("no partner app but the current one");
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        byte[] body = new byte[0];
        int status = 200;
        if (path.equals("/apps/golden-partner-ads.php")) {
            Map<String, String> query = new HashMap<>();
            for (String pair : uri.getQuery().split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue[1]);
            }
            int i = nextAd(Integer.parseInt(query.get("last_id")), Integer.parseInt(query.get("current_id")));
            String host = exchange.getRequestHeaders().getFirst("Host");
            body = String.format("{\"adId\": %d, \"imageUrl\": \"http://%s/images/%d.png\", \"packageName\": \"%s\"}",
                    IDS[i], host, IDS[i], PACKAGES[i]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (path.matches("/images/\\d+\\.png")) {
            body = Files.readAllBytes(Paths.get("stubs/test/ad.png"));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
