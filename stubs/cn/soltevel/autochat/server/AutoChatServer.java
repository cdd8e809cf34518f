// Stand-in for the app's backend, the vehicle-licence recognition (Face++), the face detection and the
// payment server, none of which can be had here: one small in-memory HTTP server (the JDK's HttpServer
// and Gson) that answers ApiService's calls and the three outside services on one port.
package cn.soltevel.autochat.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The app's server on this machine. State lives in memory; requests are handled one at a time.
 * Answers are {"code":200,"message":..,"data":..}; 20004 for a user/* call without a live
 * session, 50003 with a message for every other refusal.
 */
public class AutoChatServer {
    static final String COOKIE = "AUTOCHAT_SESSION";
    static final String EXPIRED = "用户登录信息已经失效，请重新登陆！";
    static final long DAY = 24 * 3600 * 1000L;
    /** Calls under user/ that need no session. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("user/index/login", "user/index/wx_login",
            "user/index/register_send_code", "user/index/send_code", "user/index/verify_code",
            "user/index/get_back_password", "user/user/upload_avatar"));
    /** typeId -> {diamonds, price in yuan} for one unit of create_order's amount. */
    static final int[][] PRICES = {null, {6, 6}, {30, 28}, {68, 60}, {1, 1}};

    static class User {
        int id, sex, gold, views;
        String mobile, password, nickname, avatar, wx, regId, imId, imPass;
        String birthday, position, company, university, graduationTime, desc;
        boolean badAvatar;
        Double lat, lng;
    }

    static class Pair {
        int a, b, forever = 1, status = 1;
        long time = System.currentTimeMillis();
    }

    static class Part {
        String filename;
        byte[] data;
    }

    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String message) {
            super(message);
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<>(), shields = new HashMap<>();
    private final List<Pair> pairs = new ArrayList<>();
    private final List<Map<String, Object>> dynamics = new ArrayList<>(), cars = new ArrayList<>(),
            orders = new ArrayList<>(), complaints = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Each viewer's nearby list as of its first page, so that the later pages follow on from it. */
    private final Map<Integer, List<Object>> nearby = new HashMap<>();
    private int seq;
    private HttpServer server;
    private ServerSocket front;

    public static AutoChatServer start(int port) throws IOException {
        AutoChatServer s = new AutoChatServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        s.front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(s::accept, "AutoChatServer");
        accept.setDaemon(true);
        accept.start();
        return s;
    }

    /**
     * The app sends JSON as is in query strings (get_user_info), which the JDK's server refuses ("{" is no URI
     * character): each connection reaches it through here, its request line with { and } encoded, closed after
     * one answer.
     */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket app = front.accept();
                Thread relay = new Thread(() -> {
                    try (Socket in = app; Socket out = new Socket("127.0.0.1", server.getAddress().getPort())) {
                        InputStream from = in.getInputStream();
                        StringBuilder head = new StringBuilder();
                        for (int b; head.indexOf("\r\n") < 0 && (b = from.read()) >= 0; ) {
                            head.append((char) b);
                        }
                        String line = head.toString().replace("{", "%7B").replace("}", "%7D") + "Connection: close\r\n";
                        out.getOutputStream().write(line.getBytes(StandardCharsets.ISO_8859_1));
                        Thread up = new Thread(() -> copy(from, out));
                        up.setDaemon(true);
                        up.start();
                        copy(out.getInputStream(), in);
                    } catch (IOException ignored) {
                        // the app hung up
                    }
                });
                relay.setDaemon(true);
                relay.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private static void copy(InputStream from, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = from.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // closed
        }
    }

    public static void main(String[] args) throws IOException {
        AutoChatServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("AutoChat server on http://127.0.0.1:" + s.port() + "/");
    }

    public int port() {
        return front.getLocalPort();
    }

    /** The last SMS code sent to this number, or null. */
    public synchronized String smsCode(String mobile) {
        return sent.get(mobile);
    }

    /** The id of the account with this number, or 0. */
    public synchronized int userId(String mobile) {
        User u = byMobile(mobile);
        return u == null ? 0 : u.id;
    }

    public synchronized void setGold(int userId, int gold) {
        users.get(userId).gold = gold;
    }

    /** Moves the update time of the pair of these two users back by the given hours. */
    public synchronized void agePair(int userA, int userB, int hours) {
        for (Pair p : pairs) {
            if (p.a == userA && p.b == userB || p.a == userB && p.b == userA) {
                p.time -= hours * 3600 * 1000L;
            }
        }
    }

    /** Stored complaints: userId, content, dynamicId. */
    public synchronized List<Map<String, Object>> complaints() {
        return new ArrayList<>(complaints);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                q.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> parts = type != null && type.startsWith("multipart/")
                ? multipart(body.toByteArray(), type) : new HashMap<String, Part>();
        if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
            String mime = URLConnection.guessContentTypeFromName(path);
            send(ex, 200, mime == null ? "application/octet-stream" : mime, files.get(path.substring(6)));
            return;
        }
        Object out;
        try {
            if (path.equals("facepp/v3/ocr/vehicle")) {
                out = vehicle(parts);
            } else if (path.equals("face/detect")) {
                // Any upload that ImageIO can decode is answered as one human face, and anything
                // else as "pic not has face", whatever the picture shows. A real face detection
                // service judges the image content instead.
                out = isImage(parts.get("image_file")) ? m("error_msg", "SUCCESS", "result", m("face_list",
                        list(m("face_type", m("type", "human"))))) : m("error_msg", "pic not has face");
            } else if (path.equals("pay/alipay.php")) {
                out = pay(q);
            } else {
                Integer me = sessions.get(token(ex));
                if (path.startsWith("user/") && !OPEN.contains(path) && me == null) {
                    out = m("code", 20004, "message", EXPIRED, "data", null);
                } else {
                    Object data = call(ex, path, q, parts, me == null ? null : users.get(me));
                    if (data == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    out = m("code", 200, "message", "请求成功", "data", data);
                }
            }
        } catch (Refusal r) {
            out = m("code", 50003, "message", r.getMessage(), "data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = m("code", -20000, "message", String.valueOf(e), "data", null);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Runs one ApiService call; null for an unknown path. */
    private Object call(HttpExchange ex, String path, Map<String, String> q, Map<String, Part> parts, User u) {
        String mobile = q.get("mobile");
        switch (path) {
            case "user/index/register_send_code":
                check(byMobile(mobile) == null, "该手机号已注册！");
                return sms(mobile);
            case "user/index/send_code":
                if ("modifyMobile".equals(q.get("type"))) {
                    check(byMobile(mobile) == null, "该手机号已被使用！");
                } else {
                    check(byMobile(mobile) != null, "该手机号未注册！");
                }
                return sms(mobile);
            case "user/index/verify_code": {
                check(byMobile(mobile) == null, "该手机号已注册！");
                useCode(mobile, q.get("smsCode"));
                User n = newUser();
                n.mobile = mobile;
                n.nickname = q.get("nickname");
                n.password = q.get("password");
                n.sex = num(q, "sex");
                avatar(ex, n, parts.get("file"));
                return login(ex, n);
            }
            case "user/index/login": {
                User n = byMobile(mobile);
                check(n != null, "用户不存在，请重新注册！");
                check(n.password != null && n.password.equals(q.get("password")), "密码错误！");
                return login(ex, n);
            }
            case "user/index/wx_login": {
                String code = q.get("code");
                check(code != null && !code.isEmpty(), "微信授权失败！");
                // In this stub the WeChat authorization code itself identifies the account, so
                // sending the same code again logs into the same user. Real WeChat codes are
                // single-use and are exchanged with WeChat for an openid, and that openid is what
                // identifies the user.
                User n = find(x -> code.equals(x.wx));
                if (n == null) {
                    n = newUser();
                    n.wx = code;
                    n.nickname = "微信用户" + n.id;
                }
                return login(ex, n);
            }
            case "user/index/get_back_password": {
                User n = byMobile(mobile);
                check(n != null, "该手机号未注册！");
                check(q.get("newPass") != null && q.get("newPass").equals(q.get("cNewPass")), "两次输入的密码不一致！");
                useCode(mobile, q.get("smsCode"));
                n.password = q.get("newPass");
                return m();
            }
            case "user/user/logout":
                sessions.remove(token(ex));
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
                return m();
            case "user/user/get_jpush_regid":
                u.regId = q.get("regId");
                return m();
            case "user/index/index":
                u.lat = Double.valueOf(q.get("latitude"));
                u.lng = Double.valueOf(q.get("longitude"));
                return m();
            case "user/user/get_openim_info":
                return m("openim_password", u.imPass, "openim_user_id", u.imId, "user_id", u.id);
            case "user/user/index":
                return info(u, q.get("uid"));
            case "user/user/modify_nick_name":
                check(q.get("nickName") != null && !q.get("nickName").isEmpty(), "昵称不能为空！");
                u.nickname = q.get("nickName");
                return m();
            case "user/user/modify_password":
                check(u.password != null && u.password.equals(q.get("pass")), "原密码错误！");
                check(q.get("newPass") != null && q.get("newPass").equals(q.get("cNewPass")), "两次输入的密码不一致！");
                u.password = q.get("newPass");
                return m();
            case "user/user/modify_mobile":
                check(byMobile(mobile) == null, "该手机号已被使用！");
                useCode(mobile, q.get("smsCode"));
                u.mobile = mobile;
                return m();
            case "user/user/upload_avatar": // registration uploads its avatar before the account exists
                avatar(ex, u == null ? new User() : u, parts.get("file"));
                return m();
            case "user/user/complaint":
                complaints.add(m("userId", u.id, "content", q.get("content"), "dynamicId", num(q, "dynamicId")));
                return m();
            case "user/pair/perfect_user_info":
                u.birthday = date(q.get("birthday"));
                u.position = q.get("position");
                u.company = q.get("company");
                u.university = q.get("university");
                u.graduationTime = date(q.get("graduationTime"));
                u.desc = q.get("desc");
                return m();
            case "user/dynamic/release":
                check(parts.get("file") != null, "请选择要发布的文件！");
                dynamics.add(0, m("dynamicId", ++seq, "userId", u.id, "images", list(store(ex, parts.get("file"))),
                        "createTime", time(System.currentTimeMillis()), "content", q.get("content")));
                return m();
            case "user/dynamic/delete_dynamic": {
                int id = num(q, "dynamicId");
                check(dynamics.removeIf(d -> d.get("dynamicId").equals(id) && d.get("userId").equals(u.id)), "动态不存在！");
                return m();
            }
            case "user/dynamic/get_user_dynamic": {
                User o = q.containsKey("userId") ? users.get(num(q, "userId")) : u;
                check(o != null, "该用户不存在！");
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> d : dynamicsOf(o)) {
                    rows.add(m("avatar", o.avatar, "commentCount", 0, "dynamicId", d.get("dynamicId"), "images", d.get("images"),
                            "praiseCount", 0, "selfComment", list(), "userId", o.id, "createTime", d.get("createTime"),
                            "isPraise", 0, "nickname", o.nickname, "openImUserId", o.imId));
                }
                return m("userInfo", m("avatar", o.avatar, "carBrand", car(o, "carBrand"), "carModel", car(o, "carModel"),
                        "nickname", o.nickname, "sex", o.sex), "dynamicList", page(rows, q));
            }
            case "user/pair/get_user_list": {
                check(!u.badAvatar, "头像不合格，请重新上传头像");
                if (num(q, "page") > 1 && nearby.containsKey(u.id)) {
                    return page(nearby.get(u.id), q);
                }
                List<User> others = new ArrayList<>();
                for (User x : users.values()) { // those without an avatar have not finished signing up
                    if (x.sex != u.sex && x.avatar != null && !set(likes, u.id).contains(x.id) && !set(shields, u.id).contains(x.id)) {
                        others.add(x);
                    }
                }
                others.sort((x, y) -> Double.compare(km(u, x), km(u, y)));
                List<Object> rows = new ArrayList<>();
                for (User x : others) {
                    rows.add(m("user_id", x.id, "distance", distance(u, x), "mobile", x.mobile, "sex", x.sex,
                            "nickName", x.nickname, "avatar", x.avatar, "carBrand", car(x, "carBrand"),
                            "carModel", car(x, "carModel"), "dynamicList", dynamicsOf(x)));
                }
                nearby.put(u.id, rows);
                return page(rows, q);
            }
            case "user/follow/index": {
                User o = other(q, "followUserId");
                set(likes, u.id).add(o.id);
                if (set(likes, o.id).contains(u.id) && pair(u, o) == null) {
                    newPair(u, o);
                }
                return m();
            }
            case "user/follow/black":
                set(shields, u.id).add(other(q, "shieldUserId").id);
                return m();
            case "user/pair/list": {
                List<Pair> mine = new ArrayList<>();
                for (Pair p : pairs) {
                    if ((p.a == u.id || p.b == u.id) && alive(p)) {
                        mine.add(p);
                    }
                }
                mine.sort((x, y) -> Long.compare(y.time, x.time));
                List<Object> rows = new ArrayList<>();
                for (Pair p : mine) {
                    User o = users.get(p.a == u.id ? p.b : p.a);
                    rows.add(m("avatar", o.avatar, "nickname", o.nickname, "update_time", time(p.time), "forever", p.forever,
                            "pairStatus", p.status, "openim_user_id", o.imId, "user_id", o.id));
                }
                return page(rows, q);
            }
            case "user/pair/chat": {
                Pair p = pair(u, other(q, "userId"));
                check(p != null, "配对不存在或已过期！");
                if (u.sex == 2) {
                    p.status = 2;
                } else if (p.status == 2) {
                    p.forever = 2;
                }
                return p.status == 2;
            }
            case "user/pair/super_pair": {
                Pair p = pair(u, other(q, "pairUserId"));
                check(p != null, "配对不存在或已过期！");
                spend(u);
                p.time = System.currentTimeMillis();
                return m();
            }
            case "user/pair/pair_index": {
                User o = other(q, "pairUserId");
                check(pair(u, o) == null, "你们已经配对了！");
                spend(u);
                set(likes, u.id).add(o.id);
                newPair(u, o);
                return m();
            }
            case "user/userauth/auth_car":
                check(parts.get("file") != null, "请上传行驶证照片！");
                cars.add(0, m("addTime", time(System.currentTimeMillis()), "carBrand", q.get("carBrand"),
                        "carModel", q.get("carModel"), "drivingLicenseImg", store(ex, parts.get("file")), "userId", u.id));
                return m();
            case "index/index/get_auth_car": {
                check(u != null, "请先登录！");
                List<Object> mine = new ArrayList<>();
                for (Map<String, Object> c : cars) {
                    if (c.get("userId").equals(u.id)) {
                        mine.add(c);
                    }
                }
                return mine;
            }
            case "user/userauth/create_order": {
                int typeId = num(q, "typeId"), amount = num(q, "amount");
                check(typeId > 0 && typeId < PRICES.length && amount > 0, "商品不存在！");
                Map<String, Object> order = m("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq),
                        "user_id", u.id, "status", 1, "type_id", typeId, "amount", amount,
                        "order_cost", PRICES[typeId][1] * amount, "gold", PRICES[typeId][0] * amount,
                        "create_time", time(System.currentTimeMillis()));
                orders.add(order);
                return order;
            }
            case "index/index/get_user_info": {
                Map<?, ?> condition = gson.fromJson(q.get("condition"), Map.class);
                User o = condition == null ? null : find(x -> x.imId.equals(condition.get("openImUserId")));
                check(o != null, "该用户不存在！");
                List<Map<String, Object>> own = dynamicsOf(o);
                return m("avatar", o.avatar, "carBrand", car(o, "carBrand"), "carModel", car(o, "carModel"),
                        "isFollow", u != null && set(likes, u.id).contains(o.id) ? 1 : 0,
                        "isShield", u != null && set(shields, u.id).contains(o.id) ? 1 : 0, "mobile", o.mobile,
                        "nickName", o.nickname, "openImUserId", o.imId,
                        "lastReleaseTime", own.isEmpty() ? null : own.get(0).get("createTime"), "userId", o.id,
                        "userName", null, "distance", u == null ? 0 : distance(u, o), "sex", o.sex);
            }
            default:
                return null;
        }
    }

    /** MyUserInfo of the session user without uid, MyInfo of user uid with it. */
    private Map<String, Object> info(User u, String uid) {
        User o = uid == null ? u : users.get(Integer.valueOf(uid));
        check(o != null, "该用户不存在！");
        if (o != u) {
            o.views++;
        }
        int likers = 0;
        for (Set<Integer> s : likes.values()) {
            likers += s.contains(o.id) ? 1 : 0;
        }
        Map<String, Object> r = m("avatar", o.avatar, "dynamic_space_length", dynamicsOf(o).size(), "email", null,
                "follow_status", set(likes, u.id).contains(o.id) ? 1 : 0, "gold", o.gold, "idCardNo", null,
                "like_friends", likers, "mobile", o.mobile, "name", null, "nickname", o.nickname, "user_id", o.id,
                "video_length", 0, "views", o.views, "sex", o.sex);
        if (uid == null) {
            r.put("distance", 0);
        } else {
            r.putAll(m("birthday", o.birthday, "position", o.position, "company", o.company, "university", o.university,
                    "graduationTime", o.graduationTime, "desc", o.desc));
        }
        return r;
    }

    private Map<String, Object> vehicle(Map<String, Part> parts) {
        if (parts.get("api_key") == null || parts.get("api_secret") == null) {
            return m("error_message", "MISSING_ARGUMENTS: api_key");
        }
        Part f = parts.get("image_file");
        if (!isImage(f)) {
            return m("cards", list());
        }
        String name = f.filename;
        // The licence is never read here. The returned model is the uploaded file's name without
        // its last extension, so "Audi A4.jpg" gives "Audi A4". A file ImageIO cannot decode gives
        // an empty cards list. Face++'s vehicle licence OCR reads the fields from the image
        // itself.
        return m("cards", list(m("model", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name)));
    }

    private Map<String, Object> pay(Map<String, String> q) {
        for (Map<String, Object> o : orders) {
            if (o.get("order_sn").equals(q.get("outTradeNo")) && String.valueOf(o.get("order_cost")).equals(q.get("totalAmount"))) {
                return m("data", "out_trade_no=" + o.get("order_sn") + "&total_amount=" + o.get("order_cost")
                        + "&subject=钻石&body=" + o.get("gold") + "钻石");
            }
        }
        return m("code", 50003, "message", "订单不存在！");
    }

    private Map<String, Object> sms(String mobile) {
        check(mobile != null && !mobile.isEmpty(), "请输入手机号！");
        // No text message is sent. The four-digit code is only stored for useCode and smsCode and
        // printed to standard output, where a real SMS service would deliver it to the phone.
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        sent.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return m("message", "验证码已发送，请注意查收！");
    }

    private void useCode(String mobile, String code) {
        check(code != null && code.equals(codes.get(mobile)), "验证码错误！");
        codes.remove(mobile);
    }

    private User byMobile(String mobile) {
        return mobile == null ? null : find(x -> mobile.equals(x.mobile));
    }

    private User find(Predicate<User> p) {
        for (User x : users.values()) {
            if (p.test(x)) {
                return x;
            }
        }
        return null;
    }

    private User newUser() {
        User u = new User();
        u.id = users.size() + 1;
        u.imId = "autochat" + u.id;
        u.imPass = UUID.randomUUID().toString().substring(0, 8);
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> login(HttpExchange ex, User u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.id);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/");
        return m();
    }

    private void avatar(HttpExchange ex, User u, Part f) {
        check(f != null, "请上传头像！");
        u.avatar = store(ex, f);
        u.badAvatar = !isImage(f);
    }

    private User other(Map<String, String> q, String key) {
        User o = users.get(num(q, key));
        check(o != null, "该用户不存在！");
        return o;
    }

    private void spend(User u) {
        check(u.gold > 0, "钻石不足，请先充值！");
        u.gold--;
    }

    private void newPair(User u, User o) {
        Pair p = new Pair();
        p.a = u.id;
        p.b = o.id;
        pairs.add(p);
    }

    /** The live pair of these two users, or null. */
    private Pair pair(User u, User o) {
        for (Pair p : pairs) {
            if ((p.a == u.id && p.b == o.id || p.a == o.id && p.b == u.id) && alive(p)) {
                return p;
            }
        }
        return null;
    }

    private static boolean alive(Pair p) {
        return p.forever == 2 || System.currentTimeMillis() - p.time < DAY;
    }

    private List<Map<String, Object>> dynamicsOf(User o) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> d : dynamics) {
            if (d.get("userId").equals(o.id)) {
                r.add(d);
            }
        }
        return r;
    }

    /** A field of the user's latest car, or null. */
    private Object car(User o, String key) {
        for (Map<String, Object> c : cars) {
            if (c.get("userId").equals(o.id)) {
                return c.get(key);
            }
        }
        return null;
    }

    private String store(HttpExchange ex, Part f) {
        String ext = f.filename == null ? "" : f.filename.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
        String name = ++seq + ext;
        files.put(name, f.data);
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + name;
    }

    /** Kilometres between the two reported locations; unknown ones sort last. */
    private static double km(User a, User b) {
        if (a.lat == null || b.lat == null) {
            return Double.MAX_VALUE;
        }
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat), dl = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static int distance(User a, User b) {
        double d = km(a, b);
        return d == Double.MAX_VALUE ? 0 : (int) Math.round(d);
    }

    private static Map<String, Object> page(List<Object> all, Map<String, String> q) {
        int page = Math.max(1, num(q, "page")), size = Math.max(1, num(q, "pageSize"));
        int from = Math.min(all.size(), (page - 1) * size);
        return m("count", all.size(), "totalPages", (all.size() + size - 1) / size, "numsPerPage", size,
                "currentPage", page, "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    /** "yyyy-MM-dd" (at times with a trailing space) as "yyyy-MM-dd HH:mm:ss"; null when not a date. */
    private static String date(String s) {
        return s != null && s.trim().matches("\\d{4}-\\d{2}-\\d{2}( .*)?") ? s.trim().substring(0, 10) + " 00:00:00" : null;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static boolean isImage(Part f) {
        try {
            return f != null && ImageIO.read(new ByteArrayInputStream(f.data)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new Refusal(message);
        }
    }

    private static int num(Map<String, String> q, String key) {
        return q.get(key) == null || q.get(key).isEmpty() ? 0 : Integer.parseInt(q.get(key).trim());
    }

    private static <K, V> Set<V> set(Map<K, Set<V>> map, K key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(HttpExchange ex) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
            for (String c : h.split(";")) {
                if (c.trim().startsWith(COOKIE + "=")) {
                    return c.trim().substring(COOKIE.length() + 1);
                }
            }
        }
        return null;
    }

    /** Splits a multipart body at its boundary into the parts by name. */
    private static Map<String, Part> multipart(byte[] body, String type) {
        Map<String, Part> parts = new HashMap<>();
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String head = new String(chunk.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                Part p = new Part();
                p.filename = file.find() ? file.group(1) : null;
                p.data = chunk.substring(h + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                parts.put(name.group(1), p);
            }
        }
        return parts;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
