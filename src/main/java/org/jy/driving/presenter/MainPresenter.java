/*
 * Fetches the current user's profile using the stored token and caches it in shared preferences.
 * The view is used only to show errors.
 */
package org.jy.driving.presenter;

import com.google.gson.Gson;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.mvp.BaseMVPModel;
import org.jy.driving.base.mvp.BaseObserver;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.util.ConfigManager;

public class MainPresenter extends BasePresenter<BaseView> {

    public MainPresenter(BaseView baseView) {
        super(baseView);
    }

    /**
     * On success the profile is stored as JSON under "user_json" and its userType under "user_type"
     * without notifying the view; only errors reach it.
     */
    public void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Sends whatever token is stored under "token", which LoginPresenter writes after a
        // successful login.
        map.put("token", ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        addDisposable(apiServer.getUserInfo(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseMVPModel result) {
                UserInfoModule module = (UserInfoModule) result.getResult();
                ConfigManager.setStringSharedPreferences("user_json", new Gson().toJson(module), BaseApplication.getInstance());
                // userType is stored as its decimal string, so anything reading "user_type" must
                // parse it back.
                ConfigManager.setStringSharedPreferences("user_type", String.valueOf(module.getUserType()), BaseApplication.getInstance());
            }

            @Override
            public void onError(String msg) {
                if (getRealView() != null) {
                    getRealView().showToast(msg);
                }
            }
        });
    }

}
