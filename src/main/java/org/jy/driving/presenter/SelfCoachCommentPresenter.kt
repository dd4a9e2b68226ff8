/*
 * Fetches one coach evaluation by its id and shows it in the attached ISelfCoachCommentView. Error
 * code 1005 sends the user to LoginActivity, and any other failure goes to the view's error
 * handler followed by a toast of the server message.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.SelfCoachCommentModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.self.ISelfCoachCommentView
import org.jy.driving.base.BaseContent

class SelfCoachCommentPresenter : BasePresenter<ISelfCoachCommentView>() {

    fun getSelfCoachComment(evaluateId: String) {
        // evaluateId is inserted into the query as given, and the URL ends in '&' like the other
        // GET requests here.
        HttpManager.getInstance().sendRequest(GetNormalRequest<SelfCoachCommentModule>("${BaseContent.baseUrl}subscribe/viewEvaluate?evaluateId=$evaluateId&", SelfCoachCommentModule::class.java), object : MyCallback<SelfCoachCommentModule>() {
            override fun onSuccess(result: SelfCoachCommentModule?, message: String?) = realView?.showSelfCoachComment(result) ?: Unit

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    // The view's error state is set before the toast is shown.
                    realView?.requestError()
                    realView?.showToast(message)
                }
            }
        })
    }

}
