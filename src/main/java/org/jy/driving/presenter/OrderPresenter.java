/*
 * Fetches one page of the user's orders and passes it to IOrderView.showOrder. Error code 1005
 * opens LoginActivity through the application context; any other error shows the message as a
 * toast and then calls requestError.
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
import org.jy.driving.module.db_module.OrderModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.self.IOrderView;

public class OrderPresenter extends BasePresenter<IOrderView> {

    public void getOrder(int pageIndex, int pageCount) {
        // The TypeToken names ArrayList<OrderModule>, so Gson builds an ArrayList, which satisfies
        // the List<OrderModule> that the request and callback declare.
        GetNormalRequest<List<OrderModule>> request = new GetNormalRequest<>(Url
                .getOrder(pageIndex, pageCount) + "&", new
                TypeToken<ArrayList<OrderModule>>() {
                }.getType());
        HttpManager.getInstance().sendRequest(request, new MyCallback<List<OrderModule>>() {
            @Override
            public void onSuccess(List<OrderModule> orderModules, String msg) {
                if (getRealView() != null) {
                    getRealView().showOrder(orderModules);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (errorCode == 1005) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because LoginActivity is started from the
                    // application context rather than from an Activity.
                    Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                } else {
                    if (getRealView() != null) {
                        // This branch notifies the view twice, in order: first the message toast,
                        // then requestError(). When the view is null, neither call happens.
                        getRealView().showToast(msg);
                        getRealView().requestError();
                    }
                }
            }
        });
    }
}
