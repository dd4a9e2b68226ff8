/*
 * Handles phone-and-code login against the remote API and keeps the results in shared preferences.
 * getCode asks the server to send a code and shows its reply. loginPost then sends the phone, the
 * code and any token already stored. On success it saves the returned token and face id before
 * telling the view. Every view callback first checks getRealView(), so a result that arrives while
 * it returns null is dropped.
 */
package org.jy.driving.presenter;

import android.content.Context;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.mvp.BaseMVPModel;
import org.jy.driving.base.mvp.BaseObserver;
import org.jy.driving.module.db_module.UserModule;
import org.jy.driving.ui.main.ILoginView;
import org.jy.driving.util.ConfigManager;

public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(ILoginView baseView) {
        super(baseView);
    }

    public void loginPost(String phoneNum, String phoneCode) {
        HashMap<String, Object> postParamsMap = new HashMap<>();
        postParamsMap.put("phone", phoneNum);
        postParamsMap.put("code", phoneCode);
        // This sends the token already stored under "token", which the success handler below
        // replaces.
        postParamsMap.put("token", ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        addDisposable(apiServer.getLogin(postParamsMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseMVPModel model) {
                // The token and face id are saved before onLoginSuccess, so any request the view
                // starts from that callback reads the new token.
                UserModule userModule = (UserModule) model.getResult();
                setToken(userModule.getToken());
                setFaceId(userModule.getFaceId());
                if (getRealView() != null) {
                    getRealView().onLoginSuccess(userModule, "登录成功");
                }
            }

            @Override
            public void onError(String msg) {
                if (getRealView() != null) {
                    getRealView().onLoginFail(msg);
                }
            }
        });
    }

    public void getCode(String phone) {
        addDisposable(apiServer.getLoginCode(phone), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseMVPModel model) {
                if (getRealView() != null) {
                    // Both outcomes only show a toast: the server's reason text on success, or the
                    // error message on failure.
                    getRealView().showToast(model.getReason());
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
     * Stored under "lastLoginName" in the application's preferences; getLastLoginName reads the
     * same key back.
     */
    public void setLastLoginName(String lastLoginName, Context context) {
        ConfigManager.setStringSharedPreferences("lastLoginName", lastLoginName, BaseApplication.getInstance());
    }

    public String getLastLoginName(Context context) {
        return ConfigManager.getStringSharedPreferences("lastLoginName", BaseApplication.getInstance());
    }

    public void setToken(String token) {
        ConfigManager.setStringSharedPreferences("token", token, BaseApplication.getInstance());
    }

    public void setFaceId(String faceId) {
        ConfigManager.setStringSharedPreferences("faceid", faceId, BaseApplication.getInstance());
    }
}
