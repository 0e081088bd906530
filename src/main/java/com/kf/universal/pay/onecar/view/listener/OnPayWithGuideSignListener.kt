/*
 * Adds sign-guide selection and positioned sign-guide click callbacks to the pay-method click
 * listener.
 */
package com.kf.universal.pay.onecar.view.listener

import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface OnPayWithGuideSignListener : OnPayMethodClickListener {
  fun onSignGuideSelected(signGuideModel: SignGuideModel)
  fun onGuideSignClicked(position: Int, guideModel: SignGuideModel, isLast: Boolean)
}
