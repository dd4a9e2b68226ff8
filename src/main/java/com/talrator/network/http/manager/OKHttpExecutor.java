/*
 * Sends HTTP requests described by AbstractRequest through one shared OkHttp client and reports
 * the outcome to a MyCallback. sendRequest first handles test-mode requests and offline devices
 * without any network call. Otherwise it merges parameters, adds headers, builds a JSON or form
 * body, picks the method and enqueues the call asynchronously. Every path that has a callback ends
 * in request.parseResult or onError, followed by onFinished. These run on the main thread when the
 * callback asks for it and the current thread is not main. The returned holder lets the caller
 * cancel the enqueued call.
 */
package com.talrator.network.http.manager;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.request.AbstractRequest;
import com.talrator.network.http.request.Cancelable;
import com.talrator.network.http.request.RequestHandlerHolder;
import com.talrator.network.util.LogUtil;
import com.talrator.network.util.NetUtil;
import com.talrator.network.util.OKHttpCookieStore;

import io.bugtags.agent.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * OKhttp请求执行器
 */
class OKHttpExecutor implements IRequestExecutor {

    /**
     * Application context taken from the first getInstance call; used for the network check and
     * the cookie store.
     */
    private Context mContext;
    private static OKHttpExecutor instance;

    private OKHttpExecutor(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to a shorter-lived context such as an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Lazily creates the single executor with double-checked locking; the context passed on any
     * later call is ignored because the instance already exists.
     */
    public static OKHttpExecutor getInstance(Context context) {
        if (instance == null) {
            synchronized (OKHttpExecutor.class) {
                if (instance == null) {
                    instance = new OKHttpExecutor(context);
                }
            }
        }
        return instance;
    }

    private final static String TAG = "OKHttpExecutor";
    /**
     * Applied only as the connect timeout of the shared client, in milliseconds.
     */
    public final static int TIMEOUT = 30000;//30秒
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Set by init; when true, every body parameter is logged before the request is sent.
     */
    private boolean debugEnable;

    /**
     * Created on the first sendRequest and bound to the main looper; every callback posted to the
     * main thread goes through it.
     */
    private Handler mCallbackHandler;
    /**
     * Built once on the first send and reused, so its cookie jar is shared by every later request.
     */
    private OkHttpClient mOkHttpClient;

    @Override
    public void init(Application application, boolean debugEnable) {
        this.debugEnable = debugEnable;
        // Passes 0 when debugging and 3 otherwise; what those levels let through is decided by
        // LogUtil.
        LogUtil.setLogLevel(debugEnable ? 0 : 3);
    }

    @Override
    public <DataType> RequestHandlerHolder sendRequest(final AbstractRequest request, final MyCallback<DataType> callback) {
        // Must exist before any early return below, because requestErrorCallback posts to it.
        if (mCallbackHandler == null) {
            mCallbackHandler = new Handler(Looper.getMainLooper());
        }

        // Test mode skips the network entirely and returns no holder; the test data is cast
        // unchecked to the callback's data type.
        if (request.isTestMode() && callback != null) {
            if (callback.callbackOnUIThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess((DataType)request.getTestData(), "success");
                        callback.onFinished();
                    }
                });
            }else {
                callback.onSuccess((DataType)request.getTestData(), "success");
                callback.onFinished();
            }
            return null;
        }

        // An offline device gets NETWORK_ERROR (-110) without any call being made, and null is
        // returned.
        if (!NetUtil.isNetworkAvailable(mContext)) {
            requestErrorCallback(ErrorCode.NETWORK_ERROR, "网络不可用", callback);
            return null;
        }

        HashMap<String, Object> params = request.getRequestParams();
        // Parameters added through addParam or addParamByObj go along; the request's own win.
        JSONObject defaults = request.getDefaultParams();
        if (defaults != null) {
            // Copies the request's map before merging so the request's own map is left unchanged.
            // Example: request params {a=1} and defaults {a=2, b=3} give {a=1, b=3}.
            params = params != null ? new HashMap<>(params) : new HashMap<String, Object>();
            for (Iterator<String> keys = defaults.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!params.containsKey(key)) {
                    params.put(key, defaults.opt(key));
                }
            }
        }

        // The cookie jar stores and loads cookies through OKHttpCookieStore, keyed by url.host()
        // and using the application context.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            OKHttpCookieStore.saveCookie(mContext, url.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            return OKHttpCookieStore.getCookie(mContext, url.host());
                        }
                    })
                    .build();
        }

        final Request.Builder requestBuilder = new Request.Builder()
                .url(request.getUrl());
        HashMap<String, String> headers = request.getHeaders();
        if (headers != null && headers.size() > 0) {
            for (Entry<String, String> header : headers.entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
        }
        RequestBody body = null;
        // With no parameters, the body stays null and falls through to the empty body below.
        if (params != null && params.size() > 0) {
            if (debugEnable) {
                trackParams(params);
            }

            // JSON mode serializes the whole map as one object; form mode sends each entry's
            // toString(), with null values sent as empty strings.
            if (request.isJSONParams()) {
                JSONObject jo = new JSONObject(params);
                body = RequestBody.create(JSON, jo.toString());
            }else {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                for (Entry<String, Object> param : params.entrySet()) {
                    bodyBuilder.add(param.getKey(), param.getValue() != null?param.getValue().toString() : "");
                }
                body = bodyBuilder.build();
            }
        }else {
            LogUtil.d(TAG, "##no body params");
        }

        // OkHttp requires a non-null body for POST, PUT and OPTIONS, so a zero-byte body is used;
        // a POST with no parameters therefore sends zero bytes.
        if (body == null) {
            body = RequestBody.create(null, new byte[0]);
        }

        switch (request.getRequestMethod()) {
            case POST:
                requestBuilder.post(body);
                break;
            case PUT:
                requestBuilder.put(body);
                break;
            case DELETE:
                requestBuilder.delete(body);
                break;
            case OPTIONS:
                requestBuilder.method("OPTIONS", body);
                break;
            // GET keeps the builder's default method; the body built above is not attached.
            default://GET为默认请求方式
                break;
        }

        LogUtil.d(TAG, String.format("##method = %s, URL = %s", request.getRequestMethod(), request.getUrl()));
        // The request and the call are created through the instrumentation wrapper rather than by
        // calling OkHttp directly.
        Request req = OkHttp3Instrumentation.build(requestBuilder);
        OkHttpClient cli = mOkHttpClient;
        Call okCall = OkHttp3Instrumentation.newCall(cli, req);
        // enqueue runs the call on OkHttp's dispatcher threads, so both methods below run off the
        // main thread; this is why results may be posted through mCallbackHandler.
        okCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                int errorCode = ErrorCode.OTHER_ERROR;
                String errorInfo = "请求失败";
                // Classification looks at the IOException itself and at its cause.
                // A failure where neither is one of these reports OTHER_ERROR.
                if (e != null && (e instanceof SocketException || e.getCause() instanceof ConnectException || e.getCause() instanceof SocketException)) {
                    errorCode = ErrorCode.CONNECT_ERROR;
                    errorInfo = "连接失败";
                }else if (e != null && (e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException)) {
                    errorCode = ErrorCode.TIMEOUT_ERROR;
                    errorInfo = "连接超时";
                }
                requestErrorCallback(errorCode, errorInfo, callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                LogUtil.d(TAG, "##Response = "+response);
                // Only 2xx responses are parsed; any other status is reported through onError.
                if (response != null && response.isSuccessful()) {
                    try{
                        ResponseBody body = response.body();
                        // string() reads the whole body into memory and closes it.
                        String bodyString = body != null? body.string() : "";
                        LogUtil.d(TAG, "##ResponseBody = " + bodyString);
                        if (callback != null) {
                            if (callback.callbackOnUIThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                                // Held in a final local so the posted Runnable can use it.
                                final String s = bodyString;
                                mCallbackHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        request.parseResult(s, callback);
                                        callback.onFinished();
                                    }
                                });
                            }else {
                                request.parseResult(bodyString, callback);
                                callback.onFinished();
                            }
                        }
                    }catch(Throwable e) {
                        e.printStackTrace();
                        String errorInfo = "APP内部错误，回调或者解析响应异常";
                        requestErrorCallback(ErrorCode.CALLBACK_ERROR, errorInfo, callback);
                    }
                }else {
                    if (response != null) {
                        // For example, a 404 reaches onError as code 404 with the status message;
                        // the ErrorCode constants are negative, so they never collide with HTTP
                        // statuses.
                        requestErrorCallback(response.code(), response.message(), callback);
                        // The body is closed here because nothing reads it on this path.
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }else {
                        requestErrorCallback(ErrorCode.CALLBACK_ERROR, "响应对象为空", callback);
                    }
                }
            }
        });
        return new RequestHandlerHolder(new RequestCancelable(okCall));
    }

    private void trackParams(HashMap<String, Object> params) {
        Set<Entry<String, Object>> entries = params.entrySet();
        Iterator<Entry<String, Object>> it = entries.iterator();
        while (it.hasNext()) {
            Entry<String, Object> next = it.next();
            LogUtil.d(TAG, String.format("##key = %s, value = %s", next.getKey(), next.getValue()));
        }
    }

    /**
     * Delivers onError and then onFinished. It posts them to the main thread when the callback
     * asks for that and the caller is on another thread, and calls them directly otherwise. A null
     * callback drops the error.
     */
    private <DataType> void requestErrorCallback(final int errorCode,
                                                 final String message,
                                                 final MyCallback<DataType> callback) {
        if (callback != null) {
            if (callback.callbackOnUIThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                mCallbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(errorCode, message);
                        callback.onFinished();
                    }
                });
            }else {
                callback.onError(errorCode, message);
                callback.onFinished();
            }
        }
    }

    /**
     * Adapts an OkHttp Call to Cancelable so RequestHandlerHolder can cancel it; with a null call,
     * doCancel does nothing and isMyCanceled returns false.
     */
    public static class RequestCancelable implements Cancelable{

        Call mCall;

        public RequestCancelable(Call call) {
            this.mCall = call;
        }

        @Override
        public void doCancel() {
            if (mCall != null) {
                mCall.cancel();
            }
        }

        @Override
        public boolean isMyCanceled() {
            if (mCall != null) {
                return mCall.isCanceled();
            }
            return false;
        }
    }

    /**
     * 错误码，包括标准错误码和自定义错误码
     */
    private static class ErrorCode {
        /**
         * 网络连接不可用
         */
        public final static int NETWORK_ERROR = -110;
        /**
         * 正常连接失败，可能服务器地址不存在，socket建立失败等引起；
         */
        public final static int CONNECT_ERROR = -112;
        /**
         * 连接超时
         */
        public final static int TIMEOUT_ERROR = -113;
        /**
         * 请求成功，可是回调处理异常
         */
        public final static int CALLBACK_ERROR = -111;
        /**
         * 其他情况的出错
         */
        public final static int OTHER_ERROR = -1;
    }

}
