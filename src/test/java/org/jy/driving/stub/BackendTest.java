/*
 * Sends real HTTP requests with OkHttp to the backend and checks the JSON replies. Each test
 * starts from the seed state. Sign-in is checked with a wrong and then the issued code, followed
 * by the user info and an avatar upload. Registration is checked for a phone with no account.
 * form, get, post and call build the requests against baseUrl and parse every reply body as a JSON
 * object.
 */
package org.jy.driving.stub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;

/** Drives the stand-in backend the way the app does: form posts, "//" paths, multipart upload. */
public class BackendTest {
    /**
     * One client for all calls in a test instance; no cookies or tokens are kept between calls, so
     * each request carries its own token.
     */
    private final OkHttpClient client = new OkHttpClient();
    private Backend backend;

    @Before
    public void setUp() {
        // start() is followed by reset(), so a user registered or an avatar uploaded in one test
        // does not leak into the next.
        backend = Backend.start();
        backend.reset();
    }

    @Test
    public void loginWithIssuedCodeThenUserInfoAndAvatar() throws IOException {
        // An empty token is refused with status 1005, before any login.
        assertEquals(1005, post("user/info", form("token", "")).get("status").getAsInt());

        get("user/login/code/13800000002");
        // Reads back the code the backend issued for the phone, since it is random.
        String code = Backend.lastCode("13800000002");
        // Always differs from the issued code: an issued 000000 makes the wrong guess 111111, and
        // any other code makes it 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(1001, post("user/login", form("phone", "13800000002", "code", wrong, "token", "")).get("status").getAsInt());

        JsonObject login = post("user/login", form("phone", "13800000002", "code", code, "token", ""));
        assertEquals(0, login.get("status").getAsInt());
        // The token from a successful login is what user/info and the upload identify the user by.
        String token = login.getAsJsonObject("data").get("token").getAsString();

        JsonObject info = post("user/info", form("token", token)).getAsJsonObject("data");
        assertEquals("李四", info.get("name").getAsString());
        // A student with no training recorded yet starts with a total time of 0.
        assertEquals(0, info.get("totaltime").getAsInt());

        byte[] image = {1, 2, 3, 4, 5};
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("tupian.key", "head.png", RequestBody.create(MediaType.parse("image/png"), image))
                .build();
        // The reply's msg field carries the URL where the uploaded image can be fetched.
        String url = post("user/uploadImage", upload).get("msg").getAsString();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // The fetched image must match the uploaded bytes exactly, byte for byte.
            assertArrayEquals(image, response.body().bytes());
        }
        // The upload also becomes the user's photo, under the same URL.
        assertEquals(url, post("user/info", form("token", token)).getAsJsonObject("data").get("photo").getAsString());
    }

    @Test
    public void unregisteredPhoneRegistersAfterProvingItsCode() throws IOException {
        get("user/login/code/13900000009");
        JsonObject login = post("user/login", form("phone", "13900000009", "code", Backend.lastCode("13900000009")));
        // A correct code for a phone with no account gives status 1004 rather than a token.
        assertEquals(1004, login.get("status").getAsInt());

        // The path starts with "/", so appending it to baseUrl, which ends in a slash, gives a
        // doubled slash. The empty token shows that the registration is tied to the phone whose
        // code was just proven.
        JsonObject register = post("/user/register", form("token", "", "idCard", "110101200001011234",
                "stuname", "王五", "trainType", "C1", "areaCode", "110101", "mobile", "0"));
        assertEquals(0, register.get("status").getAsInt());
        String token = register.getAsJsonObject("data").get("token").getAsString();

        // A GET with the token in the query string reaches the same user info as the form POST.
        JsonObject info = get("user/info?token=" + token).getAsJsonObject("data");
        assertEquals("13900000009", info.get("phone").getAsString());
        assertEquals("王五", info.get("name").getAsString());
        assertNotNull(get("user/login/auth?token=" + token).get("data"));
    }

    /**
     * Arguments alternate name, value; an odd count makes pairs[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static FormBody form(String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        return form.build();
    }

    private JsonObject get(String path) throws IOException {
        return call(new Request.Builder().url(backend.baseUrl() + path).build());
    }

    private JsonObject post(String path, RequestBody body) throws IOException {
        return call(new Request.Builder().url(backend.baseUrl() + path).post(body).build());
    }

    private JsonObject call(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            // The body is parsed whatever the HTTP status; try-with-resources closes the response
            // after the body has been read.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
