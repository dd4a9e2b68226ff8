/*
 * Asks the remote API for the latest client version and tells the view either to show the update
 * or that none is offered. The request carries the stored token, fixed type and clientOs values
 * and the current app version.
 */
package org.jy.driving.presenter;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.mvp.BaseMVPModel;
import org.jy.driving.base.mvp.BaseObserver;
import org.jy.driving.module.db_module.UpdateVersionModule;
import org.jy.driving.ui.main.ISplashView;
import org.jy.driving.util.AppUtils;
import org.jy.driving.util.ConfigManager;

public class SplashPresenter extends BasePresenter<ISplashView> {

    public SplashPresenter(ISplashView baseView) {
        super(baseView);
    }

    public void getUpdateVersion() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        map.put("type", "2");
        map.put("clientOs", "1");
        map.put("clientVersion", AppUtils.getCurrentVersion());
        addDisposable(apiServer.getUpdateVersion(map), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseMVPModel result) {
                UpdateVersionModule module = (UpdateVersionModule) result.getResult();
                // showUpdate runs only when AppUtils.compareVersion(server version, current
                // version) returns true. Otherwise upDateError is called, which is the same
                // callback used for a failed request. The view therefore cannot tell "no update"
                // apart from a request error.
                if (AppUtils.compareVersion(module.getClientVersion(), AppUtils.getCurrentVersion())) {
                    if (getRealView() != null) {
                        getRealView().showUpdate(module);
                    }
                } else {
                    if(getRealView() != null){
                        getRealView().upDateError();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if(getRealView() != null){
                    getRealView().upDateError();
                }
            }
        });
    }
}
