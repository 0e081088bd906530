/*
 * Adapts the platform render-process-gone detail to IRenderProcessGoneDetail, forwarding to the
 * wrapped object when there is one.
 */
package com.didi.onehybrid.android.fortyfivedljns

import android.webkit.RenderProcessGoneDetail
import com.didi.onehybrid.api.wrapper.IRenderProcessGoneDetail

class RenderProcessGoneDetailImpl(private val origin: RenderProcessGoneDetail?)
    :
    IRenderProcessGoneDetail {

    fun getOrigin(): RenderProcessGoneDetail? {
        return origin
    }

    override fun didCrash(): Boolean {
        return origin?.didCrash() ?: false
    }

    /**
     * Falls back to -1 with no wrapped detail, a value outside the platform's priority constants.
     */
    override fun rendererPriorityAtExit(): Int {
        return origin?.rendererPriorityAtExit() ?: -1
    }

    override fun getOriginEntity(): Any? {
        return getOrigin()
    }
}
