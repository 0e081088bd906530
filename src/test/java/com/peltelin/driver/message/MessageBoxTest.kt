package com.peltelin.driver.message

import android.content.Context
import android.media.AudioManager
import android.widget.FrameLayout
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.serving.ServingOrderService
import com.didi.sdk.business.core.msg.api.MsgTTSInterceptorServiceProvider
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didichuxing.foundation.spi.ServiceLoader
import com.peltelin.driver.message.holder.ImageHolder
import com.peltelin.driver.message.holder.ServiceNoticeHolder
import com.peltelin.driver.message.holder.SpeakerHolder
import com.peltelin.driver.message.holder.TextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageBoxTest {
    private val context = RuntimeEnvironment.getApplication()
    private val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val store = ServingOrderService.getInstance().servingOrderStore()

    @After
    fun tearDown() {
        store.setCurrentOrder(null)
        OnlineStateServiceProvider.setOnlineState(0)
    }

    @Test
    fun cardTypeGivesItsHolder() {
        val parent = FrameLayout(context)
        val callBack = object : ICardFactory.ViewHolderCallBack {}
        val factory = HHCardFactory()
        val kinds = (0..3).map { factory.createCard(parent, it, callBack)!!.javaClass }
        assertEquals(listOf(TextHolder::class.java, SpeakerHolder::class.java, ImageHolder::class.java,
            ServiceNoticeHolder::class.java), kinds)
        assertNull(factory.createCard(parent, 4, callBack))
    }

    @Test
    fun ttsMutedByCallServingOrUnavailableCarWithoutSound() {
        val tts = ServiceLoader.load(MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor::class.java).get()
        OnlineStateServiceProvider.setOnlineState(1)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        assertFalse(tts.isIntercepted(false))

        audio.mode = AudioManager.MODE_IN_CALL
        assertTrue(tts.isIntercepted(true))
        audio.mode = AudioManager.MODE_NORMAL

        store.setCurrentOrder(object : ServingOrderService.ServingOrder {
            override fun orderId() = "o1"
            override fun isOngoing() = true
        })
        assertTrue(tts.isIntercepted(false))
        assertFalse(tts.isIntercepted(true))

        OnlineStateServiceProvider.setOnlineState(0)
        assertFalse(tts.isIntercepted(true))
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        assertTrue(tts.isIntercepted(true))
    }
}
