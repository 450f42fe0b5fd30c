/*
 * Stand-in for the shop's server (https://shop.example/mobilev2/), which can't be had here: a small
 * HTTPS server on 127.0.0.1:443 that serves the wishlists and categories of a JSON data file and
 * keeps changes in memory while it runs. Its key is the keystore named by javax.net.ssl.trustStore,
 * so the app trusts it; the hosts file named by jdk.net.hosts.file points shop.example here.
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {

    /** Whose wishlist a request without user_id reads. */
    static final String GUEST = "guest";

    private final JSONObject wishlists;
    private final JSONArray categories;
    private final HttpsServer server;

    /**
     * Starts serving data: {"wishlists": {"guest" or a user id: [{id, name, price, sprice, image}]},
     * "categories": [{id, main_id, name, inquiry_button, sub: [...]}]}.
     */
    public ShopServer(String data) throws Exception {
        JSONObject json = new JSONObject(data);
        wishlists = json.getJSONObject("wishlists");
        categories = json.getJSONArray("categories");

        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/mobilev2/app_wishlist.php", this::handle);
        server.createContext("/mobilev2/app_categories.php", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try {
            Map<String, String> params = params(exchange);
            body = (exchange.getRequestURI().getPath().endsWith("app_categories.php")
                    ? result(1, categories) : wishlist(params)).getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** flag 1 lists the user's wishlist, flag 3 removes prod_id from it. */
    private synchronized String wishlist(Map<String, String> params) throws JSONException {
        String user = params.containsKey("user_id") ? params.get("user_id") : GUEST;
        JSONArray items = wishlists.has(user) ? wishlists.getJSONArray(user) : new JSONArray();
        String flag = String.valueOf(params.get("flag"));
        if (flag.equals("1")) {
            return items.length() > 0 ? result(1, items) : result(0, message("Your wishlist is empty"));
        }
        if (flag.equals("3")) {
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).getString("id").equals(params.get("prod_id"))) {
                    items.remove(i);
                    return result(1, message("Product removed from your wishlist"));
                }
            }
            return result(0, message("Product is not in your wishlist"));
        }
        return result(0, message("Unknown flag " + flag));
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static JSONObject message(String msg) throws JSONException {
        return new JSONObject().put("msg", msg);
    }

    private static String result(int success, Object data) throws JSONException {
        return new JSONObject().put("success", success).put("data", data).toString();
    }
}
