/*
 * Sends the application order and the code request for IApplyInformationView and passes the
 * outcome back to it. postApplyOrder posts the seven form fields gathered by applyParams and hands
 * the parsed ApplyOrderModule to showOrder. getCode requests weixin/pay/code with the phone number
 * in the path. Every callback reaches the view through realView?., so it is skipped when no view
 * is attached.
 */
package org.jy.driving.presenter

import com.talrator.network.http.callback.MyCallback
import com.talrator.network.http.manager.HttpManager

import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.home.IApplyInformationView
import org.jy.driving.base.BaseContent

class ApplyInformationPresenter : BasePresenter<IApplyInformationView>() {
    /**
     * Each argument becomes one form entry under the key of the same name, and empty strings are
     * still sent because nothing is filtered.
     */
    private fun applyParams(phone: String, code: String, idCard: String, name: String, inscode: String, classTypeId: String, payType: String): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params.put("phone", phone)
        params.put("code", code)
        params.put("idCard", idCard)
        params.put("name", name)
        params.put("inscode", inscode)
        params.put("classTypeId", classTypeId)
        params.put("payType", payType)
        return params
    }

    fun postApplyOrder(phone: String, code: String, idCard: String, name: String, inscode: String, classTypeId: String, payType: String) {
        HttpManager.getInstance().sendRequest(PostNormalRequest<ApplyOrderModule>("${BaseContent.baseUrl}weixin/pay/applyOrder",
                applyParams(phone, code, idCard, name, inscode, classTypeId, payType),
                ApplyOrderModule::class.java), object : MyCallback<ApplyOrderModule>() {
            override fun onSuccess(result: ApplyOrderModule?, message: String?) {
                realView?.showOrder(result)
            }

            override fun onError(errorCode: Int, message: String?) {
                realView?.showToast(message)
            }
        })
    }

    fun getCode(phone: String) {
        HttpManager.getInstance().sendRequest(GetNormalRequest<CommonModule>("${BaseContent.baseUrl}weixin/pay/code/$phone?",
                CommonModule::class.java), object : MyCallback<CommonModule>() {
            // The server's message is shown on both success and error, and the CommonModule result
            // itself is not used.
            override fun onSuccess(result: CommonModule?, message: String) {
                realView?.showToast(message)
            }

            override fun onError(errorCode: Int, message: String) {
                realView?.showToast(message)
            }
        })
    }
}
