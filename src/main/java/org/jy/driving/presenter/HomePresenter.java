/*
 * Supplies the home screen with adverts, a page of institutions for a place, a city code lookup,
 * the regions of a city and an update check. Each method is an independent HttpManager request
 * whose result goes to one IHomeView method when a view is attached. Errors other than 1005 are
 * dropped in every method, so this screen never shows a failure toast; 1005 opens LoginActivity.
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
import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.RegionModule;
import org.jy.driving.module.db_module.UpdateVersionModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.home.IHomeView;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.AppUtils;
import org.jy.driving.base.BaseContent;

public class HomePresenter extends BasePresenter<IHomeView> {
    public void getAdvs() {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                BaseContent.baseUrl + "index/advs?type=1&pageNo=1&pageSize=4&",
                new TypeToken<ArrayList<AdvsModule>>() {
                }.getType()

        ), new MyCallback<List<AdvsModule>>() {
            @Override
            public void onSuccess(List<AdvsModule> result, String message) {
                if (getRealView() != null) {
                    getRealView().showAdvs(result);

                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == 1005) {
                    // Every request here redirects on 1005 on its own, so a home screen load can
                    // start LoginActivity more than once if several requests fail with that code.
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                }
            }
        });
    }


    /**
     * All seven arguments go to Url.getInstitution in order; pageNO and pageSize select the page,
     * and the view receives the results through showShop.
     */
    public void getInstitution(String cityCode, String townCode, int type, String longitude, String latitude, int pageNO, int pageSize) {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                Url.getInstitution(cityCode, townCode, type, longitude, latitude, pageNO, pageSize) + "&",
                new TypeToken<ArrayList<InstitutionModule>>() {
                }.getType()

        ), new MyCallback<List<InstitutionModule>>() {
            @Override
            public void onSuccess(List<InstitutionModule> result, String message) {
                if (getRealView() != null) {
                    getRealView().showShop(result);
                }
            }


            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                }
            }
        });
    }

    /**
     * Same lookup as CityPresenter.getCityCode, but errors other than 1005 produce nothing instead
     * of a toast.
     */
    public void getCityCode(String city) {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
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
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                }
            }
        });
    }

    public void getRegion(String cityCode) {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                BaseContent.baseUrl + "index/city/region/" + cityCode + "?",
                new TypeToken<ArrayList<RegionModule>>() {
                }.getType()
        ), new MyCallback<List<RegionModule>>() {
            @Override
            public void onSuccess(List<RegionModule> result, String message) {
                if (getRealView() != null) {
                    getRealView().showRegion(result);
                }
            }


            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                }
            }
        });
    }

    /**
     * Compares the server's client version with the installed one and calls showUpdate only when
     * AppUtils.compareVersion returns true; otherwise nothing is shown.
     */
    public void getUpdateVersion() {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                Url.getUpdateVersion(2, 1, AppUtils.getCurrentVersion()),
                UpdateVersionModule.class
        ), new  MyCallback<UpdateVersionModule>() {
            @Override
            public void onSuccess(UpdateVersionModule result, String message) {
                // The comparison runs on every successful reply, before the view check, and
                // getCurrentVersion is read again here instead of reusing the value sent in the
                // request.
                if (AppUtils.compareVersion(result.getClientVersion(), AppUtils.getCurrentVersion())) {
                    if (getRealView() != null) {
                            getRealView().showUpdate();
                    }
                }
            }


            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                }
            }
        });
    }


}
