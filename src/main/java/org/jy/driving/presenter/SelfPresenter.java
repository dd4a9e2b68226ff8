/*
 * Loads the user's profile and uploads an image file, both through the remote API using the token
 * from shared preferences. Each request is registered with addDisposable. Every view callback
 * first checks that getRealView() is not null.
 */
package org.jy.driving.presenter;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.mvp.BaseMVPModel;
import org.jy.driving.base.mvp.BaseObserver;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.ui.self.ISelfView;
import org.jy.driving.util.AppUtils;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.RetrofitUtil;

public class SelfPresenter extends BasePresenter<ISelfView> {

    public SelfPresenter(ISelfView baseView) {
        super(baseView);
    }

    /**
     * Caches the profile as JSON under "user_json" (which the tab reads), then shows it.
     */
    public void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        addDisposable(apiServer.getUserInfo(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseMVPModel model) {
                UserInfoModule module = (UserInfoModule) model.getResult();
                ConfigManager.setStringSharedPreferences("user_json", new Gson().toJson(module), BaseApplication.getInstance());
                if (getRealView() != null) {
                    getRealView().showUserInfo(module);
                }
            }

            @Override
            public void onError(String msg) {
                if (getRealView() != null) {
                    getRealView().showToast(msg);
                }
            }
        });
    }

    /**
     * Sends a multipart request with three text parts plus the file itself, which RetrofitUtil
     * builds. The text parts are a User-Agent string of the form "parent/<app version> ( Android;
     * <system info> )", the file's name and the stored token.
     */
    public void postHeader(File file) {
        HashMap bodyMap = new HashMap<>();
        bodyMap.put("User-Agent", RetrofitUtil.convertToRequestBody("parent/" + AppUtils.getCurrentVersion() + " ( Android; " + AppUtils.getSystemInfo() + " )"));
        bodyMap.put("file", RetrofitUtil.convertToRequestBody(file.getName()));
        bodyMap.put("token", RetrofitUtil.convertToRequestBody(ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance())));
        addDisposable(apiServer.upLoadImg(bodyMap, RetrofitUtil.filesToMultipartBodyParts(file, "tupian.key")), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseMVPModel model) {
                if (getRealView() != null) {
                    // The server's reason text is passed on as the success message.
                    getRealView().showUpLoadSuccess(model.getReason());
                }
            }

            @Override
            public void onError(String msg) {
                if (getRealView() != null) {
                    // An empty error message is replaced by a fixed fallback text, so the toast is
                    // not blank.
                    getRealView().showToast(msg.isEmpty() ? "图片设置失败" : msg);
                }
            }
        });
    }
}
