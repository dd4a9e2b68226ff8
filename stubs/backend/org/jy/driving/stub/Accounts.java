// Stand-in for the app's backend server: the student accounts, their tokens and the login codes issued.
package org.jy.driving.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A user is the JSON record of users.json: the profile fields user/info serves (UserInfoModule's names)
 * plus "userId" and the current "token". Shared by every area: {@link #byToken} is how a handler finds
 * the caller.
 */
final class Accounts {
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    /** The last phone that proved its code at login but has no account: user/register creates it. */
    private String verifiedPhone;
    private int nextUserId;

    void reset(JsonObject seed) {
        users.clear();
        codes.clear();
        verifiedPhone = null;
        nextUserId = 1;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            JsonObject record = user.getAsJsonObject().deepCopy();
            users.add(record);
            nextUserId = Math.max(nextUserId, record.get("userId").getAsInt() + 1);
        }
    }

    /** The user whose current token this is, or null (the caller then replies 1005). */
    JsonObject byToken(String token) {
        if (token == null) {
            return null;
        }
        for (JsonObject user : users) {
            if (user.has("token") && token.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** Every account. */
    List<JsonObject> all() {
        return users;
    }

    JsonObject byPhone(String phone) {
        for (JsonObject user : users) {
            if (user.get("phone").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** A new 6-digit login code for the phone; it replaces the one issued before. */
    String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    String lastCode(String phone) {
        return codes.get(phone);
    }

    /** True when the code is the one issued to the phone; a code works for one login only. */
    boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    void setVerifiedPhone(String phone) {
        verifiedPhone = phone;
    }

    String verifiedPhone() {
        return verifiedPhone;
    }

    /** Gives the user a new token; the one before stops working. */
    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        return token;
    }

    /** A new account for the phone with an empty profile. */
    JsonObject create(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(nextUserId++));
        user.addProperty("phone", phone);
        user.addProperty("name", "");
        user.addProperty("faceId", "");
        user.addProperty("photo", "");
        user.addProperty("userType", 1);
        user.addProperty("subject", 1);
        users.add(user);
        if (phone.equals(verifiedPhone)) {
            verifiedPhone = null;
        }
        return user;
    }

    /** The login answer (UserModule): who is logged in and the token to send from now on. */
    static JsonObject userModule(JsonObject user) {
        JsonObject module = new JsonObject();
        for (String field : new String[]{"userId", "token", "name", "phone", "faceId"}) {
            if (user.has(field)) {
                module.add(field, user.get(field));
            }
        }
        return module;
    }

    /** The profile (UserInfoModule): the record without its token. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("token");
        return info;
    }
}
