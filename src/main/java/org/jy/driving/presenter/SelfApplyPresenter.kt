/*
 * Loads a page of self-apply orders and sends cancel, refund and continue actions for a single
 * order id through the shared HttpManager. Each request is built as a GetNormalRequest or
 * PostNormalRequest, sent, and answered through a callback that calls into realView. realView may
 * be null, and then the result is dropped. In every callback, error code 1005 starts LoginActivity
 * instead of reaching the view, and any other error shows the server message as a toast.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.util.Url
import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.db_module.SelfApplyOrderModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.self.ISelfApplyView
import org.jy.driving.base.BaseContent

class SelfApplyPresenter : BasePresenter<ISelfApplyView>() {

    /**
     * pageNo and pageSize go into the query through Url.selfApplyOrder, and '&' is appended to the
     * URL it returns before sending.
     */
    fun getApplyOrder(pageNo: Int, pageSize: Int) {
        // The anonymous TypeToken subclass keeps the full List<SelfApplyOrderModule> type at
        // runtime, which Gson needs to build elements of that class rather than generic maps.
        val type = object : TypeToken<List<SelfApplyOrderModule>>() {
        }.type
        HttpManager.getInstance().sendRequest(GetNormalRequest<List<SelfApplyOrderModule>>(Url.selfApplyOrder(pageNo, pageSize) + "&", type), object : MyCallback<List<SelfApplyOrderModule>>() {
            // The elvis turns a missing view into Unit, so the expression body still matches the
            // callback's Unit return type.
            override fun onSuccess(result: List<SelfApplyOrderModule>?, message: String?) = realView?.showApplyOrder(result) ?: Unit

            override fun onError(errorCode: Int, message: String?) {
                // Code 1005 never reaches the view; it opens LoginActivity over whatever is on
                // screen.
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    // The application context is not an Activity, so Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from it; without the flag
                    // startActivity throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    realView?.showToast(message)
                }
            }

        })
    }

    fun postCancel(id: Int) {
        // The order id travels in the query string and the POST body is an empty map; the returned
        // CommonModule itself is not read.
        HttpManager.getInstance().sendRequest(PostNormalRequest<CommonModule>("${BaseContent.baseUrl}applyOrder/orders/cancel?id=$id", HashMap(), CommonModule::class.java), object : MyCallback<CommonModule>() {
            override fun onSuccess(result: CommonModule?, message: String?) {
                realView?.showToast(message)
                // After a successful cancel the view reloads its orders, so the list shows the new
                // state.
                realView?.refreshOrder()
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    realView?.showToast(message)
                }
            }
        })
    }

    fun postRefund(id: Int) {
        // Same request shape as postCancel against the refund path: id in the query, empty body,
        // and a toast plus reload on success.
        HttpManager.getInstance().sendRequest(PostNormalRequest<CommonModule>("${BaseContent.baseUrl}applyOrder/orders/refund?id=$id", HashMap(), CommonModule::class.java), object : MyCallback<CommonModule>() {
            override fun onSuccess(result: CommonModule?, message: String?) {
                realView?.showToast(message)
                realView?.refreshOrder()
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    realView?.showToast(message)
                }
            }
        })
    }

    fun postContinue(id: Int) {
        HttpManager.getInstance().sendRequest(PostNormalRequest<ApplyOrderModule>("${BaseContent.baseUrl}applyOrder/orders/continueOrder?id=$id", HashMap(), ApplyOrderModule::class.java), object : MyCallback<ApplyOrderModule>() {
            override fun onSuccess(result: ApplyOrderModule?, message: String?) {
                // Unlike cancel and refund, success passes the returned ApplyOrderModule, possibly
                // null, to the view and triggers no toast or reload.
                realView?.applyOrder(result)
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    realView?.showToast(message)
                }
            }
        })
    }
}
