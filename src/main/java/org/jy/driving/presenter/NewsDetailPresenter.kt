/*
 * Loads one news article's detail and records browse, like and unlike actions against the server,
 * passing results to an INewsDetailView. Each method sends a single request through the
 * HttpManager singleton and handles the reply in an anonymous MyCallback. The callbacks read
 * realView only when the reply arrives, so a view detached in the meantime receives nothing. The
 * presenter keeps no state of its own, so the calls may run in any order. Every method opens
 * LoginActivity on error code 1005, but only the detail, like and unlike calls show other errors
 * as a toast.
 */
package org.jy.driving.presenter

import android.content.Intent
import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.db_module.NewsDetailModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.ui.news.INewsDetailView
import org.jy.driving.base.BaseContent

class NewsDetailPresenter : BasePresenter<INewsDetailView>() {
    /**
     * Builds a GET URL with the news id in the query and hands the parsed NewsDetailModule, which
     * may be null, to showNewsDetail; for id 42 it requests news/detail?newsId=42& after the base
     * URL.
     */
    fun getNewsDetail(id: Int) {
        HttpManager.getInstance().sendRequest(GetNormalRequest<NewsDetailModule>("${BaseContent.baseUrl}news/detail?newsId=$id&", NewsDetailModule::class.java), object : MyCallback<NewsDetailModule>() {
            override fun onSuccess(result: NewsDetailModule?, message: String?) {
                realView?.showNewsDetail(result)
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    // Error code 1005 starts LoginActivity, and FLAG_ACTIVITY_NEW_TASK is required
                    // because the start goes through the application context rather than an
                    // Activity.
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    // Other errors show the server message as a toast, and only while a view is
                    // still attached.
                    if (null != realView) {

                        realView?.showToast(message)
                    }
                }
            }
        })
    }

    fun addNewsBrowse(id: Int) {
        // Sends a POST with the id in the query string and an empty map as the body; success does
        // nothing, and only error code 1005 is acted on, so other failures pass silently.
        HttpManager.getInstance().sendRequest(PostNormalRequest<CommonModule>("${BaseContent.baseUrl}news/browse?newsId=$id", object : HashMap<String, Any>() {}, CommonModule::class.java), object : MyCallback<CommonModule>() {
            override fun onSuccess(result: CommonModule?, message: String?) {
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                }
            }
        })
    }

    fun likeNews(id: Int) {
        HttpManager.getInstance().sendRequest<CommonModule>(PostNormalRequest<CommonModule>("${BaseContent.baseUrl}news/like?newsId=$id", object : HashMap<String, Any>() {}, CommonModule::class.java), object : MyCallback<CommonModule>() {
            override fun onSuccess(result: CommonModule?, message: String?) {
                // A successful like reports true through likeStatus, and unLikeNews reports false,
                // so the state given to the view follows the server's answer.
                realView?.likeStatus(true)
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    if (null != realView) {
                        realView?.showToast(message)
                    }
                }
            }
        })
    }

    fun unLikeNews(id: Int) {
        HttpManager.getInstance().sendRequest<CommonModule>(PostNormalRequest<CommonModule>("${BaseContent.baseUrl}news/unLike?newsId=$id", object : HashMap<String, Any>() {}, CommonModule::class.java), object : MyCallback<CommonModule>() {
            override fun onSuccess(result: CommonModule?, message: String?) {
                realView?.likeStatus(false)
            }

            override fun onError(errorCode: Int, message: String?) {
                if (errorCode == 1005) {
                    val intent = Intent(BaseApplication.getContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    if (null != realView) {
                        realView?.showToast(message)
                    }
                }
            }
        })
    }

}
