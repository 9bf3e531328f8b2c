// Stands in for the app's content hosts (the primary host of ApiClient.buildRetrofit, the fallback
// host of buildFallbackRetrofit and the files their answers point to), which can't be had here.
// Every answer is built from the files under stubs/data (see stubs/data/README.md).
package contenthost;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * GET and POST of a path answer the file stubs/data/host/&lt;path&gt;; "{base}" in .json/.php files
 * becomes the server's base URL. A POSTed list file ({"pageSize": n, "items": [...]}) is filtered by
 * the request's categoryName and paged by its page (1-based; past the end gives []); api_n.php gives
 * {"NEW HOT": [...], "ALL Other": [...]} of the themes of theme_tag. Each folder
 * stubs/data/zip/{locked,open}/&lt;path&gt;.zip/ is zipped at start into &lt;path&gt;.zip, locked ones with the
 * password the app opens them with.
 */
public final class ContentServer {
    public static final String ARCHIVE_PASSWORD = "ARCHIVE_PASSWORD_PLACEHOLDER";
    private static HttpServer server;
    private static File hostDir;
    private static File zipDir;
    private static String baseUrl;

    private ContentServer() {}

    /** Starts on a free loopback port with the data of stubs/data under the working directory. */
    public static String start() throws IOException {
        return start(new File(System.getProperty("contenthost.data", "stubs/data")));
    }

    /** Starts on a free loopback port and returns the base URL, ending in "/". */
    public static synchronized String start(File dataDir) throws IOException {
        if (server != null) return baseUrl;
        hostDir = new File(dataDir, "host");
        zipDir = Files.createTempDirectory("contenthost").toFile();
        zipAll(new File(dataDir, "zip/locked"), true);
        zipAll(new File(dataDir, "zip/open"), false);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ContentServer::handle);
        server.start();
        baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void zipAll(File root, boolean locked) throws IOException {
        if (!root.isDirectory()) return;
        try (var paths = Files.walk(root.toPath())) {
            for (var path : (Iterable<java.nio.file.Path>) paths::iterator) {
                File dir = path.toFile();
                if (!dir.isDirectory() || !dir.getName().endsWith(".zip")) continue;
                File out = new File(zipDir, root.toPath().relativize(path).toString());
                out.getParentFile().mkdirs();
                ZipParameters params = new ZipParameters();
                if (locked) {
                    params.setEncryptFiles(true);
                    params.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
                }
                try (ZipFile zip = new ZipFile(out, locked ? ARCHIVE_PASSWORD.toCharArray() : null)) {
                    for (File child : dir.listFiles()) {
                        if (child.isDirectory()) zip.addFolder(child, params);
                        else zip.addFile(child, params);
                    }
                }
            }
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            File file = new File(hostDir, path);
            if (!file.isFile()) file = new File(zipDir, path);
            if (path.contains("..") || !file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean text = path.endsWith(".json") || path.endsWith(".php");
            if (!text) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                return;
            }
            String body = Files.readString(file.toPath()).replace("{base}", baseUrl);
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonElement data = JsonParser.parseString(body);
                if (path.equals("api_n.php")) body = themes(data.getAsJsonObject(), form);
                else if (data.isJsonObject() && data.getAsJsonObject().has("items")) body = page(data.getAsJsonObject(), form);
            }
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String field(JsonObject item, String name) {
        for (Map.Entry<String, JsonElement> e : item.entrySet())
            if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
        return "";
    }

    /** Keeps the items whose fields equal each non-empty request value among names (case ignored). */
    private static JsonArray filter(JsonArray items, Map<String, String> form, String... names) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            boolean keep = true;
            for (String name : names) {
                String wanted = form.getOrDefault(name, "");
                if (!wanted.isEmpty() && !field(item.getAsJsonObject(), name).equalsIgnoreCase(wanted)) keep = false;
            }
            if (keep) kept.add(item);
        }
        return kept;
    }

    private static JsonArray slice(JsonArray items, int pageSize, Map<String, String> form) {
        int page;
        try {
            page = Integer.parseInt(form.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * pageSize; page > 0 && i < items.size() && i < page * pageSize; i++) out.add(items.get(i));
        return out;
    }

    private static String page(JsonObject data, Map<String, String> form) {
        JsonArray items = filter(data.getAsJsonArray("items"), form, "categoryName");
        return slice(items, data.get("pageSize").getAsInt(), form).toString();
    }

    /** New or hot themes of the tag go to "NEW HOT" whole; the rest to "ALL Other", paged. */
    private static String themes(JsonObject data, Map<String, String> form) {
        JsonArray tagged = filter(data.getAsJsonArray("items"), form, "theme_tag", "is_hot", "is_new", "is_premium");
        JsonArray newHot = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonElement item : tagged) {
            JsonObject theme = item.getAsJsonObject();
            (field(theme, "is_new").equals("1") || field(theme, "is_hot").equals("1") ? newHot : other).add(item);
        }
        JsonObject out = new JsonObject();
        out.add("NEW HOT", newHot);
        out.add("ALL Other", slice(other, data.get("pageSize").getAsInt(), form));
        return new Gson().toJson(out);
    }
}
