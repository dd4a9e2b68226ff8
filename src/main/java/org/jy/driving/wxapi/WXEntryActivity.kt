/*
 * Shows a share sheet for one news item and sends it to WeChat (chat or timeline) or to Weibo.
 * onCreate reads the NewsDetailModule extra, registers the WeChat API, installs the Weibo SDK and
 * then wires the buttons. Each share loads a thumbnail with Glide on an io thread, builds the
 * platform message on the main thread and sends it. Results return through onNewIntent into onResp
 * or the onWbShare callbacks, which show a toast and finish. isWXShare records which platform was
 * used last, so the Weibo callbacks stay silent after a WeChat share.
 */
package org.jy.driving.wxapi

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.share.WbShareCallback
import com.sina.weibo.sdk.share.WbShareHandler
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jy.driving.R
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.NewsDetailModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.IBaseView
import org.jy.driving.util.LogUtil

/**
 * The activity is its own view, WeChat event handler and Weibo share callback; the presenter is a
 * plain BasePresenter.
 */
class WXEntryActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>(), IBaseView, IWXAPIEventHandler, WbShareCallback {


    /**
     * Assigned only in onCreate, and only when detail is non-null; later code dereferences it with
     * !!.
     */
    private var msgApi: IWXAPI? = null
    private var detail: NewsDetailModule? = null
    private var wbShareHandler: WbShareHandler? = null
    /**
     * Set by shareWX and showSina, and read only by the Weibo callbacks.
     */
    private var isWXShare = true

    override fun getMyTitle(): String {
        return ""
    }

    override fun createPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    override fun createViewer(): IBaseView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_share)
        super.onCreate(savedInstanceState)
        //设置全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The item arrives under the webContent key that start() writes; every share path reads
        // its title, url and thumbList.
        detail = intent.getSerializableExtra(webContent) as NewsDetailModule
        if (detail != null) {
            msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
            msgApi!!.registerApp("YOUR_WX_APP_ID")
            // Passes the launching intent to WeChat, which dispatches any request or response it
            // carries to onReq or onResp.
            msgApi!!.handleIntent(intent, this)

            val APP_KEY = "YOUR_WEIBO_APP_KEY"
            val REDIRECT_URL = "http://www.sina.com"
            val SCOPE = ("email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write")
            val mAuthInfo = AuthInfo(this, APP_KEY, REDIRECT_URL, SCOPE)
            // The Weibo SDK must be installed with this auth info before the WbShareHandler is
            // created and registered.
            WbSdk.install(this, mAuthInfo)
            wbShareHandler = WbShareHandler(this@WXEntryActivity)
            wbShareHandler!!.registerApp()
            initView()
        }
    }

    /**
     * Results from WeChat or Weibo come back as a new intent, so both SDKs get it to reach their
     * callbacks; setIntent keeps getIntent current.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        msgApi!!.handleIntent(intent, this)
        wbShareHandler!!.doResultIntent(intent, this)
    }

    override fun needTranslucentStatusBar(): Boolean {
        return false
    }

    private fun initView() {
        // Each WeChat button passes its scene constant to shareWX; the cancel text and the
        // background view both close the sheet.
        findViewById<LinearLayout>(R.id.share_session).setOnClickListener {
            shareWX(SendMessageToWX.Req.WXSceneSession)
        }
        findViewById<LinearLayout>(R.id.share_timeline).setOnClickListener {
            shareWX(SendMessageToWX.Req.WXSceneTimeline)
        }

        findViewById<LinearLayout>(R.id.share_sina).setOnClickListener {
            showSina()
        }

        findViewById<TextView>(R.id.share_cancel).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.share_view).setOnClickListener {
            finish()
        }
    }

    private fun shareWX(scene: Int) {
        isWXShare = true
        // The same version threshold applies to both the chat and timeline scenes; either failed
        // check ends the activity.
        if (!msgApi!!.isWXAppInstalled) {
            showToast("请您先安装微信客户端")
            finish()
            return
        } else if (msgApi!!.getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT) {
            showToast("请更新您的微信客户端")
            finish()
            return
        }
        // Glide's get() blocks, so loading runs on Schedulers.io() and the message is built on the
        // main thread; only the first thumbnail URL is used.
        Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (detail!!.thumbList != null && detail!!.thumbList.size > 0) {
                // Chat gets a 150x150 thumbnail and timeline 120x120; any other scene emits
                // nothing and sends no request.
                when (scene) {
                    SendMessageToWX.Req.WXSceneSession -> {
                        val bitmap = Glide.with(BaseApplication.instance as Context)
                                .load(detail!!.thumbList[0] as String)
                                .asBitmap()
                                .override(150, 150)
                                .into(150, 150)
                                .get()
                        e.onNext(bitmap)
                    }
                    SendMessageToWX.Req.WXSceneTimeline -> {
                        val bitmap2 = Glide.with(BaseApplication.instance as Context)
                                .load(detail!!.thumbList[0])
                                .asBitmap()
                                .override(120, 120)
                                .into(120, 120)
                                .get()
                        e.onNext(bitmap2)
                    }
                }

            } else {
                // With no thumbnails, the bundled share_img drawable is used at 120x120.
                val bitmap = Glide.with(BaseApplication.instance as Context)
                        .load(R.drawable.share_img)
                        .asBitmap()
                        .override(120, 120)
                        .into(120, 120)
                        .get()
                e.onNext(bitmap)
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resource ->
                    val webpage = WXWebpageObject()
                    webpage.webpageUrl = detail!!.url
                    val msg = WXMediaMessage(webpage)
                    msg.title = detail!!.title
                    msg.description = "苏驾学车，学车不止快一点。欢迎关注“苏驾学车”微信公众号。"
                    msg.setThumbImage(resource)
                    val req = SendMessageToWX.Req()
                    // The tag gets a millisecond timestamp appended; for example 12345 gives
                    // "1dxc12345".
                    req.transaction = buildTransaction("1dxc")
                    req.message = msg
                    req.scene = scene
                    // Opens WeChat; the outcome arrives later through onNewIntent and then onResp.
                    msgApi!!.sendReq(req)
                }, {
                    // A failed thumbnail load aborts the share with a failure toast and closes the
                    // sheet.
                    showToast("分享失败")
                    finish()
                })
    }

    private fun showSina() {
        // Lets the Weibo callbacks below react to this share's result.
        isWXShare = false
        if (!WbSdk.isWbInstall(this)) {
            showToast("请您先安装微博客户端")
            finish()
            return
        }
        // Same loading pattern as shareWX, but Weibo always uses 120x120, from the first thumbnail
        // or the bundled drawable.
        Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (detail!!.thumbList != null && detail!!.thumbList.size > 0) {
                val bitmap = Glide.with(BaseApplication.instance as Context)
                        .load(detail!!.thumbList[0])
                        .asBitmap()
                        .override(120, 120)
                        .into(120, 120)
                        .get()
                e.onNext(bitmap)
            } else {
                val bitmap2 = Glide.with(BaseApplication.instance as Context)
                        .load(R.drawable.share_img)
                        .asBitmap()
                        .override(120, 120)
                        .into(120, 120)
                        .get()
                e.onNext(bitmap2)
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap ->
                    val weiboMessage = WeiboMultiMessage()
                    // The news title goes into the text parameter and the slogan into title, so
                    // the posted text is the title, a space and the URL.
                    weiboMessage.textObject = getTextObj(detail!!.title,
                            "苏驾学车，学车不止快一点。欢迎关注“苏驾学车”微信公众号。", detail!!.url)
                    weiboMessage.imageObject = getImageObj(bitmap)
                    wbShareHandler!!.shareMessage(weiboMessage, true)
                }, {
                    showToast("分享失败")
                    finish()
                })
    }

    private fun getTextObj(text: String, title: String, url: String): TextObject {
        val textObject = TextObject()
        // For example, text "News" and url "u" give "News u".
        textObject.text = "$text $url"
        textObject.title = title
        textObject.actionUrl = url
        return textObject
    }

    private fun getImageObj(bitmap: Bitmap): ImageObject {
        val imageObject = ImageObject()
        imageObject.setImageObject(bitmap)
        return imageObject
    }

    /**
     * 构造一个用于请求的唯一标识
     */
    private fun buildTransaction(type: String?): String {
        // A null type yields the bare timestamp string.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * 分享回调
     */
    override fun onResp(resp: BaseResp?) {
        // Every error code ends the activity, with a cancel, success or failure toast.
        when (resp!!.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                showToast("取消分享")
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                showToast("分享成功")
                finish()
            }
            else -> {
                showToast("分享失败")
                finish()
            }
        }
    }

    override fun onReq(req: BaseReq?) {
        // Incoming WeChat requests are only logged, and the activity stays open.
        LogUtil.d("WXApply3", req!!.type.toString())
    }

    /**
     * 分享回调
     */
    override fun onWbShareFail() {
        // Runs only after showSina, so a result seen while a WeChat share is active is ignored.
        if (!isWXShare) {
            showToast("分享失败")
            finish()
        }
    }

    /**
     * 分享回调
     */
    override fun onWbShareCancel() {
        // Cancel toast and finish are likewise limited to Weibo shares.
        if (!isWXShare) {
            showToast("取消分享")
            finish()
        }
    }

    /**
     * 分享回调
     */
    override fun onWbShareSuccess() {
        // A success toast is shown only when the last share went through Weibo.
        if (!isWXShare) {
            showToast("分享成功")
            finish()
        }
    }

    companion object {

        /**
         * start() writes the item under this key and onCreate reads it back.
         */
        private var webContent = "content_web"

        /**
         * The model travels as a Serializable extra, matching getSerializableExtra in onCreate.
         */
        fun start(context: Context, model: NewsDetailModule) {
            val intent = Intent(context, WXEntryActivity::class.java)
            intent.putExtra(webContent, model)
            context.startActivity(intent)
        }
    }
}
