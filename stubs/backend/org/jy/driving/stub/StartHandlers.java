// Stand-in for the app's backend server: the start path (update check and APK download, login by SMS
// code, registration and its pickers, the profile, avatar upload, session check).
package org.jy.driving.stub;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Seed: stubs/backend-data/backend/start.json ("version", "areas", "trainTypes"); accounts: users.json. */
final class StartHandlers implements Backend.Area {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private final Backend backend;
    private JsonObject seed;
    private JsonObject version;
    /** Uploaded images by file name, served under "upload/NAME". */
    private final Map<String, Call.Part> uploads = new HashMap<>();

    StartHandlers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void reset() {
        seed = Backend.seed("start.json");
        version = seed.getAsJsonObject("version");
        uploads.clear();
    }

    void setClientVersion(String clientVersion) {
        version.addProperty("clientVersion", clientVersion);
    }

    @Override
    public void addRoutes(Router r) {
        r.get("index/updateVersion", this::updateVersion);
        r.get("download/app.apk", this::downloadApk);
        r.get("user/login/code/{phone}", this::loginCode);
        r.post("user/login", this::login);
        r.get("user/login/auth", this::auth);
        r.post("user/register", this::register);
        r.any("index/city/areas", call -> call.ok(seed.getAsJsonArray("areas")));
        r.any("index/trainTypes", call -> call.ok(seed.getAsJsonArray("trainTypes")));
        r.any("user/info", this::info);
        r.post("user/uploadImage", this::uploadImage);
        r.get("upload/{name}", this::uploaded);
    }

    /** UpdateVersionModule: the version the server offers and where its APK is. */
    private void updateVersion(Call call) throws IOException {
        JsonObject module = version.deepCopy();
        module.addProperty("downloadUrl", backend.baseUrl() + "download/app.apk");
        call.ok(module);
    }

    /** The APK file; "Range: bytes=N-" (the app resuming a download) gets the rest from N. */
    private void downloadApk(Call call) throws IOException {
        byte[] apk = Backend.dataFile("app.apk");
        String range = call.header("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Math.min(Integer.parseInt(range.substring(6, range.length() - 1)), apk.length);
            call.header("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
            call.send(206, APK_TYPE, Arrays.copyOfRange(apk, from, apk.length));
            return;
        }
        call.send(200, APK_TYPE, apk);
    }

    private void loginCode(Call call) throws IOException {
        backend.accounts.issueCode(call.path("phone"));
        call.ok("验证码已发送", null);
    }

    /** phone + the code this server issued: UserModule with a new token; 1004 for a phone with no account. */
    private void login(Call call) throws IOException {
        String phone = call.param("phone");
        if (phone == null || !backend.accounts.useCode(phone, call.param("code"))) {
            call.fail(Call.FAILED, "验证码错误");
            return;
        }
        JsonObject user = backend.accounts.byPhone(phone);
        if (user == null) {
            backend.accounts.setVerifiedPhone(phone);
            call.fail(Call.NOT_REGISTERED, "该手机号未注册");
            return;
        }
        backend.accounts.login(user);
        call.ok("登录成功", Accounts.userModule(user));
    }

    /** AuthModule: the session behind the token, 1005 when there is none. */
    private void auth(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        call.ok(Accounts.userModule(user));
    }

    /**
     * Fills in the profile (idCard, stuname, trainType, areaCode) of the caller's account (by token), or
     * creates the account of the phone in "mobile" or else of the phone that just proved its login code;
     * answers UserModule with a token, so the student is logged in.
     */
    private void register(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            String mobile = call.param("mobile");
            String phone = mobile != null && mobile.length() > 1 ? mobile : backend.accounts.verifiedPhone();
            if (phone == null) {
                call.fail(Call.FAILED, "请先用手机验证码登录");
                return;
            }
            if (backend.accounts.byPhone(phone) != null) {
                call.fail(Call.FAILED, "该手机号已注册");
                return;
            }
            user = backend.accounts.create(phone);
        }
        setIfGiven(user, "idCard", call.param("idCard"));
        setIfGiven(user, "name", call.param("stuname"));
        setIfGiven(user, "trainType", call.param("trainType"));
        setIfGiven(user, "areaCode", call.param("areaCode"));
        backend.accounts.login(user);
        call.ok("提交成功", Accounts.userModule(user));
    }

    private static void setIfGiven(JsonObject user, String field, String value) {
        if (value != null && !value.isEmpty()) {
            user.addProperty(field, value);
        }
    }

    /** UserInfoModule: the caller's profile with study hours. */
    private void info(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        call.ok(Accounts.userInfo(user));
    }

    /** Stores the file part as the caller's avatar; its URL comes back in msg (what the app shows) and data. */
    private void uploadImage(Call call) throws IOException {
        JsonObject user = backend.accounts.byToken(call.token());
        if (user == null) {
            call.needLogin();
            return;
        }
        if (call.files().isEmpty()) {
            call.fail(Call.FAILED, "图片设置失败");
            return;
        }
        Call.Part part = call.files().values().iterator().next();
        int dot = part.fileName.lastIndexOf('.');
        String name = "avatar-" + user.get("userId").getAsString() + "-" + (uploads.size() + 1)
                + (dot >= 0 ? part.fileName.substring(dot) : "");
        uploads.put(name, part);
        String url = backend.baseUrl() + "upload/" + name;
        user.addProperty("photo", url);
        call.ok(url, url);
    }

    private void uploaded(Call call) throws IOException {
        Call.Part part = uploads.get(call.path("name"));
        if (part == null) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        call.send(200, part.contentType, part.bytes);
    }
}
