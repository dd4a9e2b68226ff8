/*
 * Backs the school detail screen. It loads a school's details (with or without the caller's
 * coordinates), its tag list and a page of its comments, and posts a follow or unfollow. Each
 * method builds one request from a Url helper, sends it through HttpManager, and routes the typed
 * result to the matching ISchoolView method when a view is attached. Error code 1005 opens
 * LoginActivity in every method. Other errors become a toast, except that comment loading calls
 * showError and the coordinate-free getSchool does nothing for them.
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
import org.jy.driving.module.db_module.SchoolCommentModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.home.ISchoolView;
import org.jy.driving.ui.main.LoginActivity;

/**
 * 学校
 */
public class SchoolPresenter extends BasePresenter<ISchoolView> {

    // 驾校详情
    public void getSchool(String institutionId) {
        // SchoolModule is not generic, so its Class object is enough for deserialization. The list
        // requests below need a TypeToken instead.
        GetNormalRequest<SchoolModule> request = new GetNormalRequest<>(Url
                .getSchool(institutionId) + "&", SchoolModule.class);
        HttpManager.getInstance().sendRequest(request, new MyCallback<SchoolModule>() {
            @Override
            public void onSuccess(SchoolModule data, String msg) {
                if (getRealView() != null) {
                    getRealView().showSchool(data);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Only code 1005 is handled in this overload; for any other code the view receives
                // nothing.
                if (errorCode == 1005) {
                    Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the launch uses the application
                    // context rather than an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Same result path as getSchool(String), except that the latitude and longitude strings are
     * passed to Url.getSchool as given and other errors are shown as a toast.
     */
    public void getSchool(String institutionId, String latitude, String longitiude) {
        GetNormalRequest<SchoolModule> request = new GetNormalRequest<>(Url
                .getSchool(institutionId, latitude, longitiude) + "&", SchoolModule.class);
        HttpManager.getInstance().sendRequest(request, new MyCallback<SchoolModule>() {
            @Override
            public void onSuccess(SchoolModule data, String msg) {
                if (getRealView() != null) {
                    getRealView().showSchool(data);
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

    // 驾校标签
    public void getSchoolTags(String institutionId) {
        // The anonymous TypeToken subclass carries ArrayList<TagModule> at runtime, so Gson builds
        // TagModule elements instead of untyped maps.
        GetNormalRequest<List<TagModule>> request = new GetNormalRequest<>(Url
                .getSchoolTag(institutionId) + "&", new TypeToken<ArrayList<TagModule>>() {
        }.getType());
        HttpManager.getInstance().sendRequest(request, new MyCallback<List<TagModule>>() {
            @Override
            public void onSuccess(List<TagModule> data, String msg) {
                if (getRealView() != null) {
                    getRealView().showTags(data);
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

    // 驾校评论
    public void getSchoolComments(String id, int pageIndex, int pageCount) {
        // id, pageIndex and pageCount go straight into Url.getSchoolComment. Each page arrives
        // separately through showComments, and the view decides how pages combine.
        GetNormalRequest<List<SchoolCommentModule>> request = new GetNormalRequest<>(Url
                .getSchoolComment(id, pageIndex, pageCount) + "&", new TypeToken<ArrayList<SchoolCommentModule>>
                () {
        }.getType());
        HttpManager.getInstance().sendRequest(request, new MyCallback<List<SchoolCommentModule>>() {
            @Override
            public void onSuccess(List<SchoolCommentModule> data, String msg) {
                if (getRealView() != null) {
                    getRealView().showComments(data);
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
                        // Comment failures call showError() without the message, so the server
                        // text is not shown for this request.
                        getRealView().showError();
                    }
                }
            }
        });
    }

    // 关注或取消关注
    public void postLike(String id, int type, int option) {
        // id, type and option are all encoded by Url.postLike. The body map is empty, so only the
        // URL distinguishes a follow from an unfollow.
        PostNormalRequest<CommonModule> request = new PostNormalRequest<>(Url.postLike(id,
                type, option) + "&", new HashMap<String, Object>(), CommonModule.class);
        HttpManager.getInstance().sendRequest(request, new MyCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule data, String msg) {
                if (getRealView() != null) {
                    // postLike() receives no data; the CommonModule result is not read, and the
                    // view must track the new follow state itself.
                    getRealView().postLike();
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
