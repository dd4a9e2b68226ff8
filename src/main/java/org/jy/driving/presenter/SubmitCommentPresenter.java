/*
 * Backs the order review form. getOrderDetail loads the order to be reviewed by id into
 * ISubmitCommentView.showOrderDetail. postEvaluate sends the star rating, part and text for an
 * evaluation id and reports postComment on success. Both methods build their URLs directly from
 * BaseContent.baseUrl, and both send through the shared HttpManager with a null check on the view
 * before every callback.
 */
package org.jy.driving.presenter;

import android.content.Intent;

import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.OrderDetailModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.self.ISubmitCommentView;
import org.jy.driving.base.BaseContent;

public class SubmitCommentPresenter extends BasePresenter<ISubmitCommentView> {

    // 订单详情
    public void getOrderDetail(String id) {
        // The id is spliced into the path. For example, "12" gives baseUrl +
        // "evaluates/order/12?".
        GetNormalRequest<OrderDetailModule> request = new GetNormalRequest<>(BaseContent.baseUrl + "evaluates/order/" + id + "?",
                OrderDetailModule.class);
        HttpManager.getInstance().sendRequest(request, new MyCallback<OrderDetailModule>() {
            @Override
            public void onSuccess(OrderDetailModule orderDetailModule, String msg) {
                if (getRealView() != null) {
                    getRealView().showOrderDetail(orderDetailModule);
                }
            }

            // Every failure here, including code 1005, goes to showToast; no login screen is
            // opened from this method.
            @Override
            public void onError(int errorCode, String msg) {
                if (getRealView() != null) {
                    getRealView().showToast(msg);
                }
            }
        });
    }

    /**
     * Maps the form to the server keys: id becomes evaluateId, star becomes overall, type becomes
     * part and textValue becomes teachlevel. For example, (5, 4, 1, "good") gives {evaluateId=5,
     * overall=4, part=1, teachlevel=good}.
     */
    private HashMap<String, Object> evaluateParams(int id, int star, int type, String textValue) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("evaluateId", id);
        params.put("overall", star);
        params.put("part", type);
        params.put("teachlevel", textValue);
        return params;
    }

    public void postEvaluate(int id, int star, int type, String textValue) {
        // Unlike the school review, this URL has no trailing '?' and the fields go through
        // PostNormalRequest rather than PostJSONRequest.
        String url = BaseContent.baseUrl + "evaluate";
        PostNormalRequest<CommonModule> request = new PostNormalRequest<>(url,
                evaluateParams(id, star, type, textValue), CommonModule.class);
        HttpManager.getInstance().sendRequest(request, new MyCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule data, String msg) {
                if (getRealView() != null) {
                    getRealView().postComment();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (errorCode == 1005) {
                    // Code 1005 launches LoginActivity from the application context, which needs
                    // FLAG_ACTIVITY_NEW_TASK; other codes show the message.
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
