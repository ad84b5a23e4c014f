// Stand-in for the backend's VIP, points and payment endpoints (orders are created and never paid).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.Envelope.Req;

/**
 * Packages, the member notice, points rules and logs, purchase records and orders. A buy only creates an unpaid
 * order with the WeChat / Alipay parameters; no payment callback exists here, so no order is ever paid.
 */
final class PayApi {

    private final BackendServer s;
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();

    PayApi(BackendServer s) {
        this.s = s;
        for (String key : new String[]{"packages", "pointPackages"}) {
            for (JsonElement e : s.seed.getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                s.files.png("card-" + o.get("id").getAsString() + ".png", 320, 180, o.get("name").getAsString(),
                        "VIP " + o.get("id").getAsString(), o.get("id").getAsLong());
            }
        }
        s.api("/foreign/public/thail/member", r -> packages("packages"));
        s.api("/foreign/public/thail/points", r -> packages("pointPackages"));
        s.api("/foreign/public/member/notice", r -> s.seed.get("notice").getAsString());
        s.api("/foreign/public/points/quota", r -> Envelope.page(r, list(s.seedArray("pointsRules"))));
        s.api("/foreign/app/pay/member", r -> buy(r, "packages"));
        s.api("/foreign/app/pay/points", r -> buy(r, "pointPackages"));
        s.api("/foreign/app/pay/records", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : s.seedArray("records")) {
                JsonObject o = e.getAsJsonObject();
                if (o.remove("userId").getAsLong() == s.user(r).id) l.add(o);
            }
            return Envelope.page(r, l);
        });
        s.api("/foreign/app/user/points/log", r -> {
            Long user = s.user(r).id;
            List<Object> l = new ArrayList<>();
            for (int i = s.pointsLog.size() - 1; i >= 0; i--) {
                Map<String, Object> row = new LinkedHashMap<>(s.pointsLog.get(i));
                if (user.equals(row.remove("userId"))) l.add(row);
            }
            return Envelope.page(r, l);
        });
    }

    private static List<Object> list(JsonArray a) {
        List<Object> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    private JsonArray packages(String key) {
        JsonArray a = s.seedArray(key);
        for (JsonElement e : a) {
            e.getAsJsonObject().addProperty("cardImage", s.fileUrl("card-" + e.getAsJsonObject().get("id").getAsString() + ".png"));
        }
        return a;
    }

    /** QUERY_VIP_TAOCAN_BUY / QUERY_VIP_JIA_YOU_BAO_BUY {thailId, payType "wx"|"zfb"} -> PayResultEntity. */
    private Object buy(Req r, String key) {
        String id = r.idStr("thailId"), payType = r.str("payType");
        JsonObject p = null;
        for (JsonElement e : s.seed.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) p = e.getAsJsonObject();
        }
        if (p == null) throw Envelope.fail("套餐不存在");
        if (!payType.equals("wx") && !payType.equals("zfb")) throw Envelope.fail("不支持的支付方式");
        String tradeNo = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.nextId();
        String amount = p.get("price").getAsBigDecimal().toPlainString(), title = p.get("name").getAsString();
        orders.put(tradeNo, Envelope.map("tradeNo", tradeNo, "userId", s.user(r).id, "title", title, "amount", amount,
                "payType", payType, "paid", false, "created", Envelope.now()));
        JsonObject pay = s.seed.getAsJsonObject("pay");
        if (payType.equals("wx")) {
            Map<String, String> sign = new TreeMap<>();
            sign.put("appid", pay.get("wxAppId").getAsString());
            sign.put("partnerid", pay.get("wxPartnerId").getAsString());
            // The prepay id is built locally from the trade number, whereas WeChat Pay issues a
            // real prepay id from its unified-order call, so the WeChat SDK cannot open a payment
            // with these parameters.
            sign.put("prepayid", "wx" + tradeNo);
            sign.put("package", "Sign=WXPay");
            sign.put("noncestr", s.randomDigits(16));
            sign.put("timestamp", String.valueOf(new Date().getTime() / 1000));
            StringBuilder sb = new StringBuilder();
            sign.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
            String signature = hex(digest("MD5", sb + "key=" + pay.get("wxKey").getAsString())).toUpperCase();
            return Envelope.map("tradeNo", tradeNo, "zfbParam", null, "wxParam", Envelope.map(
                    "appid", sign.get("appid"), "partnerId", sign.get("partnerid"), "prepayId", sign.get("prepayid"),
                    "packageVal", sign.get("package"), "nonceStr", sign.get("noncestr"), "timestamp", sign.get("timestamp"),
                    "sign", signature));
        }
        String biz = Envelope.GSON.toJson(Envelope.map("out_trade_no", tradeNo, "total_amount", amount, "subject", title,
                "product_code", "QUICK_MSECURITY_PAY"));
        String order = "app_id=" + pay.get("alipayAppId").getAsString() + "&biz_content=" + enc(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(Envelope.now()) + "&version=1.0";
        // The sign here is a Base64 SHA-256 digest of the order string followed by the WeChat key;
        // Alipay's RSA2 sign type, named in the order string, is instead an RSA signature over
        // SHA-256 made with the merchant's private key.
        String signature = Base64.getEncoder().encodeToString(digest("SHA-256", order + pay.get("wxKey").getAsString()));
        return Envelope.map("tradeNo", tradeNo, "wxParam", null, "zfbParam", order + "&sign=" + enc(signature));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
