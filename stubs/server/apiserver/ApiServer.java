/*
 * Stand-in for the reader app's API server (ApiClient.API_HOST), which can't be had here. It serves
 * the five paths the app asks, computing every answer from the request's parameters and the data
 * file data.json beside it, plus the cover images and the update APK that its answers name.
 * stubs/hosts points api.books.example at this machine; the server listens on port 80.
 * Run alone: java -cp <test class path> apiserver.ApiServer
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ApiServer implements HttpHandler {

    public static final int PORT = 80;

    private static HttpServer server;

    private final File dir;
    private final JsonObject data;

    ApiServer(File dir) throws IOException {
        this.dir = dir;
        String json = new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8);
        this.data = JsonParser.parseString(json).getAsJsonObject();
    }

    /** Starts the server in this process unless one already answers on the port. */
    public static synchronized void ensureRunning() throws IOException {
        if (server != null) return;
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return;
        } catch (IOException notRunning) {
            // none yet: start one
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 16);
        server.createContext("/", new ApiServer(new File(System.getProperty("stub.dir", "stubs/server"))));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        ensureRunning();
        System.out.println("API stand-in listening on port " + PORT);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/covers/") || path.startsWith("/apk/")) {
                File file = new File(dir, path.substring(1));
                if (!file.isFile() || path.contains("..")) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png"
                            : "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            JsonObject answer;
            if (!params.containsKey("protocol_version") || !params.containsKey("store")) {
                answer = error("missing protocol_version or store");
            } else if (path.equals("/year/list")) {
                answer = yearList();
            } else if (path.equals("/book/list")) {
                answer = bookList(params.get("year"), base);
            } else if (path.equals("/article/list")) {
                answer = articleList(params.get("book_id"));
            } else if (path.equals("/article/info")) {
                answer = articleInfo(params.get("book_id"), params.get("article_id"));
            } else if (path.equals("/system/update")) {
                answer = update(params.get("protocol_version"), base);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject yearList() {
        JsonArray years = new JsonArray();
        for (JsonElement year : data.getAsJsonArray("years")) {
            years.add(year.getAsJsonObject().get("year"));
        }
        JsonObject body = new JsonObject();
        body.add("year_list", years);
        return success(body);
    }

    private JsonObject bookList(String year, String base) {
        for (JsonElement element : data.getAsJsonArray("years")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("year").getAsString().equals(year)) {
                JsonArray books = new JsonArray();
                for (JsonElement b : entry.getAsJsonArray("books")) {
                    JsonObject book = b.getAsJsonObject();
                    JsonObject out = new JsonObject();
                    out.add("id", book.get("id"));
                    out.add("name", book.get("name"));
                    out.addProperty("cover_url", base + "/covers/" + book.get("id").getAsString() + ".png");
                    books.add(out);
                }
                JsonObject body = new JsonObject();
                body.add("book_list", books);
                return success(body);
            }
        }
        return error("no books for year " + year);
    }

    private JsonObject articleList(String bookId) {
        JsonObject book = findBook(bookId);
        if (book == null) return error("unknown book " + bookId);
        JsonArray channels = new JsonArray();
        for (JsonElement c : book.getAsJsonArray("channels")) {
            JsonObject channel = c.getAsJsonObject();
            JsonArray articles = new JsonArray();
            for (JsonElement a : channel.getAsJsonArray("articles")) {
                JsonObject article = a.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("id", article.get("id"));
                out.add("title", article.get("title"));
                out.add("author", article.get("author"));
                out.addProperty("book_id", bookId);
                articles.add(out);
            }
            JsonObject out = new JsonObject();
            out.add("channel_name", channel.get("channel_name"));
            out.add("article_list", articles);
            channels.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("channel_list", channels);
        return success(body);
    }

    private JsonObject articleInfo(String bookId, String articleId) {
        JsonObject book = findBook(bookId);
        if (book == null) return error("unknown book " + bookId);
        for (JsonElement c : book.getAsJsonArray("channels")) {
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("articles")) {
                JsonObject article = a.getAsJsonObject();
                if (article.get("id").getAsString().equals(articleId)) {
                    JsonObject answer = success(null);
                    answer.add("data", article.get("html"));
                    return answer;
                }
            }
        }
        return error("unknown article " + articleId);
    }

    private JsonObject update(String protocolVersion, String base) {
        JsonObject latest = data.getAsJsonObject("update");
        boolean newer = compareVersions(latest.get("version").getAsString(), protocolVersion) > 0;
        JsonObject body = new JsonObject();
        body.addProperty("status", newer ? 1 : 0);
        body.add("content", latest.get("notes"));
        body.addProperty("url", base + "/apk/" + latest.get("apk").getAsString());
        return success(body);
    }

    private JsonObject findBook(String bookId) {
        for (JsonElement y : data.getAsJsonArray("years")) {
            for (JsonElement b : y.getAsJsonObject().getAsJsonArray("books")) {
                if (b.getAsJsonObject().get("id").getAsString().equals(bookId)) {
                    return b.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Compares dotted version numbers part by part; a missing or non-numeric part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(x, i) - number(y, i);
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject success(JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", body);
        return answer;
    }

    private static JsonObject error(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
