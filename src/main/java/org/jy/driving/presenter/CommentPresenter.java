/*
 * Fetches one page of the user's evaluations and passes the list to showEvaluate. Paging is left
 * to the caller through pageNo and pageSize. Error code 1005 opens LoginActivity; any other
 * failure reaches the view twice, first as requestError and then as a toast.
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
import org.jy.driving.module.db_module.CommentModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.self.ICommentView;

public class CommentPresenter extends BasePresenter<ICommentView> {
    public void getEvaluate(int pageNo, int pageSize) {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                Url.getEvaluate(pageNo, pageSize) + "&",
                new TypeToken<ArrayList<CommentModule>>() {
                }.getType()

        ), new MyCallback<List<CommentModule>>() {
            @Override
            public void onSuccess(List<CommentModule> result, String message) {
                if (getRealView() != null) {
                    getRealView().showEvaluate(result);
                }
            }


            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                } else {
                    if (getRealView() != null) {
                        // requestError runs before showToast and only on this branch, so the view
                        // hears of the failure apart from the message text; a 1005 error reaches
                        // neither call.
                        getRealView().requestError();
                        getRealView().showToast(message);
                    }
                }
            }
        });
    }
}
