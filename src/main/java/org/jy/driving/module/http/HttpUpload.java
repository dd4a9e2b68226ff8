/*
 * Uploads one file as a multipart form POST and reports the server's reply on the main thread. A
 * single shared instance lazily creates a Handler bound to the main Looper. Each post builds a new
 * request with client-identity and token headers and a new OkHttpClient with long timeouts and a
 * cookie store keyed by host, then enqueues the call. On the OkHttp worker thread the body is read
 * as the usual status/msg/data envelope, and every outcome is forwarded through the Handler, so
 * the callback always runs on the main thread.
 */
package org.jy.driving.module.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.util.OKHttpCookieStore;

import io.bugtags.agent.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.AppUtils;
import org.jy.driving.util.ConfigManager;

public class HttpUpload {
    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    private static volatile HttpUpload instance = null;
    /**
     * Created on the first post and reused afterwards; all callback calls go through it to reach
     * the main thread.
     */
    private Handler mCallbackHandler;

    public static HttpUpload getInstance() {
        if (instance == null) {
            synchronized (HttpUpload.class) {
                if (instance == null) {
                    instance = new HttpUpload();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the result arrives later through callback, whose success value is the
     * server's data as a String. context is kept by the cookie jar for the lifetime of the call.
     */
    public void post(final Context context, final String url, String filename, File file, final MyCallback
            callback) {
        if (mCallbackHandler == null) {
            mCallbackHandler = new Handler(Looper.getMainLooper());
        }
        MediaType mediaType = MediaType.parse("application/octet-stream");
        // The file is sent as raw bytes under the form field "file", with the caller's filename.
        RequestBody fileBody = RequestBody.create(mediaType, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", filename, fileBody)
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("User-Agent", "parent/" + AppUtils.getCurrentVersion() + " ( " + "Android" + "; " +
                        AppUtils.getSystemInfo() + " )")
                .addHeader("token", ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance
                        ()));
        Request request;
        // builder is declared as Request.Builder, so this test is false and the request is built
        // through OkHttp3Instrumentation.
        if (!(builder instanceof Request.Builder)) {


            request = builder.build();
        } else {

            request = OkHttp3Instrumentation.build((Request.Builder) builder);
        }


        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // A new client for each upload: connects may take up to 300 seconds and writes up to 150
        // seconds.
        OkHttpClient okHttpClient = httpBuilder.connectTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(150, TimeUnit.SECONDS).cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Cookies are saved and loaded by host alone, so every path on the same
                        // host shares them.
                        OKHttpCookieStore.saveCookie(context, url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return OKHttpCookieStore.getCookie(context, url.host());
                    }
                }).build();
        Call call;
        if (!(okHttpClient instanceof OkHttpClient)) {


            call = okHttpClient.newCall(request);
        } else {

            // As above, the instanceof test is true, so the call is created through
            // OkHttp3Instrumentation.
            call = OkHttp3Instrumentation.newCall((OkHttpClient) okHttpClient, request);
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The whole body is read as text; an IOException while reading it leaves
                    // onResponse without any callback call.
                    JSONObject resultJSON = new JSONObject(response.body().string());
                    if (resultJSON.optInt("status") == 0) {
                        resultJSON.optJSONObject("data");
                        // data is read as a string path; getString throws JSONException when data
                        // is missing, which ends in the parse-error branch with code 0.
                        final String path = resultJSON.getString("data");
                        // onResponse runs on an OkHttp worker thread, so the result is posted to
                        // the main-thread Handler.
                        mCallbackHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(path, "success");
                            }
                        });

                    } else {
                        final int code = resultJSON.optInt("status");
                        final String msg = resultJSON.optString("msg");
                        mCallbackHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(code, msg);
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCallbackHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Parse errors report code 0 here, unlike BaseRequest, which uses
                            // -111.
                            callback.onError(0, "解析错误");
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as timeouts report -111 with the same message BaseRequest
                // gives for a body that is not JSON.
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-111, "响应数据格式错误");
                    }
                });
            }
        });


    }
}
