/*
 * Loads the banner ads for the learning tab through HttpManager and passes the list to the view
 * only while that view is attached. Error code 1005 sends the user to the login screen; every
 * other error ends here with nothing shown.
 */
package org.jy.driving.presenter;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.train.ITrainView;
import org.jy.driving.util.Url;

/**
 * Presenter for the 学车 tab: the banner ads at its top (ads of type 2).
 */
public class TrainPresenter extends BasePresenter<ITrainView> {

    public void getAdvs() {
        // The anonymous TypeToken below keeps the full ArrayList<AdvsModule> type at runtime,
        // which erasure would otherwise lose, so the reply parses into AdvsModule objects.
        HttpManager.getInstance().sendRequest(new GetNormalRequest<ArrayList<AdvsModule>>(
                Url.TRAIN_ADVS + "&",
                new TypeToken<ArrayList<AdvsModule>>() {
                }.getType()
        ), new MyCallback<List<AdvsModule>>() {
            @Override
            public void onSuccess(List<AdvsModule> result, String message) {
                // getRealView is null once the screen has detached, so a late reply is dropped
                // instead of reaching a dead view.
                if (getRealView() != null) {
                    getRealView().showAdvs(result);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    // The launch starts from the application context rather than an Activity, so
                    // Android needs FLAG_ACTIVITY_NEW_TASK to start it.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                }
            }
        });
    }
}
