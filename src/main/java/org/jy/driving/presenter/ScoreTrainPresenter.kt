/*
 * Fetches the training records for one study id and passes the parsed list to an IScoreTrainView.
 * The GET URL embeds studyId as given, and the reply is parsed into List<ScoreTrainModule> through
 * a Gson TypeToken. Error code 1005 opens LoginActivity as a new task from the application
 * context. Any other error shows the server message as a toast.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.ScoreTrainModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.self.IScoreTrainView
import org.jy.driving.base.BaseContent

class ScoreTrainPresenter:BasePresenter<IScoreTrainView>(){
    fun getScoreTrain(studyId:String) {
        HttpManager.getInstance().sendRequest(GetNormalRequest<List<ScoreTrainModule>>("${BaseContent.baseUrl}scoreQuery/trainingDetail?studyId=$studyId&", object : TypeToken<List<ScoreTrainModule>>() {
        }.type), object : MyCallback<List<ScoreTrainModule>>() {
            override fun onSuccess(result: List<ScoreTrainModule>?, message: String?) {
                realView?.showScoreTrain(result)
            }

            override fun onError(errorCode: Int, message: String?) {

                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    // Unlike the other presenters, no explicit null check comes before this call,
                    // and the ?. operator alone skips it when no view is attached.
                    realView?.showToast(message)
                }
            }
        })
    }
}
