package org.jy.driving.face;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jy.driving.face.exception.FaceError;
import org.jy.driving.face.model.LoginBaiduParam;
import org.jy.driving.face.model.RegResult;
import org.jy.driving.face.utils.OnResultListener;

/**
 * The face service: searches the registered faces (group Config.groupID) for the one in a photo.
 * Its address is the "driving.faceSearchUrl" setting; without it every search fails.
 */
public class APIService {
    public static final String FACE_SEARCH_URL_PROPERTY = "driving.faceSearchUrl";
    private static APIService instance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    /**
     * Sends the photo at facePath to the face search; the reply's JSON (its "result" lists the
     * matching users with their scores) reaches the listener on the main thread.
     */
    public void LogBaidu(final OnResultListener<RegResult> listener, String facePath) {
        final String url = System.getProperty(FACE_SEARCH_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            listener.onError(new FaceError("人脸识别服务未设置"));
            return;
        }
        LoginBaiduParam param = new LoginBaiduParam();
        param.setImageFile(facePath);
        param.setBase64Img("BASE64");
        param.setGroupId(Config.groupID);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : param.getStringParams().entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        final Request request = new Request.Builder().url(url).post(form.build()).build();
        new Thread() {
            @Override
            public void run() {
                try (Response response = mClient.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final RegResult result = new RegResult();
                    result.setJsonRes(response.body().string());
                    mHandler.post(() -> listener.onResult(result));
                } catch (IOException e) {
                    mHandler.post(() -> listener.onError(new FaceError("人脸识别失败", e)));
                }
            }
        }.start();
    }
}
