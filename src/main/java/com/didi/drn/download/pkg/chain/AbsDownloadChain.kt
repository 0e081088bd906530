/*
 * Base chain node that keeps a reference to its successor and builds results through a receiver
 * lambda.
 */
package com.didi.drn.download.pkg.chain

import com.didi.drn.download.pkg.model.BundleDownloadResult

/**
 * 下载链路.
 */
abstract class AbsDownloadChain : IBundleDownloadChain {
    /**
     * The renamed JVM getter avoids a signature clash with the explicit getNextChain() method
     * below.
     */
    @get:JvmName("nextChainValue")
    var nextChain: IBundleDownloadChain? = null

    fun getNextChain(): IBundleDownloadChain? = nextChain

    override fun setNext(chain: IBundleDownloadChain): IBundleDownloadChain {
        nextChain = chain
        return chain
    }

    override fun getNext(): IBundleDownloadChain? {
        return nextChain
    }

    /**
     * Creates an empty result and lets the caller fill it in as the receiver.
     */
    fun getChainResult(result: BundleDownloadResult.() -> Unit): BundleDownloadResult {
        return BundleDownloadResult().apply {
            result()
        }
    }
}
