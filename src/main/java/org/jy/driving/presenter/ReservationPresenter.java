/*
 * Drives the reservation screen. getSchdule fetches the schedule slots for a week, teacher, type
 * and school and hands them to IReservationView.showReservation. PostBespeak books one slot by its
 * id and reports bespeakSuccess. Both calls send through the shared HttpManager, and error code
 * 1005 opens LoginActivity. Other failures are reported differently per call: errorToken() for the
 * schedule and a message toast for the booking.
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
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.ReservationModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.reservation.IReservationView;
import org.jy.driving.base.BaseContent;

public class ReservationPresenter extends BasePresenter<IReservationView> {
    public void getSchdule(String weekTime, int teachId, int type, int schoolId) {
        // All four arguments go into Url.schduleUrl unchanged. The TypeToken keeps the
        // ArrayList<ReservationModule> element type so Gson builds typed entries.
        GetNormalRequest<List<ReservationModule>> request = new GetNormalRequest<>(Url
                .schduleUrl(weekTime, teachId, type, schoolId) + "&", new
                TypeToken<ArrayList<ReservationModule>>() {
                }.getType());
        HttpManager.getInstance().sendRequest(request, new MyCallback<List<ReservationModule>>() {
            @Override
            public void onSuccess(List<ReservationModule> reservationModules, String msg) {
                if (getRealView() != null) {
                    getRealView().showReservation(reservationModules);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (errorCode == 1005) {
                    // The application context cannot start an Activity without
                    // FLAG_ACTIVITY_NEW_TASK, hence the flag before startActivity.
                    Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                } else {
                    if (getRealView() != null) {
                        // The server message is not passed on here; the view receives only
                        // errorToken().
                        getRealView().errorToken();
                    }
                }
            }
        });
    }

    public void PostBespeak(int schedule_id) {
        // The schedule id travels in the query string, so the POST body map below is left empty.
        // For example, 42 gives baseUrl + "schedules/bespeak?scheduleId=42".
        String posUrl = BaseContent.baseUrl + "schedules/bespeak?scheduleId=" + schedule_id;
        PostNormalRequest<CommonModule> commonModuleRequest  = new PostNormalRequest<>(posUrl,new HashMap<String, Object>(),
                CommonModule.class);
        HttpManager.getInstance().sendRequest(commonModuleRequest, new MyCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule result, String msg) {
                if (getRealView() != null) {
                    // bespeakSuccess() receives no data; the returned CommonModule is not read.
                    getRealView().bespeakSuccess();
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
}
