// Stand-in for the web search API that LeadCrawler asks (/customsearch/v1): it serves the files of a
// folder and answers a search with the served pages whose text holds every word of the query.
// Run: java stubs/search/SearchServer.java <folder> [port]   (listens on 127.0.0.1, default port 8089)
package search;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SearchServer {

    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Path root = folder.getCanonicalFile().toPath();
        server.createContext("/", exchange -> {
            try {
                handle(root, exchange);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("search stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/customsearch/v1 over " + args[0]);
    }

    static void handle(Path root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/customsearch/v1")) {
            search(root, exchange);
            return;
        }
        Path file = root.resolve(path.substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        send(exchange, 200, "text/html; charset=utf-8", Files.readString(file));
    }

    static void search(Path root, HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        // Only checks that key and cx are non-empty; the real API also rejects unknown keys.
        if (params.getOrDefault("key", "").isEmpty() || params.getOrDefault("cx", "").isEmpty()) {
            send(exchange, 400, "application/json",
                    "{\"error\":{\"code\":400,\"message\":\"Request contains an invalid argument.\",\"status\":\"INVALID_ARGUMENT\"}}");
            return;
        }
        // Words match as plain substrings; an empty q matches every file, though the real API
        // requires q.
        String[] words = params.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Path> hits;
        try (Stream<Path> files = Files.walk(root)) {
            // Hits come in path order, not ranked by relevance as the real API does.
            hits = files.filter(Files::isRegularFile).sorted().filter(file -> holdsAll(file, words)).collect(Collectors.toList());
        }
        // Any start is accepted here; the real API refuses pages past its first hundred results.
        int start = Math.max(1, Integer.parseInt(params.getOrDefault("start", "1")));
        int num = Math.min(10, Math.max(1, Integer.parseInt(params.getOrDefault("num", "10"))));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        StringBuilder items = new StringBuilder();
        for (int i = start - 1; i < Math.min(hits.size(), start - 1 + num); i++) {
            String link = base + root.relativize(hits.get(i)).toString().replace(File.separatorChar, '/');
            // Each item holds only a link, where real results also carry a title and snippet.
            items.append(items.length() == 0 ? "" : ",").append("{\"link\":\"").append(link.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
        }
        // Like the real API, a page past the last result has no "items" at all.
        send(exchange, 200, "application/json", items.length() == 0 ? "{}" : "{\"items\":[" + items + "]}");
    }

    static boolean holdsAll(Path file, String[] words) {
        try {
            String text = Files.readString(file).toLowerCase(Locale.ROOT);
            for (String word : words) {
                if (!text.contains(word)) {
                    return false;
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
