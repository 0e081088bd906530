/*
 * Runs the SMS step of multi-factor verification for one phone number, taking the phone number,
 * country code and token from the shared messenger. requestSms asks the server to send a code and,
 * on success, saves the returned code type, prompt and voice support and tells the view the SMS is
 * out. nextOperate then sends the code the user typed, with the same phone number and token, and
 * turns the server's errno into a view result or a retry.
 */
package com.didi.unifylogin.presenter

import android.content.Context
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.api.LoginApi
import com.didi.unifylogin.base.model.LoginModel
import com.didi.unifylogin.base.net.pojo.request.CommonVerifyParam
import com.didi.unifylogin.base.net.pojo.request.MfaCodeMtParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse
import com.didi.unifylogin.store.LoginInfo
import com.didi.unifylogin.utils.EncryptUtils
import com.didi.unifylogin.utils.OmegaEvent
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback
import com.didi.unifylogin.view.ability.IVerifyCodeView

/**
 * FileName: MultiFactorPresenter
 */
class MultiFactorPresenter(view: IVerifyCodeView, context: Context) : BaseCodePresenter(view, context) {

    /**
     * Shows a loading state, builds a CommonVerifyParam from messenger and view values, and maps
     * the reply: errno 0 sets result -1, 41073 keeps the screen open, and anything else sets
     * result 0.
     */
    override fun nextOperate() {
        view.showLoading(context.getString(R.string.login_unify_code_verifying))
        // The typed code is saved on the messenger as well as being put in the request.
        messenger.verifyCode = view.verifyCode
        val request = CommonVerifyParam(context, messenger.phone)
        request.setLanguage(LoginInfo.getInstance().getLanguage())
        request.setCountryCode(messenger.countryCode)
        request.setToken(messenger.token)
        request.setCode(view.verifyCode)
        LoginModel.getInstance(context).request<BaseResponse>(request, object : LoginServiceCallback<BaseResponse>(view) {
            override fun handleResponse(body : BaseResponse): Boolean {
                // The event is sent for every reply, before branching, carrying the raw errno.
                OmegaEvent("pub_passport_mfa_sms_result_sw").put("error", body.errno).send()
                when (body.errno) {
                    0 -> {
                        view.showMessage(R.string.login_unify_verify_success)
                        view.setResult(-1)
                        return true
                    }
                    // Show the server's error and clear the input so the user can retry
                    41073 -> {
                        view.showError(body.error)
                        view.clearInput()
                        return true
                    }
                    else -> {
                        view.setResult(0)
                        // Only the two listed errnos return true; every other errno returns false
                        // to LoginServiceCallback.
                        return false
                    }
                }
            }
        })
    }

    override fun requestSms(codeType: Int) {
        val request = MfaCodeMtParam(context, messenger.phone)
        // The type is always 0 here, whatever codeType is passed in.
        request.setType(0)
        request.setLanguage(LoginInfo.getInstance().getLanguage())
        request.setToken(messenger.token)
        // With encryption enabled, messenger.encryptedPhone goes through EncryptUtils into the
        // encrypted field; otherwise it goes unchanged into the plain phone field.
        if (LoginApi.isEncryptEnabled()) {
            request.setEncryptedPhone(EncryptUtils.encrypt(context, messenger.encryptedPhone))
        } else {
            request.setPhone(messenger.encryptedPhone)
        }
        LoginModel.getInstance(context).request<CodeMtResponse>(request, object : LoginServiceCallback<CodeMtResponse>(view) {
            override fun handleResponse(body: CodeMtResponse): Boolean {
                when(body.errno) {
                    0 -> {
                        // The server's code_type replaces the presenter's own codeType.
                        this@MultiFactorPresenter.codeType = body.code_type
                        messenger.prompt = body.prompt
                        messenger.voiceSupport = body.voiceSupport
                        view.onSmsSent()
                        view.showMessage(R.string.login_unify_send_sms_code_success)
                        return true
                    }
                    else -> view.setResult(0)
                }
                return false
            }
        })
    }

    /**
     * Does nothing here: no fallback is offered when the code does not arrive.
     */
    override fun notReceiveCode() {}
}
