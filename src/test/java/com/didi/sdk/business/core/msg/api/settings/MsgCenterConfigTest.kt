/*
 * Checks that MsgCenterConfig.build keeps the card factory given in its builder block as the same
 * instance, and leaves tracker and msgData null when the block does not set them.
 */
package com.didi.sdk.business.core.msg.api.settings

import com.didi.sdk.business.core.msg.api.config.ICardFactory
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class MsgCenterConfigTest {

    @Test
    fun buildKeepsFactoryAndNoTracker() {
        val f = object : ICardFactory {
            override fun createCard(parent: android.view.ViewGroup, viewType: Int, callBack: ICardFactory.ViewHolderCallBack) = null
        }
        val c = MsgCenterConfig.build { cardFactory(f) }
        assertSame(f, c.cardFactory)
        assertNull(c.tracker)
        assertNull(c.msgData)
    }
}
