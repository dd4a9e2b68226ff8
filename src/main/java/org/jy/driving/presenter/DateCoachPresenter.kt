/*
 * Loads the user's coach reservations page by page and cancels a single reservation, reporting
 * each result to IDateCoachView. getDateCoach parses the response as a list of
 * SelfReservationModule and passes it to showDateCoach. postSelfReservation posts to
 * subscribe/cancel and tells the view to remove the entry. In both calls, error code 1005 opens
 * LoginActivity in a new task, while other errors go to the view.
 */
package org.jy.driving.presenter

import android.content.Intent

import com.google.gson.reflect.TypeToken
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager

import org.jy.driving.app.BaseApplication
import org.jy.driving.util.Url
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.db_module.SelfReservationModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.self.IDateCoachView
import org.jy.driving.util.LogUtil
import org.jy.driving.base.BaseContent

class DateCoachPresenter : BasePresenter<IDateCoachView>() {
    fun getDateCoach(queryDate: String, classStatus: Int, pageNo: Int, pageSize: Int) {
        // A TypeToken carries the full List<SelfReservationModule> type, which a plain Class
        // object cannot express because of generic erasure. The & is appended after whatever
        // Url.dateCoach returns.
        HttpManager.getInstance().sendRequest(GetNormalRequest<List<SelfReservationModule>>(Url.dateCoach(queryDate, classStatus, pageNo, pageSize) + "&",
                object : TypeToken<List<SelfReservationModule>>() {}.type),
                object : MyCallback<List<SelfReservationModule>>() {
                    override fun onSuccess(result: List<SelfReservationModule>?, message: String?) {
                        realView?.showDateCoach(result)
                    }

                    override fun onError(errorCode: Int, message: String?) {
                        if (errorCode == 1005) {
                            val weChatHome = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                            weChatHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            BaseApplication.getContext().startActivity(weChatHome)
                        } else {
                            // Unlike the cancel path, a failed load both shows the message and
                            // calls requestError, in that order.
                            realView?.showToast(message)
                            realView?.requestError()
                        }
                    }
                })
    }

    fun postSelfReservation(id: Int) {
        // The id travels in the query string, and the form body is an empty map.
        HttpManager.getInstance().sendRequest(PostNormalRequest<CommonModule>("${BaseContent.baseUrl}subscribe/cancel?id=$id",
                HashMap<String, Any>(), CommonModule::class.java), object : MyCallback<CommonModule>() {
            override fun onSuccess(result: CommonModule?, message: String) {
                realView?.removeSelfReservation()
                LogUtil.d("result", result.toString())
            }

            override fun onError(errorCode: Int, message: String) {
                if (errorCode == 1005) {
                    val weChatHome = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    weChatHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(weChatHome)
                } else
                    realView?.removeFail(message)
            }
        })
    }
}
