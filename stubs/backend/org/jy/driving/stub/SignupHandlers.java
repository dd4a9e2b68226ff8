// Stand-in for the app's backend server: signing up for a driving school (quick sign-up with an SMS code, the
// last application, class types, the apply orders paid by WeChat and their pay parameters).
package org.jy.driving.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed: stubs/backend-data/backend/signup.json ("wechatPay" merchant settings). The schools and their class types
 * are the home area's ({@link HomeHandlers#institutions}): a class type there carries ClassDetailModule's fields but
 * "inscode", which is its school's; yard pictures are data files served under "signup/img/NAME". SMS codes are the
 * shared ones in {@link Accounts} (what the SMS to that phone said). The orders created here are kept in
 * {@link #orders}: each one carries SelfApplyOrderModule's fields ({@link ApplyOrder#listItem}) and the WeChat
 * pay parameters of ApplyOrderModule ({@link ApplyOrder#payParams}).
 */
final class SignupHandlers implements Backend.Area {
    /** payStatus of SelfApplyOrderModule (2 paid, 3 enrolled, 4 refunded come later, from WeChat and the school). */
    static final int UNPAID = 1;
    /** payType of SelfApplyOrderModule. */
    static final int DEPOSIT = 1;
    static final int FULL = 2;

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private JsonObject wechatPay;
    /** Every apply order, oldest first. */
    final List<ApplyOrder> orders = new ArrayList<>();
    /** The last application (ApplyInfoModule) by userId. */
    private final Map<String, JsonObject> lastApply = new HashMap<>();
    private int nextOrderId;

    /** One apply order: SelfApplyOrderModule's fields, its owner and the WeChat prepay it was offered with. */
    static final class ApplyOrder {
        int id;
        String orderId;
        String userId;
        int classTypeId;
        String classTypeName;
        String classTypePrice;
        String yardName;
        String totalFee;
        int payStatus;
        int payType;
        String name;
        String idCard;
        String phone;
        String inscode;
        /** ApplyOrderModule: appid, partnerid, prepayid, package, noncestr, timestamp, sign. */
        JsonObject payParams;

        /** The order as SelfApplyOrderModule. */
        JsonObject listItem() {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("orderId", orderId);
            item.addProperty("classTypeName", classTypeName);
            item.addProperty("classTypePrice", classTypePrice);
            item.addProperty("yardName", yardName);
            item.addProperty("totalFee", totalFee);
            item.addProperty("payStatus", payStatus);
            item.addProperty("payType", payType);
            return item;
        }
    }

    SignupHandlers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void reset() {
        wechatPay = Backend.seed("signup.json").getAsJsonObject("wechatPay");
        orders.clear();
        lastApply.clear();
        nextOrderId = 1;
    }

    @Override
    public void addRoutes(Router r) {
        r.get("index/student/apply/code/{phone}", this::sendCode);
        r.post("index/student/apply", this::fastApply);
        r.any("user/apply/lastApply", this::lastApply);
        r.get("index/classType/{id}", this::classType);
        r.get("signup/img/{name}", this::image);
        r.get("weixin/pay/code/{phone}", this::sendCode);
        r.post("weixin/pay/applyOrder", this::applyOrder);
    }

    /** Issues an SMS code to an 11-digit phone. */
    private void sendCode(Call call) throws IOException {
        String phone = call.path("phone");
        if (!phone.matches("1\\d{10}")) {
            call.fail(Call.FAILED, "手机号格式不正确");
            return;
        }
        backend.accounts.issueCode(phone);
        call.ok("验证码已发送", null);
    }

    /**
     * Quick sign-up: name, phone with its code, and the school by insCode or, when that is empty, by the name
     * typed in insName. Kept as the caller's last application.
     */
    private void fastApply(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        String name = call.param("name");
        String phone = call.param("phone");
        String insCode = call.param("insCode") == null ? "" : call.param("insCode");
        String insName = insCode.isEmpty() ? call.param("insName") : schoolName(insCode);
        if (name == null || name.trim().isEmpty()) {
            call.fail(Call.FAILED, "请输入姓名");
            return;
        }
        if (insName == null || insName.trim().isEmpty()) {
            call.fail(Call.FAILED, insCode.isEmpty() ? "请输入驾校名称" : "驾校不存在");
            return;
        }
        if (phone == null || !backend.accounts.useCode(phone, call.param("code"))) {
            call.fail(Call.FAILED, "验证码错误");
            return;
        }
        remember(user, insCode, insName, name, phone);
        call.ok("报名成功", null);
    }

    /** ApplyInfoModule of the caller's last application; data null when there is none. */
    private void lastApply(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        call.ok(lastApply.get(user.get("userId").getAsString()));
    }

    /** ClassDetailModule: the class type with its yard pictures as URLs. */
    private void classType(Call call) throws IOException {
        JsonObject detail = classTypeById(call.path("id"));
        if (detail == null) {
            call.fail(Call.FAILED, "班型不存在");
            return;
        }
        JsonArray urls = new JsonArray();
        for (JsonElement picture : detail.getAsJsonArray("yardPictures")) {
            urls.add(backend.baseUrl() + "signup/img/" + picture.getAsString());
        }
        detail.add("yardPictures", urls);
        call.ok(detail);
    }

    /** A yard picture the seed names. */
    private void image(Call call) throws IOException {
        String name = call.path("name");
        for (JsonObject classType : classTypes()) {
            for (JsonElement picture : classType.getAsJsonArray("yardPictures")) {
                if (picture.getAsString().equals(name)) {
                    call.send(200, "image/png", Backend.dataFile(name));
                    return;
                }
            }
        }
        call.send(404, "text/plain", new byte[0]);
    }

    /**
     * Signs the caller up for a class type (phone with its code, idCard, name, inscode, classTypeId, payType 1
     * deposit or 2 full): a new unpaid order; answers its WeChat pay parameters (ApplyOrderModule).
     */
    private void applyOrder(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        JsonObject classType = classTypeById(call.param("classTypeId"));
        if (classType == null) {
            call.fail(Call.FAILED, "班型不存在");
            return;
        }
        int payType;
        try {
            payType = Integer.parseInt(String.valueOf(call.param("payType")));
        } catch (NumberFormatException e) {
            payType = 0;
        }
        double price = classType.get("price").getAsDouble();
        double frontMoney = classType.get("frontMoney").getAsDouble();
        if (payType != DEPOSIT && payType != FULL || payType == DEPOSIT && frontMoney <= 0) {
            call.fail(Call.FAILED, "付款方式不正确");
            return;
        }
        String name = call.param("name");
        String idCard = call.param("idCard");
        if (name == null || name.length() < 2 || idCard == null || idCard.length() != 18) {
            call.fail(Call.FAILED, "请填写正确的姓名和身份证号");
            return;
        }
        String phone = call.param("phone");
        if (phone == null || !backend.accounts.useCode(phone, call.param("code"))) {
            call.fail(Call.FAILED, "验证码错误");
            return;
        }
        ApplyOrder order = new ApplyOrder();
        order.id = nextOrderId++;
        order.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", order.id);
        order.userId = user.get("userId").getAsString();
        order.classTypeId = classType.get("id").getAsInt();
        order.classTypeName = classType.get("trainType").getAsString() + classType.get("name").getAsString();
        order.classTypePrice = money(price);
        order.yardName = classType.get("yardName").getAsString();
        order.totalFee = money(payType == DEPOSIT ? frontMoney : price);
        order.payStatus = UNPAID;
        order.payType = payType;
        order.name = name;
        order.idCard = idCard;
        order.phone = phone;
        order.inscode = classType.get("inscode").getAsString();
        order.payParams = prepay();
        orders.add(order);
        remember(user, order.inscode, schoolName(order.inscode), name, phone);
        call.ok(order.payParams);
    }

    /** A new WeChat prepay for the merchant of the seed, signed as the app pay request is (MD5 with the key). */
    JsonObject prepay() {
        JsonObject params = new JsonObject();
        params.addProperty("appid", wechatPay.get("appid").getAsString());
        params.addProperty("noncestr", hex(16));
        params.addProperty("package", "Sign=WXPay");
        params.addProperty("partnerid", wechatPay.get("partnerid").getAsString());
        // The prepayid is made up here from the clock and random hex, whereas with WeChat Pay the
        // merchant's server gets prepay_id back from WeChat's unified order request; so these
        // parameters carry a well-formed sign but name no prepay that WeChat holds.
        params.addProperty("prepayid", "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + hex(12));
        params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
        }
        signed.append("key=").append(wechatPay.get("key").getAsString());
        params.addProperty("sign", md5(signed.toString()).toUpperCase());
        return params;
    }

    private void remember(JsonObject user, String insCode, String insName, String name, String phone) {
        JsonObject apply = new JsonObject();
        apply.addProperty("insCode", insCode);
        apply.addProperty("insName", insName);
        apply.addProperty("name", name);
        apply.addProperty("phone", phone);
        lastApply.put(user.get("userId").getAsString(), apply);
    }

    /** Every class type the schools list, each a copy with its school's "inscode". */
    private List<JsonObject> classTypes() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject school : backend.home.institutions) {
            for (JsonElement classType : school.getAsJsonArray("classTypes")) {
                JsonObject copy = classType.getAsJsonObject().deepCopy();
                copy.add("inscode", school.get("inscode"));
                all.add(copy);
            }
        }
        return all;
    }

    private JsonObject classTypeById(String id) {
        for (JsonObject classType : classTypes()) {
            if (classType.get("id").getAsString().equals(id)) {
                return classType;
            }
        }
        return null;
    }

    /** The short name of the school (as the student knows it), or null. */
    private String schoolName(String inscode) {
        for (JsonObject school : backend.home.institutions) {
            if (school.get("inscode").getAsString().equals(inscode)) {
                return school.get("shortName").getAsString();
            }
        }
        return null;
    }

    /** 3800.0 as "3800", 99.5 as "99.5". */
    private static String money(double amount) {
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : digest) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
