// Stand-in for the hand-pick web API host, which can't be reached here. A small HTTP server on a
// free loopback port; start() points the JVM's HTTP proxy at it, so the app's own URLs reach it.
// Each answer is worked out from a JSON data file: "articles" (as HandPickService reads them),
// "replies" (each with the pick_id of its article) and "welcome_img". Image URLs are answered with
// the file of that name beside the data file.
package handpick;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandPickApiServer {
    public static HttpServer start(File data) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        System.setProperty("http.proxyHost", loopback.getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    private static void answer(HttpExchange exchange, File data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(data.getParentFile(), new File(path).getName());
        byte[] body;
        if (path.endsWith(".png") && image.isFile()) {
            body = Files.readAllBytes(image.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            String json = json(path, exchange.getRequestURI().getQuery(), data);
            if (json == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
    }

    private static String json(String path, String query, File data) {
        Map<String, String> q = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        try {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
            JSONArray result = new JSONArray();
            if (path.equals("/handpick/article.json")) {
                int limit = Integer.parseInt(q.get("limit"));
                double since = "before".equals(q.get("orientation")) ? Double.parseDouble(q.get("since")) : Double.MAX_VALUE;
                List<JSONObject> articles = list(all.getJSONArray("articles"));
                articles.sort(Comparator.comparingDouble(a -> -a.optDouble("date_picked")));
                for (JSONObject a : articles) {
                    if (a.optDouble("date_picked") < since && result.length() < limit) { result.put(a); }
                }
            } else if (path.equals("/handpick/reply.json")) {
                int offset = Integer.parseInt(q.get("offset")), limit = Integer.parseInt(q.get("limit"));
                int articleId = Integer.parseInt(q.get("article_id"));
                List<JSONObject> replies = list(all.getJSONArray("replies"));
                replies.removeIf(r -> r.optInt("pick_id") != articleId);
                replies.sort(Comparator.comparingInt(r -> r.optInt("floor")));
                for (int i = offset; i < Math.min(offset + limit, replies.size()); i++) { result.put(replies.get(i)); }
            } else if (path.equals("/flowingboard/item/handpick_welcome_img.json")) {
                JSONObject item = new JSONObject().put("img_iphone55inch", all.getString("welcome_img"));
                result.put(new JSONObject().put("items", new JSONArray().put(item)));
            } else {
                return null;
            }
            return new JSONObject().put("ok", true).put("result", result).toString();
        } catch (Exception e) {
            return "{\"ok\":false}";
        }
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) { items.add(array.optJSONObject(i)); }
        return items;
    }
}
