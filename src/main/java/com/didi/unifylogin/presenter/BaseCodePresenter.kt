package com.didi.unifylogin.presenter

import android.content.Context
import com.didi.unifylogin.base.model.FragmentMessenger
import com.didi.unifylogin.base.presenter.ILoginBasePresenter
import com.didi.unifylogin.view.ability.IVerifyCodeView

/**
 * Presenter of a screen that sends an SMS code (requestSms) and checks what the user typed (nextOperate).
 */
abstract class BaseCodePresenter(val view: IVerifyCodeView, val context: Context) : ILoginBasePresenter {
    val messenger = FragmentMessenger()
    var codeType = 0

    abstract fun nextOperate()

    abstract fun requestSms(codeType: Int)

    abstract fun notReceiveCode()
}
