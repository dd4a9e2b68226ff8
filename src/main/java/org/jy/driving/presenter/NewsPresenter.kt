/*
 * Loads the list of news types, which is shown through showTab, and also sends banner and news
 * list requests for an INewsView. Each method sends a GET through the HttpManager singleton, with
 * Gson TypeTokens describing the list type to parse. The callbacks report back through realView
 * whenever a view is attached. Error code 1005 opens LoginActivity in every method. Other failures
 * call errorTab for the types request and requestError for the list request.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.util.Url
import org.jy.driving.module.db_module.AdvsModule
import org.jy.driving.module.db_module.NewsListModule
import org.jy.driving.module.db_module.NewsTypesModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.news.INewsView
import org.jy.driving.util.LogUtil
import org.jy.driving.base.BaseContent

class NewsPresenter : BasePresenter<INewsView>() {

    fun getNewsTypes() {
        /*
   * 获取新闻类型
   */
        HttpManager.getInstance().sendRequest(
                GetNormalRequest<List<NewsTypesModule>>("${BaseContent.baseUrl}news/types?", object : TypeToken<List<NewsTypesModule>>() {
                }.type),
                object : MyCallback<List<NewsTypesModule>>() {
                    // A null or empty list is passed to showTab as it is, and no filtering happens
                    // here.
                    override fun onSuccess(result: List<NewsTypesModule>?, message: String?) {
                        realView?.showTab(result)
                    }

                    override fun onError(errorCode: Int, message: String?) {
                        if (errorCode == 1005) {
                            // Starting LoginActivity from the application context needs
                            // FLAG_ACTIVITY_NEW_TASK, because that context is not an Activity.
                            val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            BaseApplication.getContext().startActivity(intent)
                        } else {
                            if (null != realView) {
                                realView?.errorTab()
                            }
                        }
                    }
                })
    }

    fun getAdvs(typeId: Int) {
        HttpManager.getInstance().sendRequest(
                GetNormalRequest<ArrayList<AdvsModule>>(Url.advs(2) + "&", object : TypeToken<ArrayList<AdvsModule>>() {
                }.type),
                object : MyCallback<List<AdvsModule>>() {
                    override fun onSuccess(result: List<AdvsModule>, message: String) {
                        LogUtil.d("TAG", typeId.toString())
                    }

                    // Failures other than code 1005 are dropped here without telling the view.
                    override fun onError(errorCode: Int, message: String) {
                        if (errorCode == 1005) {
                            val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            BaseApplication.getContext().startActivity(intent)
                        }
                    }
                })
    }

    fun getNewsList(typeId: Int, pageNo: Int, pageSize: Int) {
        // Builds the same paged list URL as the pager presenter, with '&' appended to the output
        // of Url.newsList.
        HttpManager.getInstance().sendRequest(
                GetNormalRequest<List<NewsListModule>>(Url.newsList(typeId, pageNo, pageSize) + "&", object : TypeToken<List<NewsListModule>>() {
                }.type),
                object : MyCallback<List<NewsListModule>>() {
                    override fun onSuccess(result: List<NewsListModule>?, message: String?) {
                    }

                    override fun onError(errorCode: Int, message: String?) {
                        if (errorCode == 1005) {
                            val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            BaseApplication.getContext().startActivity(intent)
                        } else {
                            // Failures other than 1005 call requestError so the view can react,
                            // but only while a view is attached.
                            if (null != realView) {
                                realView?.requestError()
                            }
                        }
                    }
                })
    }

}
