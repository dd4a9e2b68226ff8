/*
 * Pages through the user's messages, marks one as read and deletes several at once, reporting each
 * outcome to IMessagesView. getMessages and readMessage use form requests, while deleteMessage
 * sends the map built by deleteParam through PostJSONRequest. All three handle error code 1005 by
 * opening LoginActivity in a new task, but they differ on other errors: a failed load calls
 * requestError, a failed read is only logged and a failed delete shows a toast. View calls go
 * through realView?., so nothing reaches a detached view.
 */
package org.jy.driving.presenter

import android.content.Intent

import com.google.gson.reflect.TypeToken
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager

import org.jy.driving.app.BaseApplication
import org.jy.driving.util.Url
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.db_module.MessageModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.module.http.PostJSONRequest
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.self.IMessagesView
import org.jy.driving.util.LogUtil
import org.jy.driving.base.BaseContent

class MessagesPresenter : BasePresenter<IMessagesView>() {
    fun getMessages(pageNo: Int, pageSize: Int) {
        // The TypeToken keeps the List<MessageModule> element type for parsing, and & is appended
        // to whatever Url.message returns.
        HttpManager.getInstance().sendRequest(GetNormalRequest<List<MessageModule>>(Url.message(pageNo, pageSize) + "&", object : TypeToken<List<MessageModule>>() {}.type),
                object : MyCallback<List<MessageModule>>() {
                    override fun onSuccess(result: List<MessageModule>?, message: String?) {
                        realView?.showMessage(result)
                    }

                    override fun onError(errorCode: Int, message: String?) {
                        if (errorCode == 1005) {
                            val weChatHome = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                            weChatHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            BaseApplication.getContext().startActivity(weChatHome)
                        } else {
                            // The view is told only through requestError, without the server
                            // message.
                            realView?.requestError()
                        }
                    }
                })
    }

    fun readMessage(messageId: String) {
        // messageId goes in the query string with an empty form body, and on success only
        // showContent is called while the result is unused.
        HttpManager.getInstance().sendRequest(PostNormalRequest<CommonModule>("${BaseContent.baseUrl}user/messages/read?messageId=$messageId",
                HashMap<String, Any>(), CommonModule::class.java), object : MyCallback<CommonModule>() {
            override fun onSuccess(result: CommonModule?, message: String?) {
                realView?.showContent()
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val weChatHome = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    weChatHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApplication.getContext().startActivity(weChatHome)
                } else if (realView != null) {
                    LogUtil.d("message", message)
                }
            }
        })
    }

    fun deleteParam(messageIds: Array<Int>): HashMap<String, Any> {
        val param = HashMap<String, Any>()
        // The Integer array is stored as one value under messageIds rather than as separate
        // entries, and an empty array is still sent.
        param.put("messageIds", messageIds)
        return param
    }

    fun deleteMessage(messageIds: Array<Int>) {
        HttpManager.getInstance().sendRequest(PostJSONRequest<CommonModule>("${BaseContent.baseUrl}user/messages/delete?",
                deleteParam(messageIds), CommonModule::class.java), object : MyCallback<CommonModule>() {
            override fun onSuccess(result: CommonModule?, message: String?) {
                realView?.deleteMessage()
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val weChatHome = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    weChatHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApplication.getContext().startActivity(weChatHome)
                } else {
                    realView?.showToast(message)
                }
            }
        })
    }
}
