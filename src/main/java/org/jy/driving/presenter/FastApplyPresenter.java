/*
 * Handles the quick-apply screen: it requests a verification code for a phone number, submits the
 * application, and fills the form from the last application and the user profile. Each method
 * sends one request through HttpManager and routes the result to the matching IFastApplyView
 * method. Error code 1005 always opens LoginActivity. getApplyInfo drops every other error, while
 * the rest show the server's message. getUserInfo also stores the user type in shared preferences.
 */
package org.jy.driving.presenter;

import android.content.Intent;

import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.ApplyInfoModule;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.home.IFastApplyView;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.base.BaseContent;

public class FastApplyPresenter extends BasePresenter<IFastApplyView> {
    /**
     * Builds the form body for postFastApply. The inCode argument is stored under the key insName
     * while insCode keeps its own key, so callers must pass the two in signature order.
     */
    private HashMap<String, Object> applyParam(String name, String insCode, String phone, String code, String inCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("insCode", insCode);
        params.put("phone", phone);
        params.put("code", code);
        params.put("insName", inCode);

        return params;
    }

    /**
     * Success carries no data to the view; successApply is only a signal, and the CommonModule
     * result is ignored.
     */
    public void postFastApply(String name, String insCode, String phone, String code, String inCode) {
        HttpManager.getInstance().sendRequest(new PostNormalRequest(
                BaseContent.baseUrl + "index/student/apply?",
                applyParam(name, insCode, phone, code, inCode),
                CommonModule.class
        ), new MyCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule result, String message) {
                if (getRealView() != null) {
                    getRealView().successApply();
                }
            }


            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                } else if (getRealView() != null) {
                    getRealView().showToast(message);
                }
            }
        });
    }


    public void getCode(String phone) {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                BaseContent.baseUrl + "index/student/apply/code/" + phone + "?",
                CommonModule.class
        ), new MyCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule result, String message) {
                if (getRealView() != null) {
                    // A successful code request is shown as a toast with the server's message, the
                    // same channel that failures use.
                    getRealView().showToast(message);
                }
            }


            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                } else if (getRealView() != null) {
                    getRealView().showToast(message);
                }
            }
        });
    }


    public void getApplyInfo() {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                BaseContent.baseUrl + "user/apply/lastApply?",
                ApplyInfoModule.class
        ), new MyCallback<ApplyInfoModule>() {
            @Override
            public void onSuccess(ApplyInfoModule result, String message) {
                // Besides the view check, a successful reply with a null body is ignored instead
                // of being passed to showApplyInfo.
                if (getRealView() != null && result!=null) {
                    getRealView().showApplyInfo(result);
                }
            }


            // Only 1005 is acted on; every other failure is dropped without telling the view.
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

    public void getUserInfo() {
        HttpManager.getInstance().sendRequest(new GetNormalRequest(
                BaseContent.baseUrl + "user/info?",
                UserInfoModule.class
        ), new MyCallback<UserInfoModule>() {
            @Override
            public void onSuccess(UserInfoModule result, String message) {
                if (getRealView() != null) {
                    getRealView().showUserInfo(result);
                }
                // This write runs whether or not a view is attached, storing getUserType as a
                // string under user_type in the application's shared preferences.
                ConfigManager.setStringSharedPreferences("user_type", String.valueOf(result.getUserType()), BaseApplication.getInstance());
            }


            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == 1005) {
                    Intent mIntent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(mIntent);
                } else if (getRealView() != null) {
                    getRealView().showToast(message);
                }
            }
        });
    }
}
