/*
 * Fetches the car schedule and the bus schedule as two independent list requests and hands each
 * parsed list, possibly null, to its own method on the attached IShowLocalView. The two calls
 * share no state and may be made in any order, and each reply arrives separately. Error code 1005
 * in either starts LoginActivity from the application context, and other errors are shown as a
 * toast.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.ScheduleBusModule
import org.jy.driving.module.db_module.ScheduleCarModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.self.IShowLocalView
import org.jy.driving.base.BaseContent

class ShowLocalPresenter : BasePresenter<IShowLocalView>() {

    fun getScheduleCar() {
        // TypeToken keeps the element type ScheduleCarModule at runtime, so Gson can parse the
        // JSON array into that class.
        val type = object : TypeToken<List<ScheduleCarModule>>() {
        }.type
        // The endpoint takes no parameters, yet its URL still ends with '?', the way the other GET
        // URLs end with a separator.
        HttpManager.getInstance().sendRequest(GetNormalRequest<List<ScheduleCarModule>>("${BaseContent.baseUrl}schedule/scheduleCar?", type), object : MyCallback<List<ScheduleCarModule>>() {
            override fun onSuccess(result: List<ScheduleCarModule>?, message: String?) {
                realView?.showScheduleCar(result)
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

    fun getScheduleBus() {
        // Same shape as getScheduleCar, with ScheduleBusModule as the element type and
        // showScheduleBus as the target.
        val type = object : TypeToken<List<ScheduleBusModule>>() {
        }.type
        HttpManager.getInstance().sendRequest(GetNormalRequest<List<ScheduleBusModule>>("${BaseContent.baseUrl}schedule/scheduleBus?", type), object : MyCallback<List<ScheduleBusModule>>() {
            override fun onSuccess(result: List<ScheduleBusModule>?, message: String?) {
                realView?.showScheduleBus(result)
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
