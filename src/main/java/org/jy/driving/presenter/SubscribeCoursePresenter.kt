/*
 * Requests one page of bookable courses for a given date, coach number and time slot, and passes
 * the list to the attached ISubscribeCourseView. Error code 1005 opens LoginActivity. Other errors
 * mark the view as failed and log the message without any toast.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.util.Url
import org.jy.driving.module.db_module.SubscribeCourseModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.reservation.ISubscribeCourseView
import org.jy.driving.util.LogUtil

class SubscribeCoursePresenter : BasePresenter<ISubscribeCourseView>() {

    fun getCourseInfo(scheduleDate: String, coachNum: String, timesId: String, pageNo: Int, pageSize: Int) {
        // The date, coach, slot and paging values are assembled into the query by Url.courseInfo,
        // and a trailing '&' is appended before sending.
        HttpManager.getInstance().sendRequest(GetNormalRequest<List<SubscribeCourseModule>>(Url.courseInfo(scheduleDate, coachNum, timesId, pageNo, pageSize) + "&", object : TypeToken<List<SubscribeCourseModule>>() {
        }.type), object : MyCallback<List<SubscribeCourseModule>>() {

            // The !! asserts the list is non-null because showSubscribeCourse takes a non-null
            // list; a null result throws here instead of reaching the view.
            override fun onSuccess(result: List<SubscribeCourseModule>?, message: String?) = realView?.showSubscribeCourse(result!!) ?: Unit

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    realView?.requestError()
                    LogUtil.d("SubscribeCoursePresenter", message)
                }
            }
        })
    }
}
