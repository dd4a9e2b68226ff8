/*
 * Fetches the carousel banners and one page of news list items for a single news type, and passes
 * them to an INewsPagerView. Each method sends a GET through the HttpManager singleton and parses
 * the JSON array into a list using a Gson TypeToken. The callback forwards the list to realView
 * only if a view is attached. Error code 1005 opens LoginActivity in both methods. Other errors
 * are ignored for the banners but reported through requestError for the list.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.util.Url
import org.jy.driving.module.db_module.NewsBannerModule
import org.jy.driving.module.db_module.NewsListModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.news.INewsPagerView
import org.jy.driving.util.LogUtil
import org.jy.driving.base.BaseContent

class NewsPagerPresenter : BasePresenter<INewsPagerView>() {
    fun getAdvs(typeId: Int) {
        // The anonymous TypeToken subclass keeps the full generic type ArrayList<NewsBannerModule>
        // at runtime, which Gson needs in order to build typed elements instead of raw maps.
        HttpManager.getInstance().sendRequest(
                GetNormalRequest<ArrayList<NewsBannerModule>>("${BaseContent.baseUrl}news/carousel?typeId=$typeId&", object : TypeToken<ArrayList<NewsBannerModule>>() {
                }.type),
                object : MyCallback<List<NewsBannerModule>>() {
                    override fun onSuccess(result: List<NewsBannerModule>, message: String) {
                        realView?.showAdvs(result)
                        LogUtil.d("TAG", typeId.toString())
                    }

                    override fun onError(errorCode: Int, message: String) {
                        if (errorCode == 1005) {
                            val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            BaseApplication.getContext().startActivity(intent)
                        }
                    }
                })
    }

    fun getNewsList(typeId: Int, pageNo: Int, pageSize: Int) {
        // Url.newsList builds the query from the type, page number and page size, and an extra '&'
        // is appended to its result, matching the trailing '&' on the other GET URLs.
        HttpManager.getInstance().sendRequest(
                GetNormalRequest<List<NewsListModule>>(Url.newsList(typeId, pageNo, pageSize) + "&", object : TypeToken<List<NewsListModule>>() {
                }.type),
                object : MyCallback<List<NewsListModule>>() {
                    override fun onSuccess(result: List<NewsListModule>?, message: String?) {
                        realView?.showNews(result)
                    }

                    override fun onError(errorCode: Int, message: String?) {
                        if (errorCode == 1005) {
                            val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            BaseApplication.getContext().startActivity(intent)
                        } else {
                            if (null != realView) {
                                realView?.requestError()
                            }
                        }
                    }
                })
    }
}
