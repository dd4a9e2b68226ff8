/*
 * Books a schedule slot for a subject by posting scheduleId and subject as a parameter map, then
 * tells the attached ISubscribingView the outcome. Success only calls bespeakSuccess. Error code
 * 1005 opens LoginActivity, and any other error shows the server message as a toast.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.reservation.ISubscribingView
import org.jy.driving.base.BaseContent

class SubscribingPresenter : BasePresenter<ISubscribingView>() {

    fun subscribing(scheduleId: Int, subject: Int) {
        HttpManager.getInstance().sendRequest(PostNormalRequest<CommonModule>("${BaseContent.baseUrl}schedules/bespeak", subscribeParam(scheduleId, subject), CommonModule::class.java), object : MyCallback<CommonModule>() {
            // The returned CommonModule and message are not read; success alone triggers
            // bespeakSuccess.
            override fun onSuccess(result: CommonModule?, message: String) {
                realView?.bespeakSuccess()
            }

            override fun onError(errorCode: Int, message: String) {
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

    /**
     * Both ints are boxed into an Any-valued map; for example, scheduleId 12 and subject 2 give
     * {scheduleId=12, subject=2}.
     */
    fun subscribeParam(scheduleId: Int, subject: Int): HashMap<String, Any> {
        val param = HashMap<String, Any>()
        param.put("scheduleId", scheduleId)
        param.put("subject", subject)
        return param
    }

}
