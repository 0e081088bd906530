/*
 * Contract for a chain node: handle suspends and yields a download result, while setNext and
 * getNext link nodes.
 */
package com.didi.drn.download.pkg.chain

import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest

/**
 * 一个下载链. 其采用链表结构.
 */
interface IBundleDownloadChain {
    suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult


    fun setNext(chain: IBundleDownloadChain): IBundleDownloadChain
    fun getNext(): IBundleDownloadChain?
}
