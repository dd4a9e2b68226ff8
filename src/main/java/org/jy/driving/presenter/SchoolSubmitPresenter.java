/*
 * Supports the school review form. getSchoolTags loads the tag choices into
 * ISchoolSubmitView.showTags. postEvaluate turns the rating, chosen tags and text into a parameter
 * map, posts it with PostJSONRequest, and reports postComment on success. Both calls handle errors
 * the same way: code 1005 opens LoginActivity with FLAG_ACTIVITY_NEW_TASK from the application
 * context, and anything else shows the server message as a toast.
 */
package org.jy.driving.presenter;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.Url;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostJSONRequest;
import org.jy.driving.ui.home.ISchoolSubmitView;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.base.BaseContent;

public class SchoolSubmitPresenter extends BasePresenter<ISchoolSubmitView> {
    public void getSchoolTags() {
        // Uses the same Url.getSchoolTag builder as the detail screen. The TypeToken keeps the
        // ArrayList<TagModule> element type for Gson.
        GetNormalRequest<List<TagModule>> request = new GetNormalRequest<>(Url
                .getSchoolTag("") + "&", new TypeToken<ArrayList<TagModule>>() {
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

    /**
     * Builds the review payload by copying each selected TagModule into a map holding only its id
     * and name. Two chosen tags give tags = [{id, name}, {id, name}], and an empty list gives an
     * empty tags entry. A null list throws NullPointerException in the for-each. The teachId
     * argument is stored under the key teachlevel.
     */
    private HashMap<String, Object> evaluateParams(String insid, int overall, List<TagModule> selectedTag, String teachId) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (TagModule tagBean : selectedTag) {
            Map<String, Object> tag = new HashMap<>();
            tag.put("id", tagBean.getId());
            tag.put("name", tagBean.getName());
            tags.add(tag);
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("inscode", insid);
        params.put("overall", overall);
        params.put("tags", tags);
        params.put("teachlevel", teachId);
        return params;
    }

    public void postEvaluate(String insid, int overall, List<TagModule> selectedTag, String teachId) {
        // The URL ends with '?' and carries no fields itself; everything travels in the parameter
        // map handed to PostJSONRequest, including the nested tag list.
        String url = BaseContent.baseUrl + "institution/evaluate?";
        PostJSONRequest<CommonModule> request = new PostJSONRequest<>(url,
                evaluateParams(insid, overall, selectedTag, teachId), CommonModule.class);
        HttpManager.getInstance().sendRequest(request, new MyCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule data, String msg) {
                if (getRealView() != null) {
                    // postComment() gets no data from the CommonModule result, only the fact of
                    // success.
                    getRealView().postComment();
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
