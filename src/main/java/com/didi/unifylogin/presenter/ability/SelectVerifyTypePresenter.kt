/*
 * Declares presenter calls that load common verification types and open verification, either for
 * one chosen response entry or without one.
 */
package com.didi.unifylogin.presenter.ability

import com.didi.unifylogin.base.presenter.ILoginBasePresenter
import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse

interface SelectVerifyTypePresenter : ILoginBasePresenter {
    /***
     * 获取验证信息
     */
    fun getCommonVerifyTypes()

    /**
     * 跳转验证页
     */
    fun toVerify(data: GetVerifyTypesResponse.Data)

    fun toCommonVerify()
}
