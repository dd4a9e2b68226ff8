/*
 * Loads either a searchable, paged coach list or the list of booking time slots, chosen by a tab
 * position, and passes the parsed list to the attached ISubscribeView. getSubscribeList is the
 * dispatcher, and the two fetch methods can also be called directly. Failures reach the view
 * through errorToken, except that the coach request first checks for code 1005 and opens
 * LoginActivity instead.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.util.Url
import org.jy.driving.module.db_module.SchoolModule.CoachsBean
import org.jy.driving.module.db_module.TimeModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.reservation.ISubscribeView
import org.jy.driving.base.BaseContent

class SubscribePresenter : BasePresenter<ISubscribeView>() {

    fun getSubscribeList(position: Int, search: String, pageNo: Int, pageSize: Int) {
        // Position 0 loads coaches with the search text and paging, and 1 loads time slots and
        // ignores the other arguments; any other position sends nothing.
        when (position) {
            0 -> getSubscribeCoach(search, pageNo, pageSize)
            1 -> getSubscribeTime()
            else -> {
            }
        }
    }

    fun getSubscribeCoach(search: String, pageNo: Int, pageSize: Int) {
        val type = object : TypeToken<List<CoachsBean>>() {
        }.type
        // search, pageNo and pageSize go into the query through Url.subscribeCoachs, with '&'
        // appended.
        HttpManager.getInstance().sendRequest(GetNormalRequest<List<CoachsBean>>(Url.subscribeCoachs(search, pageNo, pageSize) + "&", type), object : MyCallback<List<CoachsBean>>() {
            override fun onSuccess(result: List<CoachsBean>?, message: String?) {
                realView?.showCoachs(result)
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    realView?.errorToken()
                }
            }
        })
    }

    fun getSubscribeTime() {
        val type = object : TypeToken<List<TimeModule>>() {
        }.type
        HttpManager.getInstance().sendRequest(GetNormalRequest<List<TimeModule>>("${BaseContent.baseUrl}schedule/times?", type), object : MyCallback<List<TimeModule>>() {
            override fun onSuccess(result: List<TimeModule>?, message: String?) {
                realView?.showTimes(result)
            }

            override fun onError(errorCode: Int, message: String?) {
                // Every error here, 1005 included, goes to errorToken, and no login screen is
                // opened.
                realView?.errorToken()
            }
        })
    }

}
