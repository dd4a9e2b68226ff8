/*
 * Loads one page of coaches for the school given by inscode and passes the list to showCoachList.
 * The reply is parsed as a list of SchoolModule.CoachsBean through a TypeToken. Error code 1005
 * redirects to LoginActivity instead of showing a toast.
 */
package org.jy.driving.presenter;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.Url;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.home.ICoachListView;
import org.jy.driving.ui.main.LoginActivity;

public class CoachListPresenter extends BasePresenter<ICoachListView> {
    public void getCoachList(String inscode, int pageNo, int pageSize) {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                Url.getCoachList(inscode, pageNo, pageSize) + "&",
                new TypeToken<ArrayList<SchoolModule.CoachsBean>>() {
                }.getType()

        ), new MyCallback<List<SchoolModule.CoachsBean>>() {
            @Override
            public void onSuccess(List<SchoolModule.CoachsBean> result, String message) {
                if (getRealView() != null) {
                    getRealView().showCoachList(result);
                }
            }


            @Override
            public void onError(int errorCode, String message) {
                // On 1005 the view gets no callback at all, so any loading state it shows stays as
                // it was.
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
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
}
