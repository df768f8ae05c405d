/*
 * handle merges the query string and the body into one form map. It serves /update/ paths from
 * files and passes every other path to answer, which switches on the exact path. The account,
 * token, order and paid tables are shared with markPaid and reset, and all of these lock the
 * class. Ids come from one counter that reset leaves alone, so ids keep rising from 1001 across
 * tests. Call start before the SDK's first request.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the ZS SDK's server and the channel SDK's server (sign-in, billing), and for the
 * game's update host: one small HTTP server on 127.0.0.1. It answers from what it is sent: a
 * channel account made at register, whose password a login must give again, a ZS user made from
 * the channel login, an order made from the order request. An order stays unpaid until a test's
 * own call to {@link #markPaid} pays it.
 * Requests are form posts; answers are JSON {"code", "msg", "data"}, code 200 meaning success.
 */
public final class StubServer {

    private static HttpServer server;

    /** SDK settings the channel server hands out at init. */
    public static int mobileAuthLoginShow = 1;
    public static int autoLogin = 1;

    /** What the update host serves, by path below /update/ (a test's own files). */
    public static final Map<String, String> files = new HashMap<>();
    /** Every role report the channel server received, as its form fields. */
    public static final List<Map<String, String>> roles = new ArrayList<>();
    /** Every order id the channel server was asked about. */
    public static final List<String> queried = new ArrayList<>();

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> orders = new HashMap<>();
    private static final Set<String> paid = new HashSet<>();
    private static final AtomicInteger counter = new AtomicInteger(1000);

    private StubServer() {
    }

    /** Starts the server on 127.0.0.1 at the port of the given base URL; a second call is a no-op. */
    public static synchronized void start(String baseUrl) throws IOException {
        if (server != null) {
            return;
        }
        // Only the port of baseUrl is used; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Forgets every account, order, role report, file and setting. */
    public static synchronized void reset() {
        mobileAuthLoginShow = 1;
        autoLogin = 1;
        files.clear();
        roles.clear();
        queried.clear();
        passwords.clear();
        tokens.clear();
        orders.clear();
        paid.clear();
    }

    /** A test's own call: the order is now paid. */
    public static synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        try {
            Map<String, String> form = parseForm(exchange);
            if (path.startsWith("/update/")) {
                String file;
                synchronized (StubServer.class) {
                    file = files.get(path.substring("/update/".length()));
                }
                if (file == null) {
                    status = 404;
                    file = "";
                }
                body = file.getBytes(StandardCharsets.UTF_8);
            } else {
                body = answer(path, form).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            status = 500;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized JSONObject answer(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/sayx/init":
                return ok(new JSONObject().put("mobileAuthLoginShow", mobileAuthLoginShow)
                        .put("auto_login", autoLogin));
            case "/sayx/login": {
                String username = form.get("username");
                String password = passwords.get(username);
                if (password == null || !password.equals(form.get("password"))) {
                    return fail("账号或密码错误");
                }
                return ok(user(username, password, 0));
            }
            case "/sayx/register": {
                String username = form.get("username");
                if (username == null || passwords.containsKey(username)) {
                    return fail("账号已存在");
                }
                passwords.put(username, form.get("password"));
                return ok(user(username, form.get("password"), 0));
            }
            case "/sayx/quick_account": {
                String username = "sy" + counter.incrementAndGet();
                return ok(user(username, "pw" + Integer.toHexString(username.hashCode()), 1));
            }
            case "/sayx/phone_login":
                return ok(user("phone_" + form.get("seq_id"), "", 2));
            case "/sayx/token_login": {
                String username = tokens.get(form.get("user_token"));
                return username == null ? fail("登录已失效") : ok(user(username, "", 2));
            }
            case "/sayx/agreement":
                return ok(new JSONObject().put("post_title", "用户协议")
                        .put("post_content", "<p>用户协议</p>"));
            case "/sayx/order": {
                String orderId = "SY" + counter.incrementAndGet();
                orders.put(orderId, form.get("cp_order_id"));
                return ok(new JSONObject().put("order_id", orderId)
                        .put("url", "http://127.0.0.1/pay/" + orderId)
                        .put("money", form.get("amount"))
                        .put("icon_url", "")
                        .put("title", ""));
            }
            case "/sayx/query_order": {
                String orderId = form.get("order_id");
                queried.add(orderId);
                if (!orders.containsKey(orderId)) {
                    return fail("订单不存在");
                }
                // With markPaid the answer is "2", otherwise "1", in both status and cpStatus.
                String status = paid.contains(orderId) ? "2" : "1";
                return ok(new JSONObject().put("status", status).put("cpStatus", status));
            }
            case "/sayx/role":
                roles.add(form);
                return ok(new JSONObject());
            case "/sayx/logout":
                return ok(new JSONObject());
            case "/zs/login": {
                String channelUserId = form.get("channel_user_id");
                if (channelUserId == null || channelUserId.isEmpty()) {
                    return fail("渠道登录无效");
                }
                return ok(new JSONObject().put("publish_user_id", "zs_" + channelUserId)
                        .put("cp_user_token", Integer.toHexString((channelUserId + form.get("access_token")).hashCode())));
            }
            case "/zs/order": {
                String orderSn = "ZS" + counter.incrementAndGet();
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                JSONObject orderInfo = new JSONObject().put("timestamp", timestamp)
                        .put("sign", Integer.toHexString((orderSn + timestamp).hashCode()));
                return ok(new JSONObject().put("order_sn", orderSn)
                        .put("amount", form.get("amount"))
                        .put("product_id", form.get("product_id"))
                        .put("product_name", form.get("product_name"))
                        .put("order_info", orderInfo.toString()));
            }
            default:
                // An unknown path still gets HTTP 200; only the JSON code says 404.
                return new JSONObject().put("code", 404).put("msg", "no such call: " + path);
        }
    }

    /** A channel account; its token is kept so that a token login finds the account again. */
    private static JSONObject user(String username, String password, int type) throws JSONException {
        // Every account answer makes a new token, so one username can hold several tokens, and
        // each of them works at token_login.
        String token = "tk" + Integer.toHexString((username + counter.incrementAndGet()).hashCode());
        tokens.put(token, username);
        return new JSONObject().put("username", username).put("password", password)
                .put("user_token", token).put("float_url", "").put("type", type);
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 200).put("msg", "ok").put("data", data);
    }

    private static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", msg);
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
        }
        // Query pairs come first, so a body field with the same name overwrites them. Pairs with
        // no '=' or an empty name are skipped.
        String all = (query == null ? "" : query + "&") + bytes.toString("UTF-8");
        Map<String, String> form = new HashMap<>();
        for (String pair : all.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
