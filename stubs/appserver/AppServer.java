// Stand-in for the app's own server, which is not here: serves the app config, the city weather and the
// two html pages, and records the reports, on this machine's ports 8088 and 9101 (JDK HttpServer).
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppServer {

    private static final int[] PORTS = {8088, 9101};
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";

    private static final List<HttpServer> servers = new ArrayList<>();
    private static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    private static volatile String configData;

    private AppServer() {
    }

    public static synchronized void start() {
        if (!servers.isEmpty()) return;
        try {
            for (int port : PORTS) {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server.createContext("/", AppServer::handle);
                server.start();
                servers.add(server);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    /** The queries received on /weather/report, decoded, oldest first. */
    public static List<Map<String, String>> reports() {
        return reports;
    }

    /** Serves rawDataJson verbatim as the `data` of /app/config; null goes back to config.json. */
    public static void setConfigData(String rawDataJson) {
        configData = rawDataJson;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // The code's page URLs carry a double slash (":8088//html/..."), which URI.getPath would read as an
        // authority, so the path is cut from the raw text and runs of slashes count as one.
        String path = exchange.getRequestURI().toString().split("\\?", 2)[0].replaceAll("/+", "/");
        switch (path) {
            case "/app/config":
                String data = configData;
                send(exchange, 200, JSON, result(data != null ? data : resource("config.json")));
                break;
            case "/weather/city":
                send(exchange, 200, JSON, result(resource("city.json")));
                break;
            case "/weather/report":
                reports.add(query(exchange.getRequestURI().getRawQuery()));
                send(exchange, 200, JSON, result("null"));
                break;
            case "/html/newprivate":
                send(exchange, 200, HTML, resource("newprivate.html"));
                break;
            case "/html/newserver":
                send(exchange, 200, HTML, resource("newserver.html"));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
        }
    }

    private static String result(String data) {
        return "{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}";
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null) return map;
        for (String pair : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
