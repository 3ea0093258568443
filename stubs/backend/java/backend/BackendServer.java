// Small working replacement for the app's backend: an HTTPS server answering its JSON and image
// requests from /backend/data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class BackendServer {
    private static JsonObject data;

    public static synchronized void start() {
        if (Boolean.getBoolean("backend.running")) return;
        try {
            data = load();
            char[] password = System.getProperty("backend.password", "changeit").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("backend.keystore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            // Sets up JSSE's TLS classes now, before Robolectric puts Conscrypt first among the
            // providers (JSSE's curve list fails to initialise through Conscrypt).
            ssl.createSSLEngine();
            int port = Integer.getInteger("backend.port", 443);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", BackendServer::handle);
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty("backend.running", "true");
        } catch (Exception e) {
            throw new RuntimeException("backend failed to start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend listening on 127.0.0.1:" + Integer.getInteger("backend.port", 443));
        Thread.currentThread().join();
    }

    // Videos get their categoryName from the categories list.
    private static JsonObject load() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            JsonObject d = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, String> names = new HashMap<>();
            for (JsonElement c : d.getAsJsonArray("categories"))
                names.put(str(c, "categoryId"), str(c, "categoryName"));
            for (JsonElement v : d.getAsJsonArray("videos"))
                v.getAsJsonObject().addProperty("categoryName", names.get(str(v, "categoryId")));
            return d;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            query.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        JsonObject out = new JsonObject();
        Comparator<JsonObject> byViews = (a, b) -> Long.compare(Long.parseLong(str(b, "videoViews")), Long.parseLong(str(a, "videoViews")));
        Comparator<JsonObject> byDate = (a, b) -> str(b, "videoDateTime").compareTo(str(a, "videoDateTime"));
        switch (path) {
            case "/getSettings.php":
                JsonObject streams = new JsonObject();
                streams.addProperty("streamStatus", str(data, "streamStatus"));
                out.add("Streams", streams);
                out.add("Settings", data.get("settings"));
                break;
            case "/getDashboardData.php":
                out.add("Sliders", data.get("slides"));
                out.add("AllStreams", data.get("streams"));
                out.add("TrendingVideos", videos(null, byViews));
                out.add("LatestVideos", videos(null, byDate));
                out.add("RandomVideos", videos(null, null));
                break;
            case "/getLatestVideos.php":
                out.add("LatestVideos", videos(null, byDate));
                break;
            case "/getTrendingVideos.php":
                out.add("TrendingVideos", videos(null, byViews));
                break;
            case "/getBySearch.php":
                String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
                out.add("Categories", videos(v -> str(v, "videoTitle").toLowerCase(Locale.ROOT).contains(search), byDate));
                break;
            case "/getCategoryDetail.php":
                out.add("CategoryVideos", videos(v -> str(v, "categoryId").equals(query.get("cat_id")), byDate));
                break;
            case "/getCategories.php":
                out.add("Categories", data.get("categories"));
                break;
            default:
                if (path.endsWith(".png") || path.endsWith(".jpg")) send(ex, 200, "image/png", png(path));
                else send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    // Matching videos sorted by order, or shuffled when order is null.
    private static JsonArray videos(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement v : data.getAsJsonArray("videos"))
            if (filter == null || filter.test(v.getAsJsonObject())) list.add(v.getAsJsonObject());
        if (order == null) Collections.shuffle(list);
        else list.sort(order);
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    // A 32x32 PNG in one colour derived from the path.
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0xFFFFFF) | 0x303030;
        for (int y = 0; y < 32; y++)
            for (int x = 0; x < 32; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }
}
