/*
 * Serves the app's HTTP routes on the loopback address from an in-memory JSON store. handle()
 * takes the "d" object from a non-GET request body and calls route() while holding the server's
 * lock. It then replaces every "{base}" in the reply with this server's URL. Paths under img/ and
 * media/ get generated PNG and HLS bytes instead. Tests read and change the same state through the
 * synchronized public methods user, smsCode, order, lastOrder and markPaid, so they share one lock
 * with request handling.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend (api/ApiService at RetrofitClient.baseUrl), which cannot be had: a small working
 * server on the loopback address over an in-memory store seeded from backend-seed.json (stubs/backend-data).
 * Replies are {"s": code, "m": message, "d": data}, computed from the store and the request. The SMS sender is
 * stood in for by {@link #smsCode(String)} and the log; WeChat orders stay unpaid until a test calls
 * {@link #markPaid(String)}. Run on its own: java backend.BackendServer [port].
 */
public class BackendServer {
    private static final int PAGE = 15;
    private final HttpServer server;
    private final Random random = new Random();
    /** The store: the seed file's objects, changed by the requests. */
    public final JsonObject store;
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private int nextId = 1000;

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend at " + server.url());
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/backend-data/backend-seed.json"));
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            store = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verify code sent to this phone, or null: what the SMS would carry. */
    public synchronized String smsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** WeChat's payment notice for one order (prepayid): what only a test's own call does. */
    public synchronized void markPaid(String orderNumber) {
        JsonObject order = orders.get(orderNumber);
        if (order == null || order.get("paid").getAsBoolean()) return;
        order.addProperty("paid", true);
        JsonObject user = user(str(order, "uc"));
        if (order.has("cc")) {
            enrol(user, str(order, "cc"));
            record(user, 0, 2, "消费", orderNumber, str(order, "cc"));
        } else {
            JsonObject option = option(str(order, "pid"));
            addGold(user, option.get("bg").getAsInt() + option.get("hg").getAsInt());
            record(user, option.get("bg").getAsInt() + option.get("hg").getAsInt(), 1, "充值", orderNumber, null);
        }
    }

    public synchronized JsonObject user(String uc) {
        for (JsonElement u : store.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "uc").equals(uc)) return u.getAsJsonObject();
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("img/")) {
                body = png(path.hashCode());
                type = "image/png";
            } else if (path.startsWith("media/")) {
                body = media(path.substring(6));
                type = path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t";
            } else {
                JsonObject request = new JsonObject();
                if (!"GET".equals(exchange.getRequestMethod())) {
                    JsonElement parsed = new JsonParser().parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
                    if (parsed.isJsonObject()) request = parsed.getAsJsonObject();
                }
                JsonObject d = request.has("d") && request.get("d").isJsonObject() ? request.getAsJsonObject("d") : new JsonObject();
                JsonObject reply;
                synchronized (this) {
                    reply = route(path, d);
                }
                body = new Gson().toJson(reply).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NotFound e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject route(String path, JsonObject d) {
        if (path.startsWith("idx/ad/ld/")) return ok(obj("url", "{base}img/splash.png"));
        if (path.startsWith("idx/index/")) return ok(homePage(user(path.substring(path.lastIndexOf('/') + 1))));
        if (path.startsWith("idx/an/vs/")) return ok(store.getAsJsonObject("update"));
        switch (path) {
            case "vc/verifyCode": return sendCode(str(d, "mn"));
            case "login": return login(d);
            case "book/itemforId/": return book(find("books", "bid", str(d, "bid")), str(d, "uc"));
            case "book/itemforIsbn/": return book(find("books", "isbn", str(d, "bn")), str(d, "uc"));
            case "book/list/": return ok(page(booksOf(d.get("t").getAsInt()), "bookList", d));
            case "ed/list/": return ok(page(filter("days", "t", str(d, "t")), "dayList", d));
            case "book/chapter/": return chapters(d);
            case "es/search/hot": return hotSearch(str(d, "uc"));
            case "es/search/": return search(d);
            case "user/history/keyword/del": return deleteHistory(d);
            case "user/collect/": return collect(d);
            case "book/chapter/isCollect/": return ok(obj("ico", collectionOf(str(d, "uc"), 1, str(d, "bcpid")) != null ? 1 : 0));
            case "me/collect/list": return ok(collections(str(d, "uc"), d.get("t").getAsInt()));
            case "me/collect/del": return deleteCollections(d);
            case "me/idx/": return mine(str(d, "uc"));
            case "me/feedback": return feedback(d);
            case "user/dl/": return listAdd(d, "downloads", d.getAsJsonArray("bcpIds"));
            case "course/idx/": return checked(d) != null ? courseIndex(checked(d)) : loginExpired();
            default:
        }
        // Every other route belongs to a signed-in user: uc with its latest token.
        JsonObject user = checked(d);
        if (user == null) {
            if (path.startsWith("me/") || path.startsWith("course/") || path.startsWith("payv2/")
                    || path.startsWith("user/") || path.startsWith("book/courses/")) return loginExpired();
            throw new NotFound();
        }
        if (path.startsWith("me/wallet/order/")) return orderDetail(user, path.substring(16));
        switch (path) {
            case "course/list/": return ok(page(coursesOf(user, d.get("t").getAsInt()), "cl", d));
            case "me/course/list": return ok(page(enrolled(user), "cl", d));
            case "book/courses/": return ok(obj("cl", booksCourses(user, str(d, "bid"))));
            case "course/summary/": return courseSummary(user, str(d, "cc"));
            case "course/chapter/": return courseChapters(user, str(d, "cc"));
            case "payv2/payInfo/": return payInfo(user, str(d, "cc"));
            case "payv2/toPay/": return toPay(user, str(d, "cc"), d.get("opc").getAsInt());
            case "user/course/history/": return listAdd(d, "played", array(d.get("clcc")));
            case "me/wallet/index/": return wallet(user, d);
            case "me/wallet/recharge/options":
                return ok(obj("rl", store.get("rechargeOptions"), "noticeTitle", store.get("rechargeNotice")));
            case "me/wallet/toPay/": return topUpOrder(user, str(d, "pid"));
            case "me/wallet/exchange/rules": return redeem(user, str(d, "cn"));
            case "me/phone/bind": return bindPhone(user, d);
            default: throw new NotFound();
        }
    }

    // ---- sign-in ----

    private JsonObject sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail(1002);
        String[] sent = smsCodes.get(phone);
        if (sent != null && System.currentTimeMillis() - Long.parseLong(sent[1]) < 120_000) return fail(1005);
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[sms] to " + phone + ": verify code " + code);
        return ok(new JsonObject());
    }

    private JsonObject login(JsonObject d) {
        JsonObject user = null;
        if (d.get("lm").getAsInt() == 0) {
            String phone = str(d, "mn");
            int refused = codeCheck(phone, d);
            if (refused != 0) return fail(refused);
            user = find("users", "phone", phone);
            if (user == null) return fail(1006);
            smsCodes.remove(phone);
        } else {
            // WeChat's code for a token swap: each code counts once, and signs in the user bound to WeChat.
            String code = str(d, "c");
            JsonArray used = store.has("usedWechatCodes") ? store.getAsJsonArray("usedWechatCodes") : new JsonArray();
            store.add("usedWechatCodes", used);
            if (code == null || code.isEmpty() || used.contains(d.get("c"))) return fail(1007);
            used.add(code);
            user = find("users", "wechat", "true");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("tn", token);
        return ok(obj("uc", str(user, "uc"), "tn", token));
    }

    /** 0 when vc is the code last sent to this phone, within its time; else 1007 (none sent), 1001 (expired), 1004 (wrong). */
    private int codeCheck(String phone, JsonObject d) {
        String[] sent = smsCodes.get(phone);
        if (sent == null) return 1007;
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > 600_000) return 1001;
        if (!String.format("%04d", d.get("vc").getAsInt()).equals(sent[0])) return 1004;
        return 0;
    }

    /** A good code sent to mn binds that number to the signed-in user: a phone login with it signs that user in. */
    private JsonObject bindPhone(JsonObject user, JsonObject d) {
        String phone = str(d, "mn");
        int refused = codeCheck(phone, d);
        if (refused != 0) return fail(refused);
        smsCodes.remove(phone);
        user.addProperty("phone", phone);
        return ok(new JsonObject());
    }

    /** The user when uc's latest token is tn, else null (code 1011). */
    private JsonObject checked(JsonObject d) {
        JsonObject user = user(str(d, "uc"));
        return user != null && user.has("tn") && str(user, "tn").equals(str(d, "tn")) ? user : null;
    }

    private JsonObject mine(String uc) {
        JsonObject user = user(uc);
        if (user == null) return loginExpired();
        String name = Base64.getEncoder().encodeToString(str(user, "name").getBytes(StandardCharsets.UTF_8));
        return ok(obj("userImage", "{base}img/avatar-" + uc + ".png", "userName", name, "sex", user.get("sex")));
    }

    private JsonObject feedback(JsonObject d) {
        String text = new String(Base64.getDecoder().decode(str(d, "ct").replaceAll("\\s", "")), StandardCharsets.UTF_8);
        return listAdd(d, "feedback", array(new com.google.gson.JsonPrimitive(text)));
    }

    /** Appends the values to the user's list of that name (downloads, plays, feedback). */
    private JsonObject listAdd(JsonObject d, String name, JsonArray values) {
        JsonObject user = user(str(d, "uc"));
        if (user == null) return loginExpired();
        if (!user.has(name)) user.add(name, new JsonArray());
        user.getAsJsonArray(name).addAll(values);
        return ok(null);
    }

    // ---- books ----

    /** A course banner (category 2, shopUrl = course code) says whether this user bought the course. */
    private JsonObject homePage(JsonObject user) {
        JsonArray banners = new JsonArray();
        for (JsonElement b : store.getAsJsonArray("banners")) {
            JsonObject banner = b.getAsJsonObject().deepCopy();
            if (banner.get("bannerCategory").getAsInt() != 1) banner.addProperty("isb", bought(user, str(banner, "shopUrl")) ? 1 : 0);
            banners.add(banner);
        }
        JsonObject d = obj("bannerList", banners, "hotBookList", covers(filter("books", "hot", "true")));
        String[] names = {"englishBookList", "japaneseBookList", "koreanBookList"};
        for (int t = 0; t < 3; t++) d.add(names[t], covers(booksOf(t)));
        return d;
    }

    private JsonArray covers(JsonArray books) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(3, books.size()); i++) list.add(books.get(i));
        return list;
    }

    private JsonArray booksOf(int language) {
        return filter("books", "t", String.valueOf(language));
    }

    private JsonObject book(JsonObject book, String uc) {
        if (book == null) return fail(1009);
        JsonObject d = book.deepCopy();
        d.addProperty("ico", collectionOf(uc, 0, str(book, "bid")) != null ? 1 : 0);
        d.addProperty("hasVideo", partsOf(book, 2).size() > 0 ? 1 : 0);
        d.addProperty("hasAudio", partsOf(book, 1).size() > 0 ? 1 : 0);
        d.addProperty("hasCourse", booksCourses(null, str(book, "bid")).size() > 0 ? 1 : 0);
        return ok(d);
    }

    /** Chapter parts of a book: type 1 audio, 2 video. */
    private JsonArray partsOf(JsonObject book, int type) {
        JsonArray parts = new JsonArray();
        for (JsonElement c : book.getAsJsonArray("chapters")) {
            if (c.getAsJsonObject().get("t").getAsInt() == type) parts.addAll(c.getAsJsonObject().getAsJsonArray("parts"));
        }
        return parts;
    }

    private JsonObject chapters(JsonObject d) {
        JsonObject book = find("books", "bid", str(d, "bid"));
        if (book == null) return fail(1014);
        int type = d.get("t").getAsInt();
        String uc = str(d, "uc");
        JsonArray list = new JsonArray();
        for (JsonElement c : book.getAsJsonArray("chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            if (chapter.get("t").getAsInt() != type) continue;
            JsonArray parts = new JsonArray();
            for (JsonElement p : chapter.getAsJsonArray("parts")) {
                JsonObject part = part(p.getAsJsonObject());
                part.addProperty("bcid", chapter.get("bcid").getAsInt());
                part.addProperty("ico", collectionOf(uc, type, str(part, "bcpid")) != null ? 1 : 0);
                parts.add(part);
            }
            if (type == 2) list.addAll(parts);
            else list.add(obj("bookChapterTitle", chapter.get("title"), "childList", parts));
        }
        return ok(list);
    }

    /** A part as the app reads it, with its media address. */
    private JsonObject part(JsonObject part) {
        JsonObject p = part.deepCopy();
        p.addProperty("bcprp", "{base}media/" + str(part, "bcpid") + ".m3u8");
        p.addProperty("bcpvip", "{base}img/part-" + str(part, "bcpid") + ".png");
        return p;
    }

    private JsonObject findPart(String bcpid) {
        for (JsonElement b : store.getAsJsonArray("books")) {
            for (int type = 1; type <= 2; type++) {
                for (JsonElement p : partsOf(b.getAsJsonObject(), type)) {
                    if (str(p.getAsJsonObject(), "bcpid").equals(bcpid)) {
                        JsonObject part = part(p.getAsJsonObject());
                        part.add("book", b);
                        part.addProperty("t", type);
                        return part;
                    }
                }
            }
        }
        return null;
    }

    /** media/ID.m3u8: a playlist of the part's segments; media/ID/N.ts: the segment's bytes. */
    private byte[] media(String name) {
        if (name.endsWith(".m3u8")) {
            JsonObject part = findPart(name.substring(0, name.length() - 5));
            if (part == null) throw new NotFound();
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
            for (int i = 0; i < part.get("segments").getAsInt(); i++) {
                playlist.append("#EXTINF:10.0,\n").append(str(part, "bcpid")).append('/').append(i).append(".ts\n");
            }
            return playlist.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
        }
        String[] idAndSegment = name.replace(".ts", "").split("/");
        JsonObject part = findPart(idAndSegment[0]);
        if (part == null || Integer.parseInt(idAndSegment[1]) >= part.get("segments").getAsInt()) throw new NotFound();
        byte[] ts = new byte[188 * 8];
        // Each 188-byte packet starts with the MPEG-TS sync byte 0x47, but the rest is filler from
        // the name's hash rather than encoded media.
        for (int i = 0; i < ts.length; i++) ts[i] = i % 188 == 0 ? 0x47 : (byte) (name.hashCode() + i);
        return ts;
    }

    // ---- search ----

    private JsonObject hotSearch(String uc) {
        JsonObject user = user(uc);
        JsonArray history = user == null || !user.has("history") ? new JsonArray() : user.getAsJsonArray("history");
        return ok(obj("hotKeyWord", store.get("hotWords"), "uHisKeyWord", history));
    }

    private JsonObject search(JsonObject d) {
        String keyword = str(d, "keyword");
        JsonObject user = user(str(d, "uc"));
        if (user != null && !keyword.trim().isEmpty()) {
            if (!user.has("history")) user.add("history", new JsonArray());
            JsonArray history = user.getAsJsonArray("history");
            for (int i = history.size() - 1; i >= 0; i--) {
                if (str(history.get(i).getAsJsonObject(), "keyword").equals(keyword)) history.remove(i);
            }
            JsonArray moved = array(obj("hkid", ++nextId, "keyword", keyword));
            moved.addAll(history);
            user.add("history", moved);
        }
        JsonArray found = new JsonArray();
        for (JsonElement b : store.getAsJsonArray("books")) {
            JsonObject book = b.getAsJsonObject();
            if (!keyword.isEmpty() && (str(book, "bn") + str(book, "bookAuthor") + str(book, "bookSummary")).toLowerCase()
                    .contains(keyword.toLowerCase())) found.add(book);
        }
        return ok(page(found, "bookList", d));
    }

    private JsonObject deleteHistory(JsonObject d) {
        JsonObject user = user(str(d, "uc"));
        if (user == null) return loginExpired();
        JsonArray history = user.has("history") ? user.getAsJsonArray("history") : new JsonArray();
        for (int i = history.size() - 1; i >= 0; i--) {
            if (!d.has("hkid") || str(history.get(i).getAsJsonObject(), "hkid").equals(str(d, "hkid"))) history.remove(i);
        }
        user.add("history", history);
        return ok(null);
    }

    // ---- collections ----

    private JsonObject collectionOf(String uc, int type, String id) {
        JsonObject user = user(uc);
        if (user == null || !user.has("collections")) return null;
        for (JsonElement c : user.getAsJsonArray("collections")) {
            JsonObject col = c.getAsJsonObject();
            if (col.get("t").getAsInt() == type && str(col, type == 0 ? "bid" : "bcpid").equals(id)) return col;
        }
        return null;
    }

    private JsonObject collect(JsonObject d) {
        JsonObject user = user(str(d, "uc"));
        if (user == null) return loginExpired();
        int type = d.get("t").getAsInt();
        if (type < 0 || type > 2) return fail(1010);
        String id = str(d, type == 0 ? "bid" : "bcpid");
        if (type == 0 ? find("books", "bid", id) == null : findPart(id) == null) return fail(1014);
        JsonObject existing = collectionOf(str(d, "uc"), type, id);
        if (!user.has("collections")) user.add("collections", new JsonArray());
        if (d.get("ico").getAsInt() == 1 && existing == null) {
            // a part collected from the audio player counts under its own type (audio or video)
            int partType = type == 0 ? 0 : findPart(id).get("t").getAsInt();
            user.getAsJsonArray("collections").add(obj("colid", ++nextId, "t", partType, type == 0 ? "bid" : "bcpid", id));
        } else if (d.get("ico").getAsInt() == 0 && existing != null) {
            user.getAsJsonArray("collections").remove(existing);
        }
        return ok(null);
    }

    /** t 0: books; t 1 / 2: audio / video parts grouped by book. */
    private JsonArray collections(String uc, int type) {
        JsonArray list = new JsonArray();
        JsonObject user = user(uc);
        if (user == null || !user.has("collections")) return list;
        Map<String, JsonObject> groups = new HashMap<>();
        for (JsonElement c : user.getAsJsonArray("collections")) {
            JsonObject col = c.getAsJsonObject();
            if (col.get("t").getAsInt() != type) continue;
            if (type == 0) {
                JsonObject book = find("books", "bid", str(col, "bid")).deepCopy();
                book.add("colid", col.get("colid"));
                list.add(book);
                continue;
            }
            JsonObject part = findPart(str(col, "bcpid"));
            JsonObject book = part.getAsJsonObject("book");
            part.remove("book");
            part.add("colid", col.get("colid"));
            JsonObject group = groups.get(str(book, "bid"));
            if (group == null) {
                group = obj("bid", book.get("bid"), "bn", book.get("bn"), "blp", book.get("blp"), "col", new JsonArray());
                groups.put(str(book, "bid"), group);
                list.add(group);
            }
            group.getAsJsonArray("col").add(part);
        }
        return list;
    }

    private JsonObject deleteCollections(JsonObject d) {
        JsonObject user = user(str(d, "uc"));
        if (user == null) return loginExpired();
        JsonArray all = user.has("collections") ? user.getAsJsonArray("collections") : new JsonArray();
        int type = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (d.getAsJsonArray("colIds").contains(all.get(i).getAsJsonObject().get("colid"))) {
                type = all.get(i).getAsJsonObject().get("t").getAsInt();
                all.remove(i);
            }
        }
        return ok(collections(str(d, "uc"), type));
    }

    // ---- courses ----

    private boolean bought(JsonObject user, String cc) {
        return user != null && user.has("courses") && user.getAsJsonArray("courses").contains(new com.google.gson.JsonPrimitive(cc));
    }

    private void enrol(JsonObject user, String cc) {
        if (!user.has("courses")) user.add("courses", new JsonArray());
        if (!bought(user, cc)) user.getAsJsonArray("courses").add(cc);
    }

    /** A course as a list row (CourseListBean; the course index reads its teacher image cthi too). */
    private JsonObject courseRow(JsonObject user, JsonObject course) {
        int price = course.get("price").getAsInt();
        return obj("cc", course.get("cc"), "ct", course.get("ct"), "ctn", course.get("ctn"), "cpi", "{base}img/course-" + str(course, "cc") + ".png",
                "isb", bought(user, str(course, "cc")) ? 1 : 0, "icls", course.get("group").getAsInt() == 0 ? 1 : 0,
                "clst", course.get("start"), "cp", price == 0 ? "免费" : String.valueOf(price), "clc", price == 0 ? 0 : 1,
                "tatn", "live-" + str(course, "cc"), "cthi", "{base}img/teacher-" + str(course, "cc") + ".png");
    }

    private JsonArray coursesOf(JsonObject user, int group) {
        JsonArray list = new JsonArray();
        for (JsonElement c : filter("courses", "group", String.valueOf(group))) list.add(courseRow(user, c.getAsJsonObject()));
        return list;
    }

    private JsonArray enrolled(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement c : store.getAsJsonArray("courses")) {
            if (bought(user, str(c.getAsJsonObject(), "cc"))) list.add(courseRow(user, c.getAsJsonObject()));
        }
        return list;
    }

    private JsonArray booksCourses(JsonObject user, String bid) {
        JsonArray list = new JsonArray();
        for (JsonElement c : store.getAsJsonArray("courses")) {
            if (c.getAsJsonObject().getAsJsonArray("books").contains(new com.google.gson.JsonPrimitive(Integer.parseInt(bid)))) {
                list.add(courseRow(user, c.getAsJsonObject()));
            }
        }
        return list;
    }

    private JsonObject courseIndex(JsonObject user) {
        JsonArray live = coursesOf(user, 0);
        JsonObject lesson = new JsonObject();
        if (live.size() > 0) {
            lesson = live.get(0).getAsJsonObject();
            JsonObject first = find("courses", "cc", str(lesson, "cc")).getAsJsonArray("lessons").get(0).getAsJsonObject();
            lesson.add("clcc", first.get("clcc"));
            lesson.add("cltcd", first.get("cld"));
        }
        JsonArray advance = coursesOf(user, 1);
        JsonArray discover = coursesOf(user, 2);
        return ok(obj("lc", obj("hnp", live.size() > 1 ? 1 : 0, "lcs", lesson),
                "cc", obj("hnp", advance.size() > 3 ? 1 : 0, "lcs", covers(advance)),
                "ec", obj("hnp", discover.size() > 3 ? 1 : 0, "lcs", covers(discover))));
    }

    private JsonObject courseSummary(JsonObject user, String cc) {
        JsonObject course = find("courses", "cc", cc);
        if (course == null) return fail(1022);
        JsonObject row = courseRow(user, course);
        JsonObject c = obj("ct", course.get("ct"), "cc", cc, "cp", row.get("cp"), "cps", course.get("summary"),
                "cthi", "{base}img/teacher-" + cc + ".png", "ctn", course.get("ctn"), "cts", course.get("teacherSummary"), "isb", row.get("isb"));
        JsonArray books = new JsonArray();
        for (JsonElement bid : course.getAsJsonArray("books")) {
            JsonObject book = find("books", "bid", bid.getAsString());
            books.add(obj("bid", book.get("bid"), "bn", book.get("bn"), "bip", book.get("blp")));
        }
        return ok(obj("c", c, "cb", books));
    }

    private JsonObject courseChapters(JsonObject user, String cc) {
        JsonObject course = find("courses", "cc", cc);
        if (course == null) return fail(1022);
        JsonArray lessons = new JsonArray();
        JsonObject live = null;
        for (JsonElement l : course.getAsJsonArray("lessons")) {
            JsonObject lesson = l.getAsJsonObject().deepCopy();
            lesson.addProperty("tatn", "live-" + str(lesson, "clcc"));
            lesson.addProperty("cltcd", str(lesson, "cld"));
            if (lesson.get("bcm").getAsInt() != 0) lesson.addProperty("bpu", "{base}media/" + str(lesson, "part") + ".m3u8");
            if (live == null && lesson.get("cls").getAsInt() == 2) live = lesson;
            lessons.add(lesson);
        }
        JsonObject d = obj("cc", cc, "ct", course.get("ct"), "isb", bought(user, cc) ? 1 : 0, "cl", lessons);
        // the header object is always there; without a live lesson it is empty
        d.add("cll", live == null ? new JsonObject()
                : obj("tatn", live.get("tatn"), "clt", live.get("clt"), "clc", live.get("clc"), "clcc", live.get("clcc")));
        return ok(d);
    }

    private JsonObject payInfo(JsonObject user, String cc) {
        JsonObject course = find("courses", "cc", cc);
        if (course == null) return fail(1022);
        int price = course.get("price").getAsInt();
        int discount = course.has("discount") ? course.get("discount").getAsInt() : 0;
        int real = price - discount;
        int gold = user.get("gold").getAsInt();
        // a free course enrols at once; a bought one needs no pay
        if (price == 0) enrol(user, cc);
        return ok(obj("uao", gold, "ct", course.get("ct"), "cpp", discount, "cp", price, "rpp", real,
                "igp", gold >= real ? 1 : 0, "cc", cc, "isPay", bought(user, cc) ? 1 : 0, "rl", store.get("rechargeOptions")));
    }

    private JsonObject toPay(JsonObject user, String cc, int opc) {
        JsonObject course = find("courses", "cc", cc);
        if (course == null) return fail(1022);
        if (bought(user, cc)) return fail(1020);
        int real = course.get("price").getAsInt() - (course.has("discount") ? course.get("discount").getAsInt() : 0);
        String orderNumber = "CO" + (++nextId);
        if (opc == 4) {
            if (user.get("gold").getAsInt() < real) return fail(1023);
            addGold(user, -real);
            enrol(user, cc);
            record(user, -real, 2, "消费", orderNumber, cc);
            return ok(new JsonObject());
        }
        return ok(payRequest(obj("uc", str(user, "uc"), "cc", cc, "fee", real), orderNumber));
    }

    private JsonObject topUpOrder(JsonObject user, String pid) {
        JsonObject option = option(pid);
        if (option == null) return fail(1021);
        return ok(payRequest(obj("uc", str(user, "uc"), "pid", pid, "fee", (int) (Double.parseDouble(str(option, "pa")) * 100)), "TU" + (++nextId)));
    }

    /** An unpaid order and the fields of WeChat's PayReq for it. */
    private JsonObject payRequest(JsonObject order, String orderNumber) {
        order.addProperty("paid", false);
        orders.put(orderNumber, order);
        String nonce = Long.toHexString(random.nextLong());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5("appid=" + store.get("wechatAppId").getAsString() + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + store.get("wechatPartnerId").getAsString() + "&prepayid=" + orderNumber + "&timestamp=" + time);
        return obj("appid", store.get("wechatAppId"), "partnerid", store.get("wechatPartnerId"), "prepayid", orderNumber,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "sign", sign);
    }

    public synchronized JsonObject order(String orderNumber) {
        return orders.get(orderNumber);
    }

    /** The user's latest order number: the prepayid that WeChat's PayReq would carry, or null. */
    public synchronized String lastOrder(String uc) {
        String last = null;
        for (Map.Entry<String, JsonObject> e : orders.entrySet()) {
            if (str(e.getValue(), "uc").equals(uc) && (last == null || e.getKey().substring(2).compareTo(last.substring(2)) > 0)) last = e.getKey();
        }
        return last;
    }

    // ---- wallet ----

    private JsonObject option(String pid) {
        return find("rechargeOptions", "pid", pid);
    }

    private void addGold(JsonObject user, int gold) {
        user.addProperty("gold", user.get("gold").getAsInt() + gold);
    }

    /** A bill: acn 1 top-up, 2 consume, 3 receive (redeem). */
    private void record(JsonObject user, int gold, int type, String category, String orderNumber, String cc) {
        if (!user.has("bills")) user.add("bills", new JsonArray());
        JsonArray bills = array(obj("ag", Math.abs(gold), "apt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                "acn", type, "aon", orderNumber, "ac", category, "cc", cc));
        bills.addAll(user.getAsJsonArray("bills"));
        user.add("bills", bills);
    }

    private JsonObject wallet(JsonObject user, JsonObject d) {
        int[] totals = new int[4];
        JsonArray bills = user.has("bills") ? user.getAsJsonArray("bills") : new JsonArray();
        for (JsonElement b : bills) totals[b.getAsJsonObject().get("acn").getAsInt()] += b.getAsJsonObject().get("ag").getAsInt();
        JsonObject page = page(bills, "wl", d);
        return ok(obj("mw", obj("uao", user.get("gold"), "ubt", totals[1], "uct", totals[2], "uht", totals[3]), "mwr", page));
    }

    private JsonObject redeem(JsonObject user, String code) {
        JsonObject card = find("redeemCodes", "cn", code);
        if (card == null) return fail(1015);
        if (card.has("usedBy")) return fail(1017);
        card.addProperty("usedBy", str(user, "uc"));
        addGold(user, card.get("gold").getAsInt());
        record(user, card.get("gold").getAsInt(), 3, "兑换", "EX" + (++nextId), null);
        return ok(null);
    }

    private JsonObject orderDetail(JsonObject user, String orderNumber) {
        JsonArray bills = user.has("bills") ? user.getAsJsonArray("bills") : new JsonArray();
        for (JsonElement b : bills) {
            JsonObject bill = b.getAsJsonObject();
            if (str(bill, "aon").equals(orderNumber) && bill.has("cc") && !bill.get("cc").isJsonNull()) {
                JsonObject course = find("courses", "cc", str(bill, "cc"));
                return ok(obj("courseData", obj("cc", course.get("cc"), "courseBigImage", "{base}img/course-" + str(course, "cc") + ".png",
                        "isb", bought(user, str(course, "cc")) ? 1 : 0, "ct", course.get("ct"))));
            }
        }
        return fail(1012);
    }

    // ---- helpers ----

    /** One page (cp from 1, 15 rows) of the list under its name, with hnp 1 while more follow. */
    private static JsonObject page(JsonArray all, String name, JsonObject d) {
        int cp = d.has("cp") ? Math.max(1, d.get("cp").getAsInt()) : 1;
        JsonArray rows = new JsonArray();
        for (int i = (cp - 1) * PAGE; i < Math.min(all.size(), cp * PAGE); i++) rows.add(all.get(i));
        return obj("hnp", all.size() > cp * PAGE ? 1 : 0, name, rows);
    }

    private JsonObject find(String list, String key, String value) {
        JsonArray found = filter(list, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private JsonArray filter(String list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.getAsJsonArray(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) found.add(e);
        }
        return found;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonArray array(JsonElement value) {
        JsonArray array = new JsonArray();
        if (value != null && value.isJsonArray()) array.addAll(value.getAsJsonArray());
        else if (value != null) array.add(value);
        return array;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = obj("s", 0, "m", "");
        if (data != null) reply.add("d", data);
        return reply;
    }

    private static JsonObject fail(int code) {
        return obj("s", code, "m", "error " + code);
    }

    private static JsonObject loginExpired() {
        return obj("s", 1011, "m", "用户在其他设备登录，请重新登陆");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A 64x64 PNG of one solid colour chosen by the image's name. */
    private static byte[] png(int seed) throws IOException {
        int size = 64;
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (size * 3 + 1) + 1 + x * 3;
                raw[at] = (byte) (seed >> 16 | 0x40);
                raw[at + 1] = (byte) (seed >> 8 | 0x40);
                raw[at + 2] = (byte) (seed | 0x40);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] typeAndData = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typeAndData, 0, 4);
        System.arraycopy(data, 0, typeAndData, 4, data.length);
        out.write(typeAndData);
        CRC32 crc = new CRC32();
        crc.update(typeAndData);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static class NotFound extends RuntimeException {
    }
}
