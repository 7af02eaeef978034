/*
 * Stand-in for the app's VPN backend, which can't be had here.
 *
 * Serves the same HTTP API the app reads through Retrofit (VpnApi), from files only:
 *   GET /vpn-backend/server-list      -> DATA_DIR/server-list.json   (application/json)
 *   GET /vpn-backend/config?id=N      -> DATA_DIR/configs/N.json     (application/json)
 *   GET /vpn-backend/flags/NAME.png   -> DATA_DIR/flags/NAME.png     (image/png)
 * Anything else, an unknown id/file, or a path containing ".." -> 404. Binds 127.0.0.1 only.
 *
 * Run from the project root:  java stubs/vpnbackend/VpnBackend.java PORT [DATA_DIR]
 * (DATA_DIR defaults to stubs/vpnbackend/data). Tests can call start(0, dir) and stop() the result.
 */
package vpnbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class VpnBackend {
    private static final String PREFIX = "/vpn-backend/";

    private VpnBackend() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/vpnbackend/VpnBackend.java PORT [DATA_DIR]");
            System.exit(2);
        }
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/vpnbackend/data");
        HttpServer server = start(Integer.parseInt(args[0]), dataDir);
        System.out.println("vpn backend stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                + PREFIX + " serving " + dataDir.toAbsolutePath().normalize());
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port); stop it with server.stop(0). */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        Path root = dataDir.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, root);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, Path root) throws IOException {
        String method = ex.getRequestMethod();
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            send(ex, 405, "text/plain; charset=utf-8", "method not allowed\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = ex.getRequestURI().getPath();
        String raw = ex.getRequestURI().getRawPath();
        Path file = null;
        if (path != null && !path.contains("..") && !raw.contains("..") && path.startsWith(PREFIX)) {
            String rest = path.substring(PREFIX.length());
            if (rest.equals("server-list")) {
                file = root.resolve("server-list.json");
            } else if (rest.equals("config")) {
                String id = queryParam(ex.getRequestURI().getRawQuery(), "id");
                if (id != null && id.matches("\\d{1,18}")) {
                    file = root.resolve("configs").resolve(Long.parseLong(id) + ".json");
                }
            } else if (rest.matches("flags/[A-Za-z0-9_-]+\\.png")) {
                file = root.resolve(rest);
            }
        }
        if (file == null || !file.normalize().startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = file.toString().endsWith(".png") ? "image/png" : "application/json; charset=utf-8";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static String queryParam(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
