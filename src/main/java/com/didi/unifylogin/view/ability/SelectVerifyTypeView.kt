/*
 * Defines the login fragment's single callback, which receives a whole verification-types response
 * to refresh with.
 */
package com.didi.unifylogin.view.ability

import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment

interface SelectVerifyTypeView : ILoginBaseFragment {
    fun refreshResponse(verifyTypesResponse: GetVerifyTypesResponse)
}
