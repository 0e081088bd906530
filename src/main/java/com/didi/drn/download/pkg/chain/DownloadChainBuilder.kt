/*
 * Links nodes into a singly linked list, appending each added node at the tail, and hands back the
 * head.
 */
package com.didi.drn.download.pkg.chain

/**
 * 下载链路构造器.
 */
class DownloadChainBuilder {

    private var firstChain: IBundleDownloadChain? = null

    fun addChain(chain: IBundleDownloadChain): DownloadChainBuilder {
        if (firstChain == null) {
            firstChain = chain
        } else {
            var currentChain: IBundleDownloadChain? = firstChain
            // Walks from the head to the last node, so each append takes time linear in the chain
            // length.
            while (currentChain?.getNext() != null) {
                currentChain = currentChain.getNext()
            }
            currentChain?.setNext(chain)
        }
        return this
    }

    fun build(): IBundleDownloadChain {
        // Calling build before any node was added throws IllegalStateException.
        return firstChain ?: throw IllegalStateException("没有下载链.")
    }
}
