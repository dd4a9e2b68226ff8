/*
 * Starts a WeChat Pay request from order parameters and reacts to the payment result. start()
 * packs an ApplyOrderModule into the launching intent, and onCreate reads it back. onCreate then
 * creates and registers the IWXAPI with the order's appid, checks the installed WeChat client, and
 * sends a PayReq built from the order fields. WeChat returns the result as a new intent, which
 * onNewIntent passes to handleIntent so that onResp runs. msgApi is set in onCreate and used by
 * the later callbacks.
 */
package org.jy.driving.wxapi

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.Serializable

import org.jy.driving.R
import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.IBaseView
import org.jy.driving.ui.home.ApplySuccessActivity
import org.jy.driving.util.LogUtil

/**
 * Implementing IWXAPIEventHandler lets handleIntent dispatch requests and responses back to this
 * instance.
 */
class WXPayEntryActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>(), IBaseView, IWXAPIEventHandler {
    override fun getMyTitle(): String = ""

    override fun createPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun createViewer(): IBaseView  = this

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // After setIntent, getIntent returns the intent that carries the WeChat response, not the
        // original launch intent.
        this.setIntent(intent)
        // This depends on msgApi having been created in onCreate; the !! throws if it is still
        // null.
        msgApi!!.handleIntent(intent, this)
    }

    companion object{
        fun start(context: Context, params: ApplyOrderModule) {
            val intent = Intent(context, WXPayEntryActivity::class.java)
            // The key must match the one onCreate uses to read the order back.
            intent.putExtra(applyParamsTag, params as Serializable)
            context.startActivity(intent)
        }

        private val applyParamsTag = "apply_params_tag"
    }

    private var applyParams: ApplyOrderModule? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_wxapply)
        super.onCreate(savedInstanceState)
        applyParams = intent.getSerializableExtra(applyParamsTag) as ApplyOrderModule
        org.jy.driving.util.LogUtil.d("WXApply","支付0")
        if(null != applyParams) {
            msgApi = WXAPIFactory.createWXAPI(this, applyParams!!.appid) //初始化WXAPIFactory
            val regis = msgApi!!.registerApp(applyParams!!.appid) //应用ID注册到微信
                    //检查支付环境
            if (!msgApi!!.isWXAppInstalled) {
                showToast("请您先安装微信客户端再支付")
                finish()
            } else {
                // A support level below PAY_SUPPORTED_SDK_INT means the installed client cannot
                // take pay requests.
                if (msgApi!!.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
                    showToast("请更新您的微信客户端后再支付")
                    finish()
                }
            }
            val conform = msgApi!!.handleIntent(intent, this)
            org.jy.driving.util.LogUtil.d("WXApply3",regis.toString())
            org.jy.driving.util.LogUtil.d("WXApply4",conform.toString())
            //发送支付请求
            org.jy.driving.util.LogUtil.d("WXApply","支付2")

            // Every field is copied unchanged from the order parameters.
            val request = PayReq()
            request.appId = applyParams!!.appid
            request.partnerId = applyParams!!.partnerid
            request.prepayId= applyParams!!.prepayid
            request.packageValue = applyParams!!.packageX
            request.nonceStr= applyParams!!.noncestr
            request.timeStamp= applyParams!!.timestamp
            request.sign= applyParams!!.sign
            msgApi!!.sendReq(request)
        }
    }


    override fun needTranslucentStatusBar(): Boolean {
        return false
    }


    /**
     * Null until onCreate creates it.
     */
    private var msgApi: IWXAPI? = null


    override fun onResp(resp: BaseResp?) {
        org.jy.driving.util.LogUtil.d("WXApply1",resp!!.errCode.toString())
        var result = ""
        // Success and cancel both open ApplySuccessActivity with the raw code, so that screen
        // tells them apart. Every other code only shows the failure toast.
        when(resp.errCode){
            BaseResp.ErrCode.ERR_OK -> {
                ApplySuccessActivity.start(this,resp.errCode)
                result = "支付成功"
            }
            BaseResp.ErrCode.ERR_USER_CANCEL ->{
                ApplySuccessActivity.start(this,resp.errCode)
                result = "用户取消"
            }
            else ->{
                result = "支付失败"
            }
        }
        showToast(result)
        org.jy.driving.util.LogUtil.d("WXApply2",result)
        // Runs after every response, whatever the code.
        finish()

    }

    override fun onReq(req: BaseReq?) {
        // Incoming requests are only logged.
        org.jy.driving.util.LogUtil.d("WXApply2",req.toString())
    }

}
