/*
 * Fetches one class type by id and passes the ClassDetailModule to
 * IClassDetailView.showClassDetail. On error code 1005 it opens LoginActivity instead of telling
 * the view, and any other error is shown as a toast.
 */
package org.jy.driving.presenter

import android.content.Intent

import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager

import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.ClassDetailModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.home.IClassDetailView
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.base.BaseContent

class ClassDetailPresenter : BasePresenter<IClassDetailView>() {

    fun getClassDetail(id: String) {
        // The id goes straight into the path before the trailing ?, so id 12 requests
        // index/classType/12?.
        HttpManager.getInstance()
                .sendRequest(GetNormalRequest<ClassDetailModule>("${BaseContent.baseUrl}index/classType/" + id + "?", ClassDetailModule::class.java),
                        object : MyCallback<ClassDetailModule>() {
                            override fun onSuccess(result: ClassDetailModule?, message: String?) {
                                realView?.showClassDetail(result)
                            }

                            override fun onError(errorCode: Int, message: String?) {
                                if (errorCode == 1005) {
                                    val weChatHome = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                                    // The Intent is started from the application context, which is
                                    // not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
                                    // here.
                                    weChatHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    BaseApplication.getContext().startActivity(weChatHome)
                                } else
                                    realView?.showToast(message)
                            }
                        })
    }
}
