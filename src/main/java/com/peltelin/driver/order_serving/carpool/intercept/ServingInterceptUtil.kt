/*
 * Hands a serving-interception request to the car-status manager, attaching a face-verification
 * callback that decides whether serving goes on. doIntercept builds a CarStatusModel from the
 * given InterceptModel and submits it. When the callback fires, success resumes serving through
 * the shared OrderCache and failure finishes the calling Activity.
 */
package com.peltelin.driver.order_serving.carpool.intercept

import android.app.Activity
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback
import com.didi.sdk.business.core.carstatus.api.model.CarStatusModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class ServingInterceptUtil {
    companion object{
        const val TAG = "ServingInterceptUtil =>"

        fun doIntercept(context: Activity, model: InterceptModel?) {
            // A null model makes the call a no-op, so nothing is logged or submitted.
            if (model == null) {
                return
            }
            ApiLog.getLogger()
                    .info(TAG, "enter serving intercept, type = " + model.type)
            val builder = CarStatusModel.Builder()
            // Face verification result: continue serving on success, close the page on failure
            builder.setFaceVerifyCallback(object : IDiFaceVerifyResultCallback {
                override fun onResult(success: Boolean) {
                    ApiLog.getLogger().info(TAG, "serving intercept-face result：$success")
                    if (success) {
                        OrderCache.getInstance().resumeServing()
                    } else {
                        context.finish()
                    }
                }
            })
            // The callback is set on the builder before build, so the submitted model is built
            // with it in place.
            val carStatusModel = builder.build(model)
            CarStatusManager.getInstance().submit(carStatusModel)
        }
    }
}
