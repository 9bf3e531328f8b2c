// Stands in for the push REST host (OneSignal's api/v1, ApiClient.pushUrl), which can't be had here:
// it records each notification POSTed to /notifications and lists the recorded ones on GET.
package contenthost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * POST /notifications with a JSON body is recorded (with its Authorization header) and answered
 * {"id": n}; GET /notifications?app_id=x answers {"total_count", "offset", "limit", "notifications"}
 * with the recorded ones of that app id. Requests without a bearer key get 401.
 */
public final class PushServer {
    private static HttpServer server;
    private static String baseUrl;
    private static final List<JsonObject> sent = new ArrayList<>();

    private PushServer() {}

    /** Starts on a free loopback port and returns the base URL, ending in "/". */
    public static synchronized String start() throws IOException {
        if (server != null) return baseUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/notifications", PushServer::handle);
        server.start();
        baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** The notifications recorded so far, each with "authorization" added. */
    public static synchronized List<JsonObject> sent() {
        return new ArrayList<>(sent);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                send(exchange, 401, "{\"errors\":[\"missing key\"]}");
                return;
            }
            JsonObject out = new JsonObject();
            synchronized (PushServer.class) {
                if ("POST".equals(exchange.getRequestMethod())) {
                    JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    body.addProperty("id", String.valueOf(sent.size() + 1));
                    body.addProperty("authorization", auth);
                    sent.add(body);
                    out.addProperty("id", String.valueOf(sent.size()));
                } else {
                    String query = exchange.getRequestURI().getQuery();
                    String appId = query != null && query.startsWith("app_id=") ? query.substring(7) : "";
                    JsonArray list = new JsonArray();
                    for (JsonObject n : sent) {
                        if (n.has("app_id") && n.get("app_id").getAsString().equals(appId)) list.add(n);
                    }
                    out.addProperty("total_count", list.size());
                    out.addProperty("offset", 0);
                    out.addProperty("limit", 50);
                    out.add("notifications", list);
                }
            }
            send(exchange, 200, out.toString());
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
