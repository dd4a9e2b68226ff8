/*
 * Loads the user's followed schools or coaches, one page at a time. getLikeList picks a loader by
 * type code, and each loader sends a paged GET built by Url.getLikeList with that same code
 * through the shared HttpManager. Results go to ILikeView.showSchool or showCoach. On failure,
 * error code 1005 opens LoginActivity and any other code shows the server message as a toast. No
 * state is kept, so overlapping calls reach the view in whatever order their responses return.
 */
package org.jy.driving.presenter;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import java.util.List;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.Url;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.self.ILikeView;

/**
 * 我的关注
 */
public class LikePresenter extends BasePresenter<ILikeView> {
    // 关注的驾校
    public void getLikeSchoolList(int pageNum, int pageCount) {
        // Code 1 in Url.getLikeList selects schools. The anonymous TypeToken subclass keeps the
        // generic List<InstitutionModule> type, which Java erasure would otherwise lose, so Gson
        // can build typed elements.
        GetNormalRequest<List<InstitutionModule>> request = new GetNormalRequest<>(Url.getLikeList(1, pageNum, pageCount) + "&", new
                TypeToken<List<InstitutionModule>>() {
                }.getType());
        HttpManager.getInstance().sendRequest(request, new MyCallback<List<InstitutionModule>>() {
            @Override
            public void onSuccess(List<InstitutionModule> institutionModules, String msg) {
                // Every callback checks getRealView() for null, so a response that arrives with no
                // view attached is dropped.
                if (getRealView() != null) {
                    getRealView().showSchool(institutionModules);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (errorCode == 1005) {
                    // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                    // required for startActivity to launch LoginActivity from here.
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

    // 关注教练
    public void getLikeCoachList(int pageNum, int pageCount) {
        // Same flow as the school list, but with code 2 and SchoolModule.CoachsBean elements
        // delivered to showCoach.
        GetNormalRequest<List<SchoolModule.CoachsBean>> request = new GetNormalRequest<>(Url.getLikeList(2, pageNum, pageCount) + "&", new
                TypeToken<List<SchoolModule.CoachsBean>>() {
                }.getType());
        HttpManager.getInstance().sendRequest(request, new MyCallback<List<SchoolModule.CoachsBean>>() {
            @Override
            public void onSuccess(List<SchoolModule.CoachsBean> coachsBeen, String msg) {
                if (getRealView() != null) {
                    getRealView().showCoach(coachsBeen);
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

    // 关注列表：1 驾校，2 教练
    public void getLikeList(int type, int pageIndex, int pageSize) {
        // Any type other than 1 or 2 sends no request and leaves the view unchanged. For example,
        // getLikeList(2, 1, 10) becomes getLikeCoachList(1, 10).
        if (type == 1) {
            getLikeSchoolList(pageIndex, pageSize);
        } else if (type == 2) {
            getLikeCoachList(pageIndex, pageSize);
        }
    }

}
