/*
 * Serves the user's own bookings screen. It lists reservations filtered by isValid, lists dated
 * subscription entries by status, fetches class-time info, and cancels a reservation by id. Each
 * call sends one request through HttpManager and forwards the result to the matching
 * ISelfReservationView method when a view exists. Error code 1005 opens LoginActivity in every
 * method. Other failures show a toast, the two list loaders also call requestError, and a failed
 * cancel goes to removeFail with the message. Nothing is stored between calls; page numbers and
 * ids arrive as arguments each time.
 */
package org.jy.driving.presenter;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.Url;
import org.jy.driving.module.db_module.ClassTimeInfoModule;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.SelfReservationModule;
import org.jy.driving.module.db_module.SubscribeListDateModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.self.ISelfReservationView;
import org.jy.driving.base.BaseContent;

public class SelfReservationPresenter extends BasePresenter<ISelfReservationView> {
    public void getSelfReservation(String isValid, int pageNum, int pageCount) {
        // isValid is passed as a string to Url.getMySubejct along with the page numbers. The
        // TypeToken keeps the ArrayList<SelfReservationModule> element type for Gson.
        GetNormalRequest<List<SelfReservationModule>> request = new GetNormalRequest<>(Url
                .getMySubejct(isValid, pageNum, pageCount) + "&", new TypeToken<ArrayList<SelfReservationModule>>
                () {
        }.getType());
        HttpManager.getInstance().sendRequest(request, new MyCallback<List<SelfReservationModule>>() {
            @Override
            public void onSuccess(List<SelfReservationModule> data, String msg) {
                if (getRealView() != null) {
                    getRealView().showSelfReservation(data);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (errorCode == 1005) {
                    // Starting LoginActivity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                } else {
                    // List loads call showToast and then requestError, in that order, and only
                    // when a view is attached.
                    if (getRealView() != null) {
                        getRealView().showToast(msg);
                        getRealView().requestError();
                    }
                }

            }
        });
    }

    public void postSelfReservation(int id) {
        // The id rides in the query string and the body map is empty. For example, 7 gives baseUrl
        // + "subscribe/cancel?id=7".
        PostNormalRequest<CommonModule> request = new PostNormalRequest<>(BaseContent.baseUrl + "subscribe/cancel?id="
                + id, new HashMap<String, Object>(), CommonModule.class);
        HttpManager.getInstance().sendRequest(request, new MyCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule data, String msg) {
                if (getRealView() != null) {
                    // removeSelfReservation() carries no id, so the view must already know which
                    // item the cancel was for.
                    getRealView().removeSelfReservation();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (errorCode == 1005) {
                    Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                } else {
                    if (getRealView() != null) {
                        // Cancel failures pass the message to removeFail rather than to showToast.
                        getRealView().removeFail(msg);
                    }
                }
            }
        });
    }

    public void getClassTimeInfo() {
        // Takes no arguments: the URL is fixed and ends in '?', and the single ClassTimeInfoModule
        // result needs only its Class for deserialization.
        GetNormalRequest<ClassTimeInfoModule> request = new GetNormalRequest<>(
                BaseContent.baseUrl + "subscribe/classTimeInfo?", ClassTimeInfoModule.class);
        HttpManager.getInstance().sendRequest(request, new MyCallback<ClassTimeInfoModule>() {
            @Override
            public void onSuccess(ClassTimeInfoModule data, String msg) {
                if (getRealView() != null) {
                    getRealView().showClassTimeInfo(data);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (errorCode == 1005) {
                    Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                } else {
                    if (getRealView() != null) {
                        getRealView().showToast(msg);
                    }
                }
            }
        });
    }

    public void getListDate(int status, int pageIndex, int pageSize) {
        // Unlike getSelfReservation, this returns one SubscribeListDateModule object per page
        // rather than a list, so a Class object is enough.
        GetNormalRequest<SubscribeListDateModule> request = new GetNormalRequest<>(Url.selfSubscribe
                (status, pageIndex, pageSize) + "&", SubscribeListDateModule.class);
        HttpManager.getInstance().sendRequest(request, new MyCallback<SubscribeListDateModule>() {
            @Override
            public void onSuccess(SubscribeListDateModule data, String msg) {
                if (getRealView() != null) {
                    getRealView().showListDate(data);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (errorCode == 1005) {
                    Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                } else {
                    if (getRealView() != null) {
                        getRealView().showToast(msg);
                        // Same two-step failure report as getSelfReservation: the toast first,
                        // then requestError().
                        getRealView().requestError();
                    }
                }
            }
        });
    }
}
