/*
 * Turns an InterceptParam's model into one UI action chosen by its type: a dialog, a web page,
 * face verification or an audio recorder, shown over the current activity. It returns true when
 * that action was started and false when input is missing or unusable. Face verification is
 * asynchronous: true is returned as soon as it starts, and the outcome reaches the caller later
 * through the param's faceVerifyCallback.
 */
package com.didi.sdk.business.core.carstatus.common

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityProvider
import com.didi.sdk.business.api.ActivityStackHolder
import com.didi.sdk.business.api.AppNavigator
import com.didi.sdk.business.api.DialogHelper
import com.didi.sdk.business.api.FaceVerifyContract
import com.didi.sdk.business.api.FaceVerifyProvider
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderApi
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.StringUtils
import kotlin.jvm.JvmStatic

/**
 * 拦截处理，返回是否已处理
 */
object CommonInterceptProcessor {

    @JvmStatic
    fun handleIntercept(param: InterceptParam?): Boolean {
        if (param == null) {
            return false
        }
        val model = param.model ?: return false

        // Uses the activity stack's top activity, falling back to ActivityProvider's activity when
        // the stack has none.
        val activity = (ActivityStackHolder.getInstance().topActivity
            ?: ActivityProvider.getInstance().activity as Activity?)

        when (model.type) {
            // 弹窗
            1, 2, 3 -> {
                // Types 1 to 3 return false when there is no dialogInfo or the activity is
                // invalid.
                model.dialogInfo ?: return false
                if (ActivityUtils.isInvalid(activity)) {
                    return false
                }

                // windowStyle is set to 1 on the model's own dialogInfo before it is shown.
                model.dialogInfo?.windowStyle = 1
                DialogHelper.getInstance().show(activity!!, model.dialogInfo, param.dialogCallback)
            }
            // 打开网页
            4 -> {
                val data = model.otherData
                // An empty interruptUrl or an invalid activity means the intercept is not handled.
                if (StringUtils.isEmpty(data?.interruptUrl) || ActivityUtils.isInvalid(activity)) {
                    return false
                }
                AppNavigator.getInstance().navigate(activity!!, data?.interruptUrl ?: "")
            }
            // 人脸验证
            5 -> {
                val data = model.otherData ?: return false
                // A bizCode that is not positive falls back to 80000; for example, 0 becomes 80000
                // while 12 is kept.
                FaceVerifyProvider.getInstance().startFaceVerify(
                    FaceVerifyContract.Request.Builder()
                        .setBizCode(if (data.bizCode > 0) data.bizCode else 80000)
                        .setFaceSession(data.faceSession)
                        .build()
                ) { result ->
                    dispatchFaceVerifyResult(param, result)
                }
            }
            // 录音
            7 -> {
                if (ActivityUtils.isInvalid(activity)) {
                    return false
                }
                // The safe cast yields null when the activity is not a FragmentActivity.
                AudioRecorderApi.getInstance().show(activity as? FragmentActivity?, null)
            }
            else -> {
                // Any other type, including 6, is reported as unhandled.
                return false
            }
        }

        return true
    }

    /**
     * Reduces the verification result to its success flag; nothing is sent when no callback was
     * set.
     */
    private fun dispatchFaceVerifyResult(param: InterceptParam, result: FaceVerifyContract.Result) {
        param.faceVerifyCallback?.onResult(result.isSuccess)
    }

}
