package com.gd.beapulse.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the app's CloudBase backend (cloud functions and the HTTP document store that
 * CloudBaseApi calls). A small HTTP server on 127.0.0.1, in memory: SMS codes (handed back as
 * _devCode), phone sign-in with tokens, the per-user document store behind /dataAdd and /dataQuery,
 * unbind and account delete, member status, member orders (created unpaid, never paid; an Alipay
 * order gets its order string), update check, and plain stand-ins for the AI calls. A WeChat code cannot be checked here, so every
 * WeChat call is refused but bindWechatPhone, which the SMS code checks: it records the openid on
 * the phone's account and signs that account in. Plans, benefits, the update info and the shared
 * article documents come from src/main/resources/cloudbase-stub/; the update's download address
 * (relative there, under download/) points at this server, which serves a small stand-in package
 * there.
 */
public final class CloudBaseServer {

    static final long TOKEN_SECONDS = 7200;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer server;

    private final Map<String, String> smsCodes = new HashMap<>();
    /** phone -> uid */
    private final Map<String, String> usersByPhone = new HashMap<>();
    /** uid -> user document */
    private final Map<String, Map<String, Object>> users = new HashMap<>();
    /** access token -> {uid, expiresAt} */
    private final Map<String, Object[]> tokens = new HashMap<>();
    /** collection -> documents; each holds its owner's uid under _owner */
    private final Map<String, List<Map<String, Object>>> collections = new HashMap<>();
    /** uid -> {status, expireTime} */
    private final Map<String, Object[]> memberStatus = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();

    /** Starts on 127.0.0.1 with a free port. */
    public static CloudBaseServer start() throws IOException {
        CloudBaseServer s = new CloudBaseServer();
        try (InputStream in = CloudBaseServer.class.getResourceAsStream("/cloudbase-stub/articles.json")) {
            List<Map<String, Object>> articles = s.gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, Object>>>() {}.getType());
            s.collections.put("articles", articles);
        }
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Only a test's own call makes a user a member. */
    public synchronized void setMemberStatus(String uid, String status, long expireTime) {
        memberStatus.put(uid, new Object[]{status, expireTime});
    }

    /** Lets a test age a token past its lifetime. */
    public synchronized void expireToken(String token) {
        Object[] t = tokens.get(token);
        if (t != null) t[1] = 0L;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> out;
        if (ex.getRequestURI().getPath().startsWith("/download/")) {
            // The body is a short UTF-8 text, not an Android package archive, though the
            // Content-Type names one, so an installer handed this download cannot install it.
            byte[] apk = "Beapulse 1.0.0 (stand-in package)".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(apk);
            }
            return;
        }
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> body = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(raw) : parseJson(raw);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                out = dispatch(name, body, auth);
            }
        } catch (Exception e) {
            out = error("INTERNAL", String.valueOf(e));
        }
        Object s = out.remove("_status");
        if (s != null) status = (Integer) s;
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Map<String, Object> dispatch(String name, Map<String, Object> body, String auth) throws IOException {
        switch (name) {
            case "sendSmsCode": return sendSmsCode(body);
            case "signIn": return body.containsKey("phoneNumber") ? signIn(body) : wechatRefused();
            case "wxLogin":
            case "bindWechat":
            case "unbindWechat":
                return wechatRefused();
            case "bindWechatPhone": return bindWechatPhone(body);
            case "dataAdd": return dataAdd(body, auth);
            case "dataQuery": return dataQuery(body, auth);
            case "unbindPhone": return unbindPhone(auth, body);
            case "deleteAccount": return deleteAccount(auth, body);
            case "memberStatus": return memberStatus(auth);
            case "createMemberOrder": return createMemberOrder(auth, body);
            case "checkUpdate": return checkUpdate(body);
            case "aiReport":
                return aiReport(body);
            case "glmProxy":
                return aiStandIn(name);
            case "recognizeFood":
            case "recognizeMedicine":
                return recognizeForMember(name, auth, body);
            default:
                Map<String, Object> r = error("NOT_FOUND", "no such function: " + name);
                r.put("_status", 404);
                return r;
        }
    }

    private Map<String, Object> sendSmsCode(Map<String, Object> body) {
        String phone = str(body.get("phoneNumber"));
        if (phone.isEmpty()) return badRequest("INVALID_PHONE", "手机号为空");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        Map<String, Object> r = ok();
        r.put("session_id", UUID.randomUUID().toString());
        // The code goes back in the reply as _devCode so a caller can sign in with it, and no text
        // message is sent; a real SMS code reaches the user only by message.
        r.put("_devCode", code);
        return r;
    }

    private Map<String, Object> signIn(Map<String, Object> body) {
        String phone = str(body.get("phoneNumber"));
        String code = str(body.get("verificationCode"));
        String expected = smsCodes.get(phone);
        if (expected == null || !expected.equals(code)) {
            return badRequest("INVALID_VERIFICATION_CODE", "验证码错误或已过期");
        }
        smsCodes.remove(phone);
        String uid = usersByPhone.get(phone);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            usersByPhone.put(phone, uid);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", uid);
            user.put("username", phone);
            user.put("name", "");
            user.put("create_time", System.currentTimeMillis());
            users.put(uid, user);
        }
        String token = UUID.randomUUID().toString();
        // Tokens expire TOKEN_SECONDS after sign-in (7200 s, so now plus 7,200,000 ms); the
        // refresh_token is a random value that no handler here accepts, so an expired session can
        // only sign in again.
        tokens.put(token, new Object[]{uid, System.currentTimeMillis() + TOKEN_SECONDS * 1000});
        Map<String, Object> r = ok();
        r.put("access_token", token);
        r.put("refresh_token", UUID.randomUUID().toString());
        r.put("token_type", "Bearer");
        r.put("expires_in", TOKEN_SECONDS);
        r.put("user", users.get(uid));
        return r;
    }

    /** The WeChat account's openid goes onto the phone's account, which is signed in. */
    private Map<String, Object> bindWechatPhone(Map<String, Object> body) {
        Map<String, Object> r = signIn(body);
        Map<String, Object> user = map(r.get("user"));
        if (user != null) {
            user.put("openid", str(body.get("openid")));
            r.put("openid", user.get("openid"));
        }
        return r;
    }

    private Map<String, Object> wechatRefused() {
        // WeChat sign-in, bind and unbind are all refused with 400 because no WeChat authorization
        // code is checked here; bindWechatPhone instead checks only the SMS code and stores
        // whatever openid the body carries.
        return badRequest("INVALID_WECHAT_CODE", "微信授权码无法校验");
    }

    /** Upsert by the given key within the caller's own documents; without a key, an insert. */
    private Map<String, Object> dataAdd(Map<String, Object> body, String auth) {
        String uid = uidOf(auth, body);
        if (uid == null) return unauthorized();
        String collection = str(body.get("collection"));
        Map<String, Object> data = map(body.get("data"));
        Map<String, Object> key = map(body.get("upsertKey"));
        if (collection.isEmpty() || data == null) return badRequest("INVALID_PARAM", "collection/data 为空");
        List<Map<String, Object>> docs = collections.computeIfAbsent(collection, c -> new ArrayList<>());
        long now = System.currentTimeMillis();
        Map<String, Object> doc = null;
        if (key != null && !key.isEmpty()) {
            for (Map<String, Object> d : docs) {
                if (uid.equals(d.get("_owner")) && matches(d, key)) {
                    doc = d;
                    break;
                }
            }
        }
        Map<String, Object> r = ok();
        Map<String, Object> rd = new LinkedHashMap<>();
        if (doc == null) {
            doc = new LinkedHashMap<>();
            doc.put("_id", UUID.randomUUID().toString().replace("-", ""));
            doc.put("_owner", uid);
            doc.put("created_at", now);
            docs.add(doc);
            rd.put("created_at", now);
        }
        doc.putAll(data);
        if (key != null) doc.putAll(key);
        doc.put("updated_at", now);
        rd.put("id", doc.get("_id"));
        rd.put("updated_at", now);
        r.put("data", rd);
        return r;
    }

    /**
     * The caller sees its own documents and the shared ones (no owner); with no token only the
     * shared ones; a token that is unknown or expired is refused.
     */
    private Map<String, Object> dataQuery(Map<String, Object> body, String auth) {
        String uid = null;
        if (auth != null && !auth.trim().isEmpty()) {
            uid = uidOf(auth, body);
            if (uid == null) return unauthorized();
        }
        String collection = str(body.get("collection"));
        String where = str(body.get("where"));
        Map<String, Object> filter = where.isEmpty() ? new HashMap<>() : parseJson(where);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> d : collections.getOrDefault(collection, new ArrayList<>())) {
            Object owner = d.get("_owner");
            if ((owner == null || owner.equals(uid)) && matches(d, filter)) hits.add(d);
        }
        String order = str(body.get("order"));
        if (!order.isEmpty()) {
            Comparator<Map<String, Object>> cmp = (a, b) -> compare(a.get(order), b.get(order));
            hits.sort("desc".equals(str(body.get("orderType"))) ? cmp.reversed() : cmp);
        }
        int total = hits.size();
        int skip = intOf(body.get("skip"), 0);
        int limit = intOf(body.get("limit"), 100);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = skip; i < hits.size() && page.size() < limit; i++) {
            Map<String, Object> copy = new LinkedHashMap<>(hits.get(i));
            copy.remove("_owner");
            page.add(copy);
        }
        Map<String, Object> r = ok();
        Map<String, Object> rd = new LinkedHashMap<>();
        rd.put("records", page);
        rd.put("total", total);
        r.put("data", rd);
        return r;
    }

    /** A phone is the account's only credential here (WeChat can't be bound), so it stays. */
    private Map<String, Object> unbindPhone(String auth, Map<String, Object> body) {
        String uid = uidOf(auth, body);
        // The app sends only the number to unbind (no token): the account it is bound to asks.
        if (uid == null) uid = usersByPhone.get(str(body.get("phoneNumber")));
        if (uid == null) return unauthorized();
        // Once the caller is found, unbinding always fails with 400, so a phone never comes off an
        // account here.
        return badRequest("CANNOT_UNBIND_LAST_CREDENTIAL", "手机号是唯一登录方式，无法解绑");
    }

    private Map<String, Object> deleteAccount(String auth, Map<String, Object> body) {
        String byToken = uidOf(auth, body);
        // The app sends only the account's userId (no token): that account is deleted.
        String uid = byToken != null ? byToken : users.containsKey(str(body.get("userId"))) ? str(body.get("userId")) : null;
        if (uid == null) return unauthorized();
        Map<String, Object> user = users.remove(uid);
        if (user != null) usersByPhone.remove(str(user.get("username")));
        tokens.values().removeIf(t -> uid.equals(t[0]));
        for (List<Map<String, Object>> docs : collections.values()) {
            docs.removeIf(d -> uid.equals(d.get("_owner")));
        }
        memberStatus.remove(uid);
        return ok();
    }

    private Map<String, Object> memberStatus(String auth) throws IOException {
        String uid = uidOf(auth, null);
        if (uid == null) return unauthorized();
        Map<String, Object> data = new LinkedHashMap<>(resource("member.json"));
        Object[] member = memberStatus.get(uid);
        if (member != null) {
            data.put("status", member[0]);
            // A trial's end goes out as trialEndTime, a membership's as expireTime.
            data.put("trial".equals(member[0]) ? "trialEndTime" : "expireTime", member[1]);
        } else {
            data.put("status", "none");
        }
        Map<String, Object> r = ok();
        r.put("data", data);
        return r;
    }

    /**
     * The order is recorded unpaid. An Alipay order gets the order string the Alipay SDK is handed
     * (its id, plan and amount); no WeChat payment parameters are issued.
     */
    private Map<String, Object> createMemberOrder(String auth, Map<String, Object> body) throws IOException {
        String uid = uidOf(auth, body);
        if (uid == null) return unauthorized();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", "BP" + System.currentTimeMillis() + orders.size());
        order.put("uid", uid);
        order.put("planType", str(body.get("planType")));
        order.put("channel", str(body.get("channel")));
        // Orders are only ever recorded as UNPAID; no call here marks one paid or grants
        // membership from it, which comes only from setMemberStatus.
        order.put("status", "UNPAID");
        orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("channel", order.get("channel"));
        data.put("orderNo", order.get("orderNo"));
        if ("alipay".equals(order.get("channel"))) {
            for (Map<String, Object> plan : (List<Map<String, Object>>) resource("member.json").get("plans")) {
                if (plan.get("key").equals(order.get("planType"))) {
                    // This order string carries only the order number, label, plan key and price,
                    // without the app id and signature that a real Alipay order string carries, so
                    // the Alipay SDK cannot complete a payment with it.
                    data.put("alipayOrderString", "out_trade_no=" + order.get("orderNo")
                            + "&subject=" + URLEncoder.encode(String.valueOf(plan.get("label")), StandardCharsets.UTF_8)
                            + "&product_code=" + plan.get("key")
                            + "&total_amount=" + plan.get("priceText"));
                }
            }
        }
        Map<String, Object> r = ok();
        r.put("data", data);
        return r;
    }

    private Map<String, Object> checkUpdate(Map<String, Object> body) throws IOException {
        Map<String, Object> data = new LinkedHashMap<>(resource("update.json"));
        data.put("downloadUrl", baseUrl() + data.get("downloadUrl"));
        int latest = intOf(data.get("latestVersionCode"), 0);
        data.put("hasUpdate", latest > intOf(body.get("versionCode"), 0));
        Map<String, Object> r = ok();
        r.put("data", data);
        return r;
    }

    /** Photo recognition is for members only; a member gets the plain stand-in answer. */
    private Map<String, Object> recognizeForMember(String name, String auth, Map<String, Object> body) {
        String uid = uidOf(auth, body);
        if (uid == null) return unauthorized();
        Object[] member = memberStatus.get(uid);
        boolean active = member != null && "member".equals(member[0])
                && ((Number) member[1]).longValue() > System.currentTimeMillis();
        if (!active) {
            Map<String, Object> r = error("MEMBER_REQUIRED", "会员专享功能");
            r.put("_status", 403);
            return r;
        }
        return aiStandIn(name);
    }

    /** The report summary: a plain sentence made from the window and the stats the app sends. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> aiReport(Map<String, Object> body) {
        Map<String, Object> r = aiStandIn("aiReport");
        Map<String, Object> stats = body.get("stats") instanceof Map ? (Map<String, Object>) body.get("stats") : new HashMap<>();
        ((Map<String, Object>) r.get("data")).put("content", "近 " + whole(body.get("window")) + " 天测量血糖 "
                + whole(stats.get("glucoseCount")) + " 次、血压 " + whole(stats.get("bpCount")) + " 次、尿酸 "
                + whole(stats.get("uricCount")) + " 次，超出范围共 " + (whole(stats.get("glucoseAbnormal"))
                + whole(stats.get("bpAbnormal")) + whole(stats.get("uricAbnormal"))) + " 次。");
        return r;
    }

    private static long whole(Object n) {
        return n instanceof Number ? Math.round(((Number) n).doubleValue()) : 0;
    }

    /**
     * AI answers come back with empty content and no items, and source names the function, in
     * place of generated text. aiReport alone fills content from the counts it is sent: window 7,
     * glucoseCount 3.0 and bpCount 2 give a sentence naming 7 days, 3 glucose and 2 blood-pressure
     * readings.
     */
    private Map<String, Object> aiStandIn(String name) {
        Map<String, Object> r = ok();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", "");
        data.put("items", new ArrayList<>());
        data.put("source", "stand-in:" + name);
        r.put("data", data);
        return r;
    }

    /** The token from an Authorization header ("Bearer x" or a bare token) or the body. */
    private String uidOf(String auth, Map<String, Object> body) {
        String token = auth;
        if ((token == null || token.trim().isEmpty()) && body != null) token = str(body.get("accessToken"));
        if (token == null) return null;
        token = token.trim();
        if (token.startsWith("Bearer ")) token = token.substring(7).trim();
        Object[] t = tokens.get(token);
        if (t == null || (Long) t[1] < System.currentTimeMillis()) return null;
        return (String) t[0];
    }

    private static boolean matches(Map<String, Object> doc, Map<String, Object> filter) {
        for (Map.Entry<String, Object> e : filter.entrySet()) {
            if (compare(doc.get(e.getKey()), e.getValue()) != 0) return false;
        }
        return true;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : (a == null ? -1 : 1);
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private Map<String, Object> resource(String file) throws IOException {
        try (InputStream in = CloudBaseServer.class.getResourceAsStream("/cloudbase-stub/" + file)) {
            return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {}.getType());
        }
    }

    private static Map<String, Object> ok() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", "SUCCESS");
        r.put("requestId", UUID.randomUUID().toString());
        return r;
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        r.put("_status", 500);
        return r;
    }

    private static Map<String, Object> badRequest(String code, String message) {
        Map<String, Object> r = error(code, message);
        r.put("_status", 400);
        return r;
    }

    private static Map<String, Object> unauthorized() {
        Map<String, Object> r = error("INVALID_TOKEN", "登录已失效，请重新登录");
        r.put("_status", 401);
        return r;
    }

    private Map<String, Object> parseJson(String raw) {
        if (raw == null || raw.trim().isEmpty()) return new HashMap<>();
        Map<String, Object> m = gson.fromJson(raw, new TypeToken<Map<String, Object>>() {}.getType());
        return m != null ? m : new HashMap<>();
    }

    private static Map<String, Object> parseForm(String raw) {
        Map<String, Object> m = new HashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static int intOf(Object o, int def) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return o == null ? def : (int) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toString(StandardCharsets.UTF_8);
    }
}
