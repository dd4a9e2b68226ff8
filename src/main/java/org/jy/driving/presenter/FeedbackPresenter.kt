/*
 * Submits user feedback, a contact way and free text, as form fields to user/feedback and calls
 * IFeedbackView.feedbackSuccess when it is accepted. Error code 1005 opens LoginActivity in a new
 * task, and other errors reach the view as a toast.
 */
package org.jy.driving.presenter

import android.content.Intent

import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager

import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.self.IFeedbackView
import org.jy.driving.base.BaseContent

class FeedbackPresenter : BasePresenter<IFeedbackView>() {
    fun postFeedback(contactWay: String, content: String) {
        HttpManager.getInstance().sendRequest(PostNormalRequest<CommonModule>("${BaseContent.baseUrl}user/feedback",
                feelBackParams(contactWay, content), CommonModule::class.java), object : MyCallback<CommonModule>() {
            override fun onSuccess(result: CommonModule?, message: String?) {
                realView?.feedbackSuccess()
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val weChatHome = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    // Assigning flags replaces all flags rather than adding one, but on this
                    // freshly built Intent the result equals addFlags(FLAG_ACTIVITY_NEW_TASK).
                    weChatHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApplication.getContext().startActivity(weChatHome)
                } else
                    realView?.showToast(message)
            }
        })
    }

    /**
     * Builds a two-entry form map with the keys contactWay and content, and passes the values
     * unchanged, empty ones included.
     */
    private fun feelBackParams(contactWay: String, content: String): HashMap<String, Any> {
        val param = HashMap<String, Any>()
        param.put("contactWay", contactWay)
        param.put("content", content)
        return param
    }
}
