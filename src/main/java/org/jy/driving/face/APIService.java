/*
 * Runs face searches with OkHttp on a single background thread and hands the outcome back on the
 * main thread. LogBaidu queues the work. search builds the request from LoginBaiduParam, getting
 * an access token through accessToken first, then posts it and checks the reply's error_code. The
 * token is fetched once and cached in the shared instance. Because every call runs on the one
 * executor thread, the lazy fetch and the searches never overlap.
 */
package org.jy.driving.face;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.face.exception.FaceError;
import org.jy.driving.face.model.LoginBaiduParam;
import org.jy.driving.face.model.RegResult;
import org.jy.driving.face.utils.OnResultListener;
import org.jy.driving.util.ConfigManager;

/**
 * The face-search service: a photo is searched in the school's face group (Config.groupID) against
 * the logged-in student's registered face (the "faceid" of the login). Its address is the
 * "driving.faceUrl" system property when set, else the service's own.
 */
public class APIService {
    public static final String FACE_URL_PROPERTY = "driving.faceUrl";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by the synchronized getInstance, so all callers share one client, one
     * executor and one cached token.
     */
    private static APIService instance;

    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * One thread, so searches run strictly in the order they were queued, and mAccessToken is only
     * read and written from this thread.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAccessToken;

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    private static String baseUrl() {
        return System.getProperty(FACE_URL_PROPERTY, "https://aip.baidubce.com/");
    }

    /**
     * Searches the face in the photo at path. The listener gets the reply (its JSON in getJsonRes,
     * the matched users with their scores under "result") or, when the call fails or the service
     * answers an error (no face in the photo, no registered face), a FaceError; both on the main
     * thread.
     */
    public void LogBaidu(final OnResultListener<RegResult> listener, final String path) {
        // OkHttp's execute blocks, so the whole search stays off the calling thread.
        mExecutor.execute(() -> {
            try {
                RegResult result = search(path);
                mHandler.post(() -> listener.onResult(result));
            } catch (FaceError error) {
                mHandler.post(() -> listener.onError(error));
            }
        });
    }

    private RegResult search(String path) throws FaceError {
        LoginBaiduParam param = new LoginBaiduParam();
        param.setImageFile(path);
        param.setBase64Img("BASE64");
        param.setGroupId(Config.groupID);
        param.setUid(ConfigManager.getStringSharedPreferences("faceid", BaseApplication.getInstance()));
        param.setToken(accessToken());
        // The search needs the "image" entry of the parameters. When it is absent, nothing is
        // sent.
        if (param.getStringParams().get("image") == null) {
            throw new FaceError("no photo at " + path);
        }
        JSONObject body = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : param.getStringParams().entrySet()) {
                // The token travels in the query string, so it is left out of the JSON body.
                if (!entry.getKey().equals("access_token")) {
                    body.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            throw new FaceError("bad request", e);
        }
        String reply = post(new Request.Builder()
                .url(baseUrl() + "rest/2.0/face/v3/search?access_token=" + param.getStringParams().get("access_token"))
                .post(RequestBody.create(JSON, body.toString()))
                .build());
        JSONObject json = parse(reply);
        // optInt gives 0 when error_code is absent, so a reply without it counts as success. The
        // HTTP status itself is never checked.
        if (json.optInt("error_code") != 0) {
            throw new FaceError(json.optString("error_msg", "face search failed"));
        }
        RegResult result = new RegResult();
        // The raw reply is kept as text. Parsing the matches under "result" is left to the
        // listener.
        result.setJsonRes(reply);
        return result;
    }

    /** The service's access token for Config's key and secret, asked for once and kept. */
    private String accessToken() throws FaceError {
        // A failed fetch leaves mAccessToken null, so the next search asks again. A fetched token
        // is kept for the life of the instance.
        if (mAccessToken == null) {
            JSONObject json = parse(post(new Request.Builder()
                    .url(baseUrl() + "oauth/2.0/token")
                    .post(new FormBody.Builder()
                            .add("grant_type", "client_credentials")
                            .add("client_id", Config.apiKey)
                            .add("client_secret", Config.secretKey)
                            .build())
                    .build()));
            // A null fallback makes a reply without the "access_token" key come back as null,
            // which is the only failure signal checked here.
            String token = json.optString("access_token", null);
            if (token == null) {
                throw new FaceError(json.optString("error_description", "no access token"));
            }
            mAccessToken = token;
        }
        return mAccessToken;
    }

    private String post(Request request) throws FaceError {
        try (Response response = mClient.newCall(request).execute()) {
            // try-with-resources closes the response. A missing body becomes an empty string,
            // which parse then rejects as unreadable.
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            throw new FaceError("face service unreachable", e);
        }
    }

    private static JSONObject parse(String reply) throws FaceError {
        try {
            return new JSONObject(reply);
        } catch (JSONException e) {
            throw new FaceError("unreadable reply: " + reply, e);
        }
    }
}
