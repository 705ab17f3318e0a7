// Stand-in for the shop's backend, which can't be had: a small HTTP server on 127.0.0.1 that
// answers every API name the app sends, computed from an in-memory store seeded from shop.json.
// Its outside parties are plain stand-ins: SMS codes go to the log (and smsCode()), the payment
// gateway answers unpaid, and identity authentication is approved at once.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cybevia.market.utils.DES3;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ShopServer {
    public static final String API_PATH = "/shopping/php/index.php/api";
    private static final int PAGE_SIZE = 3;
    private static final Random RANDOM = new Random();

    private final HttpServer server;
    private final String base;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** How long each API reply takes, as over a real network; replies never beat the screen that asked. */
    public volatile int latencyMillis;
    private JSONObject db;
    private Map<String, Integer> tokens;
    private Map<String, String> verified;

    public ShopServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        reset();
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("shop backend at " + shop.apiUrl());
    }

    public String apiUrl() {
        return base + API_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** Loads the store again from shop.json; sessions and codes are forgotten. */
    public synchronized void reset() {
        try (InputStream in = ShopServer.class.getClassLoader().getResourceAsStream("shop.json")) {
            db = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8).replace("\"/img/", "\"" + base + "/img/"), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens = new HashMap<>();
        verified = new HashMap<>();
        smsCodes.clear();
    }

    /** The last SMS code sent to this number, as the SMS gateway stand-in logged it. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            body = solidPng(path.substring(5, 11));
            type = "image/png";
        } else if (path.startsWith("/files/") && files.containsKey(path)) {
            body = files.get(path);
            type = "image/jpeg";
        } else if (path.equals(API_PATH + "/page")) {
            body = privilegePage().getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (path.equals(API_PATH) && "POST".equals(exchange.getRequestMethod())) {
            try {
                Thread.sleep(latencyMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            body = JSON.toJSONString(api(exchange), SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject api(HttpExchange exchange) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        List<byte[]> uploads = new ArrayList<>();
        if (contentType.startsWith("multipart/form-data")) {
            multipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9), form, uploads);
        } else {
            for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        Map<String, String> p = new HashMap<>();
        try {
            for (String pair : decode(form.get("data")).split("&")) {
                int eq = pair.indexOf('=');
                p.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (Exception e) {
            return fail("请求数据无法解析", 1000);
        }
        synchronized (this) {
            try {
                return dispatch(p.get("name"), new Params(p), uploads);
            } catch (ApiError e) {
                return fail(e.getMessage(), e.code);
            } catch (RuntimeException e) {
                return fail("参数错误：" + e.getMessage(), 1002);
            }
        }
    }

    /** The inverse of DES3.encode. */
    static String decode(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(DES3.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(DES3.SECRET_KEY.getBytes("UTF-8"))),
                new IvParameterSpec(DES3.IV.getBytes("UTF-8")));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static void multipart(byte[] raw, String boundary, Map<String, String> form, List<byte[]> uploads) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            if (headers.contains("filename=")) {
                uploads.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A 64x64 PNG of one colour (rrggbb), the placeholder for every picture. */
    static byte[] solidPng(String hex) throws IOException {
        int rgb = Integer.parseInt(hex, 16);
        byte[] row = new byte[1 + 64 * 3];
        for (int x = 0; x < 64; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) {
            pixels.write(row);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(pixels.toByteArray());
        deflater.finish();
        byte[] buf = new byte[8192];
        int len = deflater.deflate(buf);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(buf, len));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- envelope and helpers

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(String msg, int code) {
            super(msg);
            this.code = code;
        }

        ApiError(String msg) {
            this(msg, 1);
        }
    }

    static class Params {
        final Map<String, String> map;

        Params(Map<String, String> map) {
            this.map = map;
        }

        String s(String key) {
            String value = map.get(key);
            if (value == null) {
                throw new ApiError("缺少参数 " + key, 1002);
            }
            return value;
        }

        int i(String key) {
            return Integer.parseInt(s(key).trim());
        }

        double d(String key) {
            return Double.parseDouble(s(key).trim());
        }
    }

    private static JSONObject ok(Object data) {
        JSONObject result = new JSONObject(true);
        result.put("success", "true");
        result.put("msg", "成功");
        result.put("code", 0);
        result.put("data", data);
        return result;
    }

    private static JSONObject fail(String msg, int code) {
        JSONObject result = new JSONObject(true);
        result.put("success", "false");
        result.put("msg", msg);
        result.put("code", code);
        result.put("data", null);
        return result;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private JSONArray table(String name) {
        return db.getJSONArray(name);
    }

    private List<JSONObject> rows(String name, String key, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < table(name).size(); i++) {
            JSONObject row = table(name).getJSONObject(i);
            if (value == null || String.valueOf(value).equals(row.getString(key))) {
                found.add(row);
            }
        }
        return found;
    }

    private JSONObject row(String name, String key, Object value, String missing) {
        List<JSONObject> found = rows(name, key, value);
        if (found.isEmpty()) {
            throw new ApiError(missing);
        }
        return found.get(0);
    }

    private int nextId(String name, String key) {
        int max = 0;
        for (JSONObject row : rows(name, null, null)) {
            max = Math.max(max, row.getIntValue(key));
        }
        return max + 1;
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private JSONObject user(Params p) {
        Integer id = tokens.get(p.map.get("token"));
        if (id == null) {
            throw new ApiError("登录已失效，请重新登录", 1001);
        }
        return row("users", "user_id", id, "用户不存在");
    }

    private JSONObject userBean(JSONObject user, String token) {
        return obj("token", token, "user_id", user.getIntValue("user_id"), "user_type", user.getIntValue("user_type"),
                "status", user.getIntValue("status"), "level", user.getIntValue("level"), "head", user.getString("head"),
                "nickname", user.getString("nickname"), "is_authentication", user.getIntValue("is_authentication"));
    }

    private JSONObject session(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getIntValue("user_id"));
        return userBean(user, token);
    }

    private void sendSms(String mobile, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        verified.remove(purpose + mobile);
        System.out.println("[sms gateway] to " + mobile + ": 验证码 " + code);
    }

    private void checkSms(String mobile, String code, String purpose) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new ApiError("验证码错误");
        }
        smsCodes.remove(mobile);
        verified.put(purpose + mobile, code);
    }

    private void requireMobile(String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiError("手机号码格式不正确");
        }
    }

    private JSONObject goods(int preGoodsId) {
        return row("goods", "pre_goods_id", preGoodsId, "商品不存在");
    }

    private static double minPrice(JSONObject goods) {
        double min = Double.MAX_VALUE;
        for (int i = 0; i < goods.getJSONArray("skus").size(); i++) {
            min = Math.min(min, goods.getJSONArray("skus").getJSONObject(i).getDoubleValue("price"));
        }
        return min;
    }

    private static int stock(JSONObject goods) {
        int sum = 0;
        for (int i = 0; i < goods.getJSONArray("skus").size(); i++) {
            sum += goods.getJSONArray("skus").getJSONObject(i).getIntValue("stores");
        }
        return sum;
    }

    /** The SKU with this goods_id, and its pre_goods in "goods". */
    private JSONObject sku(int goodsId) {
        for (JSONObject goods : rows("goods", null, null)) {
            for (int i = 0; i < goods.getJSONArray("skus").size(); i++) {
                JSONObject sku = goods.getJSONArray("skus").getJSONObject(i);
                if (sku.getIntValue("goods_id") == goodsId) {
                    JSONObject found = (JSONObject) sku.clone();
                    found.put("goods", goods);
                    found.put("row", sku);
                    return found;
                }
            }
        }
        throw new ApiError("商品不存在");
    }

    /** The attribute values of a SKU, such as "黑色 128G". */
    private static String skuText(JSONObject goods, JSONObject sku) {
        StringBuilder text = new StringBuilder();
        for (int g = 0; g < goods.getJSONArray("attribute_info").size(); g++) {
            JSONArray list = goods.getJSONArray("attribute_info").getJSONObject(g).getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                if (sku.getJSONArray("attributes").contains(list.getJSONObject(i).getIntValue("attribute_id"))) {
                    text.append(text.length() == 0 ? "" : " ").append(list.getJSONObject(i).getString("attribute_value"));
                }
            }
        }
        return text.toString();
    }

    private static String commentClass(JSONObject comment) {
        int star = comment.getIntValue("star_num");
        return star >= 4 ? "good" : star >= 2 ? "mid" : "bad";
    }

    private List<JSONObject> comments(int preGoodsId, int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : rows("comments", "pre_goods_id", preGoodsId)) {
            String cls = commentClass(c);
            boolean pic = !c.getJSONArray("comment_pic").isEmpty();
            if (type == 1 || (type == 2 && cls.equals("good")) || (type == 3 && cls.equals("mid")) || (type == 4 && cls.equals("bad")) || (type == 5 && pic)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("time")).reversed());
        return list;
    }

    private JSONObject commentInfo(JSONObject c) {
        JSONObject author = rows("users", "user_id", c.getIntValue("user_id")).isEmpty() ? new JSONObject() : rows("users", "user_id", c.getIntValue("user_id")).get(0);
        boolean reply = c.getString("reply") != null;
        return obj("comment_user_head", author.getString("head"), "time", c.getLongValue("time"), "comment_user_nickname", author.getString("nickname"),
                "star_num", c.getIntValue("star_num"), "content", c.getString("content"), "is_picture", c.getJSONArray("comment_pic").isEmpty() ? 0 : 1,
                "comment_pic", c.getJSONArray("comment_pic"), "is_reply", reply ? 1 : 0, "reply_comment", reply ? obj("content", c.getString("reply")) : null);
    }

    private List<JSONObject> goodsList(String filterKey, Object filterValue, String search, int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : rows("goods", filterKey, filterValue)) {
            if (search == null || g.getString("description").toLowerCase().contains(search.toLowerCase())) {
                list.add(g);
            }
        }
        Comparator<JSONObject> sales = Comparator.comparingInt((JSONObject g) -> g.getIntValue("sales_num"));
        Comparator<JSONObject> price = Comparator.comparingDouble(ShopServer::minPrice);
        switch (type) {
            case 2: list.sort(sales); break;
            case 3: list.sort(sales.reversed()); break;
            case 4: list.sort(price); break;
            case 5: list.sort(price.reversed()); break;
            default: break;
        }
        return list;
    }

    private static JSONObject goodsCell(JSONObject g) {
        return obj("pre_goods_id", g.getIntValue("pre_goods_id"), "description", g.getString("description"), "price", minPrice(g),
                "cover_pic", g.getString("cover_pic"), "sales_num", g.getIntValue("sales_num"));
    }

    private JSONArray cells(List<JSONObject> goods) {
        JSONArray cells = new JSONArray();
        for (JSONObject g : goods) {
            cells.add(goodsCell(g));
        }
        return cells;
    }

    private List<JSONObject> cart(JSONObject user) {
        return rows("cart", "user_id", user.getIntValue("user_id"));
    }

    private JSONObject cartInfo(JSONObject user) {
        JSONArray list = new JSONArray();
        double sum = 0;
        for (JSONObject item : cart(user)) {
            JSONObject sku = sku(item.getIntValue("goods_id"));
            JSONObject goods = sku.getJSONObject("goods");
            list.add(obj("goods_id", item.getIntValue("goods_id"), "goods_name", goods.getString("description"), "description", skuText(goods, sku),
                    "price", sku.getDoubleValue("price"), "goods_num", item.getIntValue("goods_num"), "goods_pic", sku.getString("picture"),
                    "is_selected", item.getIntValue("is_selected"), "stock", sku.getIntValue("stores")));
            if (item.getIntValue("is_selected") == 1) {
                sum += sku.getDoubleValue("price") * item.getIntValue("goods_num");
            }
        }
        return obj("list", list, "sum_price", sum);
    }

    /** The cart items whose goods_id is in the comma-separated list. */
    private List<JSONObject> settleItems(JSONObject user, String goodsIds) {
        List<JSONObject> items = new ArrayList<>();
        for (String id : goodsIds.split(",")) {
            for (JSONObject item : cart(user)) {
                if (item.getString("goods_id").equals(id.trim())) {
                    items.add(item);
                }
            }
        }
        if (items.isEmpty()) {
            throw new ApiError("购物车中没有这些商品");
        }
        return items;
    }

    private static double postage(double goodsSum) {
        return goodsSum >= 99 ? 0 : 10;
    }

    private JSONObject defaultAddress(JSONObject user) {
        JSONObject found = null;
        for (JSONObject a : rows("addresses", "user_id", user.getIntValue("user_id"))) {
            if (found == null || a.getIntValue("selected") == 1) {
                found = a;
            }
        }
        return found;
    }

    private static String fullAddress(JSONObject a) {
        return a.getString("receive_province") + a.getString("receive_city") + a.getString("receive_area") + a.getString("receive_address");
    }

    private List<JSONObject> orders(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : rows("orders", "user_id", user.getIntValue("user_id"))) {
            if (!o.getBooleanValue("deleted")) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("create_time")).reversed());
        return list;
    }

    private JSONObject order(JSONObject user, int orderId) {
        for (JSONObject o : orders(user)) {
            if (o.getIntValue("order_id") == orderId) {
                return o;
            }
        }
        throw new ApiError("订单不存在");
    }

    private static boolean isAfterSale(int status) {
        return status >= 9 && status <= 12;
    }

    private void addPoints(JSONObject user, int kind, String title, double change) {
        table("points").add(obj("user_id", user.getIntValue("user_id"), "kind", kind, "type", title, "time", now(), "scores_change", change));
        user.put("total_scores", user.getDoubleValue("total_scores") + change);
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    private JSONObject tier(int level) {
        return db.getJSONArray("tiers").getJSONObject(Math.max(0, Math.min(3, level)));
    }

    private String privilegePage() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>会员说明</title></head><body><h3>会员说明</h3><ul>");
        for (int i = 0; i < db.getJSONArray("tiers").size(); i++) {
            JSONObject t = tier(i);
            html.append("<li>").append(t.getString("name")).append("：累计消费满").append(t.getIntValue("need")).append("元，享").append(t.getJSONArray("powers").getJSONObject(0).getString("intro")).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    // ---------------------------------------------------------------- the API

    private JSONObject dispatch(String name, Params p, List<byte[]> uploads) {
        JSONObject user;
        switch (String.valueOf(name)) {
            case "scancode.sys.add.tourist": {
                table("tourists").add(obj("serial_no", p.s("serial_no"), "time", now()));
                return ok(p.s("serial_no"));
            }
            case "shopping.sys.homepage.info": {
                JSONArray banners = new JSONArray();
                for (Object path : db.getJSONArray("banners")) {
                    banners.add(obj("path", path));
                }
                JSONArray seckill = new JSONArray();
                for (int i = 0; i < db.getJSONArray("seckill").size(); i++) {
                    JSONObject s = db.getJSONArray("seckill").getJSONObject(i);
                    seckill.add(obj("cover_pic", goods(s.getIntValue("pre_goods_id")).getString("cover_pic"), "price", s.getDoubleValue("price")));
                }
                return ok(obj("banner_homepage", banners, "seckill", seckill, "hot_catalog", db.getJSONArray("hot_catalog")));
            }
            case "shopping.sys.hot.goods": {
                List<JSONObject> hot = goodsList(null, null, null, 3);
                return ok(obj("hotgoods", cells(page(hot, p.i("page")))));
            }
            case "shopping.sys.goods.info": {
                JSONObject g = goods(p.i("pre_goods_id"));
                Integer uid = tokens.get(p.map.get("token"));
                boolean collected = uid != null && !rows("favourites", "user_id", uid).stream().noneMatch(f -> f.getIntValue("pre_goods_id") == g.getIntValue("pre_goods_id"));
                List<JSONObject> all = comments(g.getIntValue("pre_goods_id"), 1);
                int good = comments(g.getIntValue("pre_goods_id"), 2).size();
                JSONArray latest = new JSONArray();
                for (JSONObject c : all.subList(0, Math.min(2, all.size()))) {
                    latest.add(commentInfo(c));
                }
                return ok(obj("pre_goods_info", obj("banner_pic", g.getJSONArray("banner_pic"), "is_collected", collected ? 1 : 0,
                        "pre_goods_id", g.getIntValue("pre_goods_id"), "description", g.getString("description"), "price", minPrice(g),
                        "sales_num", g.getIntValue("sales_num"), "stock", stock(g), "comment_num", all.size(),
                        "feedback_rate", all.isEmpty() ? 100 : Math.round(good * 1000.0 / all.size()) / 10.0, "qq", g.getString("qq")), "comment_info", latest));
            }
            case "shopping.sys.goods.detail.pic":
                return ok(obj("detail_pic", goods(p.i("pre_goods_id")).getJSONArray("detail_pic")));
            case "shopping.sys.category.info":
                return ok(obj("CategoryInfo", db.getJSONArray("categories")));
            case "shopping.sys.catagory.goods":
                return ok(obj("goods_list", cells(page(goodsList("class_append_id", p.i("class_append_id"), null, p.i("type")), p.i("page")))));
            case "shopping.sys.search.goods":
                return ok(obj("goods_list", cells(page(goodsList(null, null, p.s("search"), p.i("type")), p.i("page")))));
            case "shopping.sys.change.mobile.sms.send": {
                user(p);
                requireMobile(p.s("mobile"));
                if (!rows("users", "mobile", p.s("mobile")).isEmpty()) {
                    throw new ApiError("该手机号已被使用");
                }
                sendSms(p.s("mobile"), "change");
                return ok("");
            }
            case "shopping.sys.change.mobile.sms.confirm": {
                user = user(p);
                checkSms(p.s("mobile"), p.s("code"), "change");
                user.put("mobile", p.s("mobile"));
                return ok("");
            }
            case "shopping.sys.register.sms.send": {
                requireMobile(p.s("mobile"));
                if (!rows("users", "mobile", p.s("mobile")).isEmpty()) {
                    throw new ApiError("该手机号已注册");
                }
                sendSms(p.s("mobile"), "register");
                return ok("");
            }
            case "shopping.sys.register.sms.confirm":
                checkSms(p.s("mobile"), p.s("code"), "register");
                return ok("");
            case "shopping.sys.forget.sms.send":
                row("users", "mobile", p.s("mobile"), "该手机号未注册");
                sendSms(p.s("mobile"), "forget");
                return ok("");
            case "shopping.sys.forget.sms.confirm":
                checkSms(p.s("mobile"), p.s("code"), "forget");
                return ok("");
            case "shopping.sys.login": {
                user = row("users", "mobile", p.s("mobile"), "该手机号未注册");
                if (!user.getString("password").equals(p.s("password"))) {
                    throw new ApiError("密码错误");
                }
                return ok(session(user));
            }
            case "shopping.sys.login.by.token":
                return ok(userBean(user(p), p.s("token")));
            case "shopping.sys.register": {
                String mobile = p.s("mobile");
                if (!verified.containsKey("register" + mobile)) {
                    throw new ApiError("请先验证手机号");
                }
                if (!rows("users", "mobile", mobile).isEmpty()) {
                    throw new ApiError("该手机号已注册");
                }
                if (p.s("password").length() < 6 || !p.s("password").equals(p.s("r_password"))) {
                    throw new ApiError("两次输入的密码不一致");
                }
                JSONObject inviter = null;
                if (!p.s("input_code").isEmpty() && !"null".equals(p.s("input_code"))) {
                    inviter = row("users", "invite_code", p.s("input_code"), "邀请码无效");
                }
                int id = nextId("users", "user_id");
                user = obj("user_id", id, "mobile", mobile, "password", p.s("password"), "user_type", p.i("type"), "status", 0, "level", 0,
                        "head", base + "/img/9e9e9e.png", "nickname", "用户" + mobile.substring(7), "is_authentication", 0, "total_scores", 0.0,
                        "frozen_scores", 0.0, "financing_num", 0.0, "trade_pwd", "", "invite_code", "CYB" + Integer.toString(100000 + id * 7919, 36).toUpperCase(),
                        "consumption", 0.0, "invited_by", inviter == null ? 0 : inviter.getIntValue("user_id"));
                table("users").add(user);
                verified.remove("register" + mobile);
                if (inviter != null) {
                    addPoints(inviter, 3, "推广奖励", 100);
                }
                return ok(session(user));
            }
            case "shopping.sys.forget.pwd": {
                String mobile = p.s("mobile");
                if (!verified.containsKey("forget" + mobile)) {
                    throw new ApiError("请先验证手机号");
                }
                user = row("users", "mobile", mobile, "该手机号未注册");
                if (p.s("password").length() < 6) {
                    throw new ApiError("密码至少6位");
                }
                user.put("password", p.s("password"));
                verified.remove("forget" + mobile);
                return ok(session(user));
            }
            case "shopping.sys.reset.pwd": {
                user = user(p);
                if (p.s("password").length() < 6) {
                    throw new ApiError("密码至少6位");
                }
                user.put("password", p.s("password"));
                return ok("");
            }
            case "shopping.sys.settle.account": {
                user = user(p);
                JSONArray goodsInfo = new JSONArray();
                double sum = 0;
                for (JSONObject item : settleItems(user, p.s("goods_id"))) {
                    JSONObject sku = sku(item.getIntValue("goods_id"));
                    goodsInfo.add(obj("goods_num", item.getIntValue("goods_num"), "goods_name", sku.getJSONObject("goods").getString("description"),
                            "description", skuText(sku.getJSONObject("goods"), sku), "price", sku.getDoubleValue("price"), "goods_pic", sku.getString("picture")));
                    sum += sku.getDoubleValue("price") * item.getIntValue("goods_num");
                }
                JSONObject address = defaultAddress(user);
                double total = sum + postage(sum);
                return ok(obj("goods_info", goodsInfo, "sum_price", total, "available_score", Math.floor(total),
                        "user_scores", String.valueOf(user.getDoubleValue("total_scores")), "postage", postage(sum), "is_address", address == null ? 0 : 1,
                        "address_info", address == null ? null : obj("address_id", address.getIntValue("address_id"), "address", fullAddress(address),
                                "receive_mobile", address.getString("receive_mobile"), "receive_name", address.getString("receive_name"))));
            }
            case "shopping.sys.comment.num": {
                int id = p.i("pre_goods_id");
                return ok(obj("all_num", comments(id, 1).size(), "good_num", comments(id, 2).size(), "mid_num", comments(id, 3).size(),
                        "bad_num", comments(id, 4).size(), "pic_num", comments(id, 5).size()));
            }
            case "shopping.sys.goods.comment": {
                JSONArray list = new JSONArray();
                for (JSONObject c : page(comments(p.i("pre_goods_id"), p.i("type")), p.i("page"))) {
                    list.add(commentInfo(c));
                }
                return ok(obj("comment_info", list));
            }
            case "shopping.sys.goods.attribute": {
                JSONObject g = goods(p.i("pre_goods_id"));
                return ok(obj("stock", stock(g), "price", minPrice(g), "picture", g.getString("cover_pic"), "attribute_info", g.getJSONArray("attribute_info")));
            }
            case "shopping.sys.goods.detail": {
                JSONObject g = goods(p.i("pre_goods_id"));
                List<Integer> chosen = new ArrayList<>();
                for (String id : p.s("attribute").split(",")) {
                    if (!id.trim().isEmpty()) {
                        chosen.add(Integer.parseInt(id.trim()));
                    }
                }
                chosen.sort(null);
                for (int i = 0; i < g.getJSONArray("skus").size(); i++) {
                    JSONObject sku = g.getJSONArray("skus").getJSONObject(i);
                    if (sku.getJSONArray("attributes").toJavaList(Integer.class).equals(chosen)) {
                        return ok(obj("goods_info", obj("goods_id", sku.getIntValue("goods_id"), "price", sku.getDoubleValue("price"),
                                "stores", sku.getIntValue("stores"), "picture", sku.getString("picture"))));
                    }
                }
                throw new ApiError("该规格不存在");
            }
            case "shopping.sys.shop.cart.count": {
                int count = 0;
                // A visitor who has not logged in has an empty cart.
                for (JSONObject item : p.s("token").isEmpty() ? new ArrayList<JSONObject>() : cart(user(p))) {
                    count += item.getIntValue("goods_num");
                }
                return ok(obj("goods_count", count));
            }
            case "shopping.sys.use.scores": {
                user = user(p);
                double real = Math.max(0, p.d("sum_price") - user.getDoubleValue("total_scores"));
                return ok(obj("real_price", real, "available_score", Math.floor(real)));
            }
            case "shopping.sys.add.goods": {
                user = user(p);
                JSONObject sku = sku(p.i("goods_id"));
                int num = p.i("goods_num");
                JSONObject line = null;
                for (JSONObject item : cart(user)) {
                    if (item.getIntValue("goods_id") == p.i("goods_id")) {
                        line = item;
                    }
                }
                int total = num + (line == null ? 0 : line.getIntValue("goods_num"));
                if (num < 1 || total > sku.getIntValue("stores")) {
                    throw new ApiError("库存不足");
                }
                if (line == null) {
                    table("cart").add(obj("user_id", user.getIntValue("user_id"), "goods_id", p.i("goods_id"), "goods_num", total, "is_selected", 1));
                } else {
                    line.put("goods_num", total);
                }
                return ok("");
            }
            case "shopping.sys.shop.cart":
                return ok(cartInfo(user(p)));
            case "shopping.sys.del.goods": {
                user = user(p);
                table("cart").removeAll(settleItems(user, p.s("goods_id")));
                return ok(cartInfo(user));
            }
            case "shopping.sys.shopcart.num.change": {
                user = user(p);
                JSONObject item = settleItems(user, p.s("goods_id")).get(0);
                int num = p.i("goods_num");
                if (num < 1 || num > sku(item.getIntValue("goods_id")).getIntValue("stores")) {
                    throw new ApiError("库存不足");
                }
                item.put("goods_num", num);
                item.put("is_selected", p.i("is_selected"));
                return ok(cartInfo(user));
            }
            case "shopping.sys.order.detail": {
                user = user(p);
                JSONObject o = order(user, p.i("order_id"));
                JSONObject sku = sku(o.getIntValue("goods_id"));
                JSONArray goodsInfo = new JSONArray();
                goodsInfo.add(obj("goods_id", o.getIntValue("goods_id"), "pre_goods_id", o.getIntValue("pre_goods_id"), "goods_name", sku.getJSONObject("goods").getString("description"),
                        "description", skuText(sku.getJSONObject("goods"), sku), "price", o.getDoubleValue("price"), "goods_num", o.getIntValue("goods_num"),
                        "goods_pic", sku.getString("picture"), "is_comment", o.getIntValue("status") == 4 && !o.getJSONArray("commented").contains(o.getIntValue("goods_id")) ? 0 : 1));
                return ok(obj("goods_info", goodsInfo, "address_info", obj("receive_name", o.getString("receive_name"), "receive_mobile", o.getString("receive_mobile"), "address", o.getString("address")),
                        "order", obj("order_no", o.getString("order_no"), "status", o.getIntValue("status"), "create_time", o.getLongValue("create_time"),
                                "pay_time", o.getLongValue("pay_time"), "deliver_time", o.getLongValue("deliver_time"), "complete_time", o.getLongValue("complete_time"))));
            }
            case "shopping.sys.order.info": {
                user = user(p);
                int type = p.i("type");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : orders(user)) {
                    int st = o.getIntValue("status");
                    if (type == 1 || (type >= 2 && type <= 5 && st == type - 1) || (type == 6 && isAfterSale(st))) {
                        list.add(o);
                    }
                }
                JSONArray data = new JSONArray();
                for (JSONObject o : page(list, p.i("page"))) {
                    JSONObject sku = sku(o.getIntValue("goods_id"));
                    data.add(obj("goods_info", obj("goods_pic", sku.getString("picture"), "goods_name", sku.getJSONObject("goods").getString("description"),
                            "price", o.getDoubleValue("price"), "description", skuText(sku.getJSONObject("goods"), sku), "goods_num", o.getIntValue("goods_num")),
                            "order_info", obj("order_id", o.getIntValue("order_id"), "order_no", o.getString("order_no"), "order_form_log_id", o.getIntValue("order_form_log_id"), "status", o.getIntValue("status"),
                                    "goods_count", o.getIntValue("goods_num"), "sum_price", o.getDoubleValue("price") * o.getIntValue("goods_num") + o.getDoubleValue("postage"),
                                    "postage", o.getDoubleValue("postage"), "qq", sku.getJSONObject("goods").getString("qq"), "ems_no", o.getString("ems_no"))));
                }
                return ok(data);
            }
            case "shopping.sys.order.num": {
                int[] counts = new int[13];
                for (JSONObject o : orders(user(p))) {
                    counts[Math.min(12, o.getIntValue("status"))]++;
                }
                return ok(obj("to_pay", counts[1], "to_deliver", counts[2], "to_receive", counts[3], "to_comment", counts[4],
                        "after_sale", counts[9] + counts[10] + counts[11] + counts[12]));
            }
            case "shopping.sys.address.list": {
                JSONArray list = new JSONArray();
                list.addAll(rows("addresses", "user_id", user(p).getIntValue("user_id")));
                return ok(obj("list", list));
            }
            case "shopping.sys.address.add":
            case "shopping.sys.address.update": {
                user = user(p);
                requireMobile(p.s("receive_mobile"));
                JSONObject a = name.endsWith("add") ? obj("address_id", nextId("addresses", "address_id"), "user_id", user.getIntValue("user_id"))
                        : rows("addresses", "user_id", user.getIntValue("user_id")).stream().filter(r -> r.getIntValue("address_id") == p.i("address_id"))
                        .findFirst().orElseThrow(() -> new ApiError("地址不存在"));
                for (String key : new String[]{"receive_name", "receive_mobile", "receive_province", "receive_city", "receive_area", "receive_address"}) {
                    a.put(key, p.s(key));
                }
                if (p.i("selected") == 1) {
                    for (JSONObject other : rows("addresses", "user_id", user.getIntValue("user_id"))) {
                        other.put("selected", 0);
                    }
                }
                a.put("selected", p.i("selected"));
                if (name.endsWith("add")) {
                    table("addresses").add(a);
                    return ok(obj("address_id", a.getIntValue("address_id")));
                }
                return ok("");
            }
            case "shopping.sys.address.del": {
                user = user(p);
                int id = p.i("address_id");
                if (!table("addresses").removeIf(a -> ((JSONObject) a).getIntValue("address_id") == id && ((JSONObject) a).getIntValue("user_id") == user(p).getIntValue("user_id"))) {
                    throw new ApiError("地址不存在");
                }
                return ok("");
            }
            case "shopping.sys.cancel.order": {
                JSONObject o = order(user(p), p.i("order_id"));
                if (o.getIntValue("status") != 1) {
                    throw new ApiError("该订单不能取消");
                }
                o.put("status", 7);
                JSONObject sku = sku(o.getIntValue("goods_id"));
                sku.getJSONObject("row").put("stores", sku.getIntValue("stores") + o.getIntValue("goods_num"));
                return ok("");
            }
            case "shopping.sys.confirm.order": {
                JSONObject o = order(user(p), p.i("order_id"));
                if (o.getIntValue("status") != 3) {
                    throw new ApiError("该订单不能确认收货");
                }
                o.put("status", 4);
                o.put("complete_time", System.currentTimeMillis());
                return ok("");
            }
            case "shopping.sys.del.order": {
                JSONObject o = order(user(p), p.i("order_id"));
                int st = o.getIntValue("status");
                if (st <= 3 || isAfterSale(st)) {
                    throw new ApiError("该订单不能删除");
                }
                o.put("deleted", true);
                return ok("");
            }
            case "shopping.sys.comment.order": {
                user = user(p);
                JSONObject o = order(user, p.i("order_id"));
                int goodsId = p.i("goods_id");
                if (o.getIntValue("status") != 4 || o.getIntValue("goods_id") != goodsId || o.getJSONArray("commented").contains(goodsId)) {
                    throw new ApiError("该商品不能评价");
                }
                int star = p.i("star_num");
                if (star < 1 || star > 5 || p.s("content").trim().isEmpty()) {
                    throw new ApiError("请填写评价内容并打分");
                }
                JSONArray pictures = new JSONArray();
                for (String url : p.s("comment_picture").split(",")) {
                    if (!url.trim().isEmpty()) {
                        pictures.add(url.trim());
                    }
                }
                table("comments").add(obj("comment_id", nextId("comments", "comment_id"), "pre_goods_id", o.getIntValue("pre_goods_id"), "user_id", user.getIntValue("user_id"),
                        "star_num", star, "content", p.s("content"), "comment_pic", pictures, "time", System.currentTimeMillis()));
                o.getJSONArray("commented").add(goodsId);
                o.put("status", 5);
                return ok("");
            }
            case "shopping.sys.upload.img":
            case "shopping.sys.upload.multi.img": {
                user(p);
                if (uploads.isEmpty()) {
                    throw new ApiError("没有收到图片");
                }
                JSONArray urls = new JSONArray();
                for (byte[] file : uploads) {
                    String path = "/files/" + UUID.randomUUID() + ".jpg";
                    files.put(path, file);
                    urls.add(base + path);
                }
                return ok(obj("original", name.equals("shopping.sys.upload.img") ? urls.get(0) : urls));
            }
            case "shopping.sys.change.nickname": {
                user = user(p);
                if (!p.s("nickname").matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}")) {
                    throw new ApiError("昵称格式不正确");
                }
                user.put("nickname", p.s("nickname"));
                return ok(p.s("nickname"));
            }
            case "shopping.sys.change.head":
                user(p).put("head", p.s("head"));
                return ok(p.s("head"));
            case "shopping.sys.message.newest": {
                user = user(p);
                JSONArray list = new JSONArray();
                for (String type : new String[]{"system", "comment"}) {
                    List<JSONObject> messages = messages(user, type);
                    if (!messages.isEmpty()) {
                        list.add(obj("type", type, "title", messages.get(0).getString("content"), "time", messages.get(0).getString("time")));
                    }
                }
                return ok(obj("list", list));
            }
            case "shopping.sys.message.list": {
                JSONArray list = new JSONArray();
                for (JSONObject m : page(messages(user(p), p.s("type")), p.i("page"))) {
                    list.add(obj("title", m.getString("title"), "time", m.getString("time"), "content", m.getString("content")));
                }
                return ok(obj("list", list));
            }
            case "shopping.sys.sms.search": {
                user = user(p);
                for (JSONObject o : orders(user)) {
                    if (o.getString("ems_no").equals(p.s("id")) && !o.getString("ems_no").isEmpty()) {
                        return ok(tracking(o));
                    }
                }
                throw new ApiError("未查询到物流信息");
            }
            case "shopping.sys.user.get.code":
                return ok(obj("code", user(p).getString("invite_code")));
            case "shopping.sys.user.power":
                return ok(obj("info", privilege(user(p))));
            case "shopping.sys.collect":
            case "shopping.sys.array.collect": {
                user = user(p);
                for (String id : p.s("for_id").split(",")) {
                    int preGoodsId = goods(Integer.parseInt(id.trim())).getIntValue("pre_goods_id");
                    if (rows("favourites", "user_id", user.getIntValue("user_id")).stream().anyMatch(f -> f.getIntValue("pre_goods_id") == preGoodsId)) {
                        throw new ApiError("已经收藏过了");
                    }
                    table("favourites").add(obj("user_id", user.getIntValue("user_id"), "pre_goods_id", preGoodsId));
                }
                return ok("");
            }
            case "shopping.sys.collect.cancel": {
                int uid = user(p).getIntValue("user_id");
                int id = p.i("for_id");
                if (!table("favourites").removeIf(f -> ((JSONObject) f).getIntValue("user_id") == uid && ((JSONObject) f).getIntValue("pre_goods_id") == id)) {
                    throw new ApiError("没有收藏该商品");
                }
                return ok("");
            }
            case "shopping.sys.collect.list": {
                JSONArray list = new JSONArray();
                for (JSONObject f : page(rows("favourites", "user_id", user(p).getIntValue("user_id")), p.i("page"))) {
                    JSONObject g = goods(f.getIntValue("pre_goods_id"));
                    list.add(obj("goods_id", g.getIntValue("pre_goods_id"), "description", g.getString("description"), "price", minPrice(g), "picture", g.getString("cover_pic")));
                }
                return ok(obj("list", list));
            }
            case "shopping.sys.scores.details": {
                user = user(p);
                int type = p.i("type");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject row : rows("points", "user_id", user.getIntValue("user_id"))) {
                    if (type == 1 || row.getIntValue("kind") == type) {
                        list.add(0, row);
                    }
                }
                JSONArray data = new JSONArray();
                for (JSONObject row : page(list, p.i("page"))) {
                    data.add(obj("type", row.getString("type"), "time", row.getString("time"), "scores_change", row.getDoubleValue("scores_change")));
                }
                return ok(data);
            }
            case "shopping.sys.get.mywealth": {
                user = user(p);
                return ok(obj("total_scores", user.getDoubleValue("total_scores"), "frozen_scores", user.getDoubleValue("frozen_scores"),
                        "financing_num", user.getDoubleValue("financing_num"), "status", user.getIntValue("is_authentication"),
                        "card_count", rows("bankcards", "user_id", user.getIntValue("user_id")).size()));
            }
            case "shopping.sys.get.repayment": {
                JSONArray data = new JSONArray();
                for (JSONObject f : rows("financings", "user_id", user(p).getIntValue("user_id"))) {
                    data.add(obj("financing_id", f.getIntValue("financing_id"), "financing_num", String.valueOf(f.getIntValue("financing_num")),
                            "frozen_scores", f.getDoubleValue("frozen_scores"), "redeem_scores", f.getDoubleValue("redeem_scores"),
                            "interest", f.getDoubleValue("interest"), "duration", f.getString("duration"), "deadline", f.getString("deadline")));
                }
                return ok(data);
            }
            case "shopping.sys.user.authentication": {
                user = user(p);
                int type = p.i("type");
                if (p.s("user_name").trim().isEmpty() || p.s("id_no").trim().isEmpty() || (type == 2 && (p.s("company_name").trim().isEmpty() || "null".equals(p.s("company_name"))))) {
                    throw new ApiError("认证信息不完整");
                }
                if (!p.s("trade_pwd").matches("\\d{6}")) {
                    throw new ApiError("交易密码须为6位数字");
                }
                // The back-office review approves at once.
                user.put("trade_pwd", p.s("trade_pwd"));
                user.put("is_authentication", 1);
                if (user.getIntValue("user_type") == 2) {
                    user.put("status", 1);
                }
                return ok("");
            }
            case "shopping.sys.goods.pay":
                user(p);
                // The payment gateway stand-in never takes money.
                return fail("支付未完成：支付渠道" + p.s("channel") + "暂不可用", 1050);
            case "shopping.sys.available.scores": {
                user = user(p);
                JSONObject card = null;
                for (JSONObject c : rows("bankcards", "user_id", user.getIntValue("user_id"))) {
                    if (card == null || c.getIntValue("default") == 1) {
                        card = c;
                    }
                }
                return ok(obj("availabel_scores", user.getDoubleValue("total_scores"), "bankcard_id", card == null ? -1 : card.getIntValue("bankcard_id"),
                        "bankcard_info", card == null ? "" : card.getString("bank_name") + card.getString("card_type") + "(" + card.getString("bankcard_num").substring(card.getString("bankcard_num").length() - 4) + ")"));
            }
            case "shopping.sys.submit.order": {
                user = user(p);
                int addressId = p.i("address_id");
                JSONObject address = rows("addresses", "user_id", user.getIntValue("user_id")).stream().filter(a -> a.getIntValue("address_id") == addressId)
                        .findFirst().orElseThrow(() -> new ApiError("请先填写收货地址"));
                int logId = nextId("orders", "order_form_log_id");
                List<JSONObject> items = settleItems(user, p.s("goods_id"));
                double sum = 0;
                for (JSONObject item : items) {
                    sum += sku(item.getIntValue("goods_id")).getDoubleValue("price") * item.getIntValue("goods_num");
                }
                for (JSONObject item : items) {
                    JSONObject sku = sku(item.getIntValue("goods_id"));
                    if (sku.getIntValue("stores") < item.getIntValue("goods_num")) {
                        throw new ApiError(sku.getJSONObject("goods").getString("description") + "库存不足");
                    }
                    sku.getJSONObject("row").put("stores", sku.getIntValue("stores") - item.getIntValue("goods_num"));
                    int orderId = nextId("orders", "order_id");
                    table("orders").add(obj("order_id", orderId, "order_no", "NO" + System.currentTimeMillis() + orderId, "order_form_log_id", logId,
                            "user_id", user.getIntValue("user_id"), "status", 1, "goods_id", item.getIntValue("goods_id"), "pre_goods_id", sku.getJSONObject("goods").getIntValue("pre_goods_id"),
                            "goods_num", item.getIntValue("goods_num"), "price", sku.getDoubleValue("price"), "postage", item == items.get(0) ? postage(sum) : 0,
                            "address", fullAddress(address), "receive_name", address.getString("receive_name"), "receive_mobile", address.getString("receive_mobile"),
                            "create_time", System.currentTimeMillis(), "pay_time", 0, "deliver_time", 0, "complete_time", 0, "ems_no", "", "commented", new JSONArray(),
                            "use_scores", p.i("is_selected")));
                }
                table("cart").removeAll(items);
                return ok(obj("order_form_log_id", logId));
            }
            case "shopping.pay.with.scores": {
                user = user(p);
                List<JSONObject> unpaid = new ArrayList<>();
                for (JSONObject o : orders(user)) {
                    if (o.getIntValue("order_form_log_id") == p.i("order_form_log_id") && o.getIntValue("status") == 1) {
                        unpaid.add(o);
                    }
                }
                if (unpaid.isEmpty()) {
                    throw new ApiError("订单不存在或已支付");
                }
                int reduce = p.i("reduce_scores");
                if (reduce > user.getDoubleValue("total_scores")) {
                    throw new ApiError("积分不足");
                }
                addPoints(user, 5, "积分消费", -reduce);
                for (JSONObject o : unpaid) {
                    o.put("status", 2);
                    o.put("pay_time", System.currentTimeMillis());
                    user.put("consumption", user.getDoubleValue("consumption") + o.getDoubleValue("price") * o.getIntValue("goods_num"));
                }
                return ok("");
            }
            case "shopping.sys.wealth.apply": {
                user = user(p);
                if (!user.getString("trade_pwd").equals(p.s("trade_pwd"))) {
                    throw new ApiError("交易密码错误", 1044);
                }
                int num = p.i("financing_num");
                if (num <= 0 || num % 1000 != 0) {
                    throw new ApiError("理财金额须为1000的倍数");
                }
                if (num > user.getDoubleValue("total_scores")) {
                    throw new ApiError("可用积分不足");
                }
                int cardId = p.i("bankcard_id");
                if (rows("bankcards", "user_id", user.getIntValue("user_id")).stream().noneMatch(c -> c.getIntValue("bankcard_id") == cardId)) {
                    throw new ApiError("请选择银行卡");
                }
                addPoints(user, 2, "理财申请", -num);
                user.put("frozen_scores", user.getDoubleValue("frozen_scores") + num);
                user.put("financing_num", user.getDoubleValue("financing_num") + num);
                table("financings").add(obj("financing_id", nextId("financings", "financing_id"), "user_id", user.getIntValue("user_id"), "financing_num", num,
                        "frozen_scores", num, "redeem_scores", num * 1.03, "interest", num * 0.03, "duration", "90天",
                        "deadline", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 90L * 86400000))));
                return ok("");
            }
            case "shopping.sys.get.order.id": {
                JSONArray data = new JSONArray();
                for (JSONObject o : orders(user(p))) {
                    if (o.getIntValue("order_form_log_id") == p.i("order_form_log_id")) {
                        data.add(obj("order_no", o.getString("order_no")));
                    }
                }
                if (data.isEmpty()) {
                    throw new ApiError("订单不存在");
                }
                return ok(data);
            }
            case "shoppingsys.get.bankcard": {
                JSONArray data = new JSONArray();
                for (JSONObject c : rows("bankcards", "user_id", user(p).getIntValue("user_id"))) {
                    data.add(obj("bankcard_id", c.getIntValue("bankcard_id"), "bank_name", c.getString("bank_name"), "card_type", c.getString("card_type"),
                            "bankcard_num", c.getString("bankcard_num"), "bank_logo", c.getString("bank_logo"), "bank_type", c.getIntValue("bank_type")));
                }
                return ok(data);
            }
            default:
                throw new ApiError("未知接口 " + name, 1003);
        }
    }

    private List<JSONObject> messages(JSONObject user, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : rows("messages", "user_id", user.getIntValue("user_id"))) {
            if (m.getString("type").equals(type)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((JSONObject m) -> m.getString("time")).reversed());
        return list;
    }

    /** Tracking of a shipped order: one entry per day since it was sent, newest first. */
    private JSONObject tracking(JSONObject o) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        long sent = o.getLongValue("deliver_time");
        long end = o.getLongValue("complete_time") > 0 ? o.getLongValue("complete_time") : sent + 86400000;
        JSONArray data = new JSONArray();
        data.add(obj("context", "已揽收，发往" + o.getString("address").substring(0, 3), "time", format.format(new java.util.Date(sent))));
        data.add(obj("context", "运输中，到达转运中心", "time", format.format(new java.util.Date((sent + end) / 2))));
        if (o.getLongValue("complete_time") > 0) {
            data.add(obj("context", "已签收，签收人：" + o.getString("receive_name"), "time", format.format(new java.util.Date(end))));
        }
        java.util.Collections.reverse(data);
        return obj("com", o.getString("carrier"), "nu", o.getString("ems_no"), "data", data);
    }

    private JSONObject privilege(JSONObject user) {
        int level = user.getIntValue("level");
        double consumption = user.getDoubleValue("consumption");
        JSONObject next = tier(level + 1);
        JSONArray powers = new JSONArray();
        for (int i = 0; i < 4; i++) {
            JSONObject power = tier(i).getJSONArray("powers").getJSONObject(0);
            powers.add(obj("intro", power.getString("intro"), "img", power.getString("img"), "is_lighted", i <= level ? 1 : 0));
        }
        return obj("current", level + 1, "current_name", tier(level).getString("name"), "consumption", consumption,
                "distance_amount", Math.max(0, next.getIntValue("need") - (int) consumption), "join_status", user.getIntValue("status"),
                "normal_name", tier(0).getString("name"), "normal_need", tier(0).getIntValue("need"), "normal_next", tier(1).getIntValue("need"),
                "golden_name", tier(1).getString("name"), "golden_need", tier(1).getIntValue("need"), "golden_next", tier(2).getIntValue("need"),
                "white_gold_name", tier(2).getString("name"), "white_gold_need", tier(2).getIntValue("need"), "white_gold_next", tier(3).getIntValue("need"),
                "diamonds_name", tier(3).getString("name"), "diamonds_need", tier(3).getIntValue("need"), "diamonds_next", 0, "power_list", powers);
    }
}
