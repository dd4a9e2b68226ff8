/*
 * Fetches city data over HTTP and hands it to the attached ICityActivity: getCity loads the full
 * list for showCity, and getCityCode looks up a single city for showCityCode. Both requests go
 * through the shared HttpManager singleton, and failures only ever reach the user as a toast
 * carrying the server's message.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;
import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.home.ICityActivity;
import org.jy.driving.base.BaseContent;

public class CityPresenter extends BasePresenter<ICityActivity> {
    public void getCity() {
        // The anonymous TypeToken subclass keeps the generic ArrayList<CityModule> type at
        // runtime, which a plain class literal cannot express because of erasure, so the reply can
        // be parsed as a list.
        HttpManager.getInstance().sendRequest(new
                GetNormalRequest(
                BaseContent.baseUrl + "index/city?",
                new TypeToken<ArrayList<CityModule>>() {
                }.getType()
        ), new MyCallback<List<CityModule>>() {
            @Override
            public void onSuccess(List<CityModule> result, String message) {
                // Replies arrive asynchronously, so the view is read again here and the call is
                // skipped whenever getRealView returns null.
                if (getRealView() != null) {
                    getRealView().showCity(result);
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

    public void getCityCode(String city) {
        // The city argument becomes a path segment exactly as given, followed by '?' like the
        // other URLs in these presenters.
        HttpManager.getInstance().sendRequest(new
                GetNormalRequest(
                BaseContent.baseUrl + "index/city/search/" + city + "?",
                CityModule.class
        ), new MyCallback<CityModule>() {
            @Override
            public void onSuccess(CityModule result, String message) {
                if (getRealView() != null) {
                    getRealView().showCityCode(result);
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
