/*
 * Loads one reservation's details for the coach-comment screen and posts the user's evaluation of
 * it. getCoachDetail sends the id as a query parameter and delivers a SelfReservationModule to
 * showCoachDetail. postEvaluate builds a form map with evaluateParams and, on success, only
 * signals postComment, ignoring the returned CommonModule. Every failure becomes a toast, and no
 * error code is handled specially.
 */
package org.jy.driving.presenter;

import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import java.util.HashMap;

import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.SelfReservationModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.self.ICoachCommentView;
import org.jy.driving.base.BaseContent;

public class CoachCommentPresenter extends BasePresenter<ICoachCommentView> {
    public void getCoachDetail(String subscribeId) {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                BaseContent.baseUrl + "subscribe/subscribeDetail?id=" + subscribeId + "&",
                SelfReservationModule.class

        ), new MyCallback<SelfReservationModule>() {
            @Override
            public void onSuccess(SelfReservationModule result, String message) {
                if (getRealView() != null) {
                    getRealView().showCoachDetail(result);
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


    /**
     * The keys must match what the evaluate endpoint reads; overall is autoboxed to an Integer, so
     * it stays numeric in the map instead of becoming a string.
     */
    private HashMap<String, Object> evaluateParams(String subscribeId, int overall, String teachlevel) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("subscribeId", subscribeId);
        params.put("overall", overall);
        params.put("teachlevel", teachlevel);

        return params;
    }

    public void postEvaluate(String subscribeId, int overall, String teachlevel) {
        HttpManager.getInstance().sendRequest(new PostNormalRequest(
                BaseContent.baseUrl + "subscribe/evaluate",
                evaluateParams(subscribeId, overall, teachlevel),
                CommonModule.class
        ), new MyCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule result, String message) {
                // Only completion is reported here; the result body is never passed to the view.
                if (getRealView() != null) {
                    getRealView().postComment();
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
