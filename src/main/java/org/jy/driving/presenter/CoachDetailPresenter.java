/*
 * Drives the coach detail screen: getCoachDetail fetches one page of a coach's data through a URL
 * built by Url.getCoachDetail, and postLike sends a like action for that coach. A detail failure
 * with code 1005 opens LoginActivity instead of showing the toast, while like failures always show
 * a toast.
 */
package org.jy.driving.presenter;

import android.content.Intent;

import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.Url;
import org.jy.driving.module.db_module.CoachDetailModule;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.home.ICoachDetailView;
import org.jy.driving.ui.main.LoginActivity;

public class CoachDetailPresenter extends BasePresenter<ICoachDetailView> {

    public void getCoachDetail(String coachNum, int pageNo, int pageSize) {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                Url.getCoachDetail(coachNum, pageNo, pageSize) + "&",
                CoachDetailModule.class

        ), new MyCallback<CoachDetailModule>() {
            @Override
            public void onSuccess(CoachDetailModule result, String message) {
                if (getRealView() != null) {
                    getRealView().showCoachDetail(result);
                }
            }


            @Override
            public void onError(int errorCode, String message) {
                // Error code 1005 is the one case that leaves the current screen: the view is not
                // told anything, and the login screen is opened instead.
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    // The intent is started from the application context rather than from an
                    // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                } else {
                    if (getRealView() != null) {
                        getRealView().showToast(message);
                    }
                }
            }
        });
    }


    public void postLike(String coachNum, int opType, int infoType) {
        HttpManager.getInstance().sendRequest(new PostNormalRequest(
                Url.postLike(coachNum, opType, infoType) + "&",
                new HashMap<String, Object>(),
                CommonModule.class
        ), new MyCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule result, String message) {
                if (getRealView() != null) {
                    getRealView().postLike();
                }
            }


            @Override
            public void onError(int errorCode, String message) {
                if (getRealView() != null) {
                    getRealView().showToast(message);
                }
            }
        });
    }
}
