/*
 * Queries a page of exam scores for an id card number and subject and passes the list, possibly
 * null, to the attached IVirtualScoreView. Error code 1005 opens LoginActivity. Any other error
 * drives three view callbacks in a fixed order.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.util.Url
import org.jy.driving.module.db_module.ScoreQueryModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.self.IVirtualScoreView

class VirtualScorePresenter : BasePresenter<IVirtualScoreView>() {

    fun scoreQuery(idCard: String, subject: String, pageNo: Int, pageSize: Int) {
        // Url.scoreQuery builds the query from all four arguments, and '&' is appended before the
        // request is sent.
        HttpManager.getInstance().sendRequest(GetNormalRequest<List<ScoreQueryModule>>(Url.scoreQuery(idCard, subject, pageNo, pageSize) + "&", object : TypeToken<List<ScoreQueryModule>>() {
        }.type), object : MyCallback<List<ScoreQueryModule>>() {
            override fun onSuccess(result: List<ScoreQueryModule>?, message: String?) = realView?.scoreQuery(result) ?: Unit

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    // Order on failure: toast the server message, then requestError, then
                    // queryError.
                    realView?.showToast(message)
                    realView?.requestError()
                    realView?.queryError()
                }
            }
        })
    }
}
