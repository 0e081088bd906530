/*
 * Drives the message center against a mock web server. serve() installs a dispatcher that answers
 * the message-list path with the given JSON and anything else with 404. openBox() starts
 * MsgBoxActivity and waits until its list has rows, and spoken() reads what the text-to-speech
 * shadow was asked to say. The tests cover opening from the home button, which message types get
 * cards, speaking each unseen message once, and the TTS interceptor's rules built from audio mode,
 * online state, the serving order and music volume. tearDown resets the order store, online state
 * and audio mode, which are process-wide and would carry into later tests.
 */
package com.peltelin.driver.message

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.TtsApi
import com.didi.sdk.business.core.msg.MsgCenter
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.serving.ServingOrderService
import com.didi.sdk.business.core.msg.api.MsgTTSInterceptorServiceProvider
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didichuxing.foundation.spi.ServiceLoader
import com.peltelin.driver.R
import com.peltelin.driver.gsui.main.DriverActivity
import com.peltelin.driver.message.holder.ImageHolder
import com.peltelin.driver.message.holder.ServiceNoticeHolder
import com.peltelin.driver.message.holder.SpeakerHolder
import com.peltelin.driver.message.holder.TextHolder
import com.peltelin.driver.msg.msgbox.MsgBoxActivity
import com.peltelin.driver.test.NetServer
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageBoxTest {
    @get:Rule
    val net = NetServer()
    private val context = RuntimeEnvironment.getApplication()
    private val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val store = ServingOrderService.getInstance().servingOrderStore()

    @After
    fun tearDown() {
        store.setCurrentOrder(null)
        OnlineStateServiceProvider.setOnlineState(0)
        audio.mode = AudioManager.MODE_NORMAL
    }

    /**
     * Builds one message's JSON by string templates with no escaping, so titles and contents must
     * not hold quotes or backslashes.
     */
    private fun msg(id: String, type: Int, title: String, content: String) =
        "{\"msg_id\":\"$id\",\"type\":$type,\"title\":\"$title\",\"content\":\"$content\"}"

    /** Answers the message list with these messages, and every other request with 404. */
    private fun serve(vararg msgs: String) {
        // Each call replaces the whole dispatcher, so a later serve() in the same test fully
        // decides the answers to the next list request.
        net.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/" + MsgCenter.API_MSG_LIST)) {
                    MockResponse().setBody("{\"errno\":0,\"data\":{\"msgs\":[${msgs.joinToString(",")}]}}")
                } else MockResponse().setResponseCode(404)
        }
    }

    /** Opens the message box and gives its list once the served messages are shown. */
    private fun openBox(intent: Intent? = null): RecyclerView {
        val box = Robolectric.buildActivity(MsgBoxActivity::class.java, intent).setup().get()
        val list = box.requireViewById<RecyclerView>(R.id.msg_box_list)
        // Asserting the result of idleUntil turns a timeout into a failure here rather than
        // handing back an empty list.
        assertTrue(idleUntil { list.childCount > 0 })
        return list
    }

    private fun spoken(): List<String> {
        // Reads the private engine field of the TtsApi singleton by reflection; when it is still
        // null, nothing has been asked to speak, so an empty list is returned.
        val engine = TtsApi::class.java.getDeclaredField("engine").apply { isAccessible = true }
            .get(TtsApi.getInstance()) as TextToSpeech? ?: return emptyList()
        shadowOf(engine).onInitListener.onInit(TextToSpeech.SUCCESS) // the system engine has bound
        // The spoken list builds up across openings within one test, so later checks count
        // occurrences instead of comparing whole lists.
        return shadowOf(engine).spokenTextList
    }

    @Test
    fun messageButtonOpensTheBoxWithACardForEachKnownMessage() {
        // Three messages of types 0, 3 and 9; type 9 gets no card, so only two rows are expected.
        serve(msg("t1", 0, "", "Fares change on Monday"), msg("s1", 3, "Service", "Your car is checked"),
            msg("u1", 9, "Unknown", "left out"))
        val home = Robolectric.buildActivity(DriverActivity::class.java).setup().get()
        // Waits out the title bar's click guard before tapping the message button.
        Thread.sleep(600)
        home.requireViewById<View>(R.id.msgCenterBtn).performClick()
        // The intent the home screen started is used to open the box, so the box gets the same
        // extras the button gave.
        val list = openBox(shadowOf(home).nextStartedActivity)
        val cards = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        // Cards keep the served order with the unknown message left out: the text holder first,
        // then the service notice holder.
        assertEquals(listOf(TextHolder::class.java, ServiceNoticeHolder::class.java), cards.map { it.javaClass })
        assertEquals("Fares change on Monday", cards[0].itemView.requireViewById<TextView>(R.id.msg_content).text)
        assertEquals("Service", cards[1].itemView.requireViewById<TextView>(R.id.msg_title).text)
        assertEquals("Your car is checked", cards[1].itemView.requireViewById<TextView>(R.id.msg_content).text)
        // An adapter count of 2 shows the unknown message is left out of the data, not merely off
        // screen.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun unseenMessageIsSpokenOnceUnlessTheInterceptorMutesIt() {
        // Sets a nonzero music volume, since the interceptor test shows that volume 0 can mute
        // speech.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        serve(msg("a1", 0, "", "Allowed news"))
        openBox()
        assertTrue(spoken().contains("Allowed news"))
        // a1 is served again next to a new a2: a1 was already seen at the first opening, so only
        // a2 should be spoken now.
        serve(msg("a1", 0, "", "Allowed news"), msg("a2", 0, "", "Second news"))
        openBox()
        // Even though the list builds up, a1 appears exactly once, so reopening the box did not
        // speak it again.
        assertEquals(1, spoken().count { it == "Allowed news" })
        assertTrue(spoken().contains("Second news"))

        // In-call mode makes the interceptor mute speech, as
        // ttsMutedByCallServingOrUnavailableCarWithoutSound checks directly.
        audio.mode = AudioManager.MODE_IN_CALL
        serve(msg("m1", 0, "", "Muted news"))
        openBox()
        assertFalse(spoken().contains("Muted news"))
    }

    @Test
    fun cardTypeGivesItsHolder() {
        val parent = FrameLayout(context)
        val callBack = object : ICardFactory.ViewHolderCallBack {}
        val factory = HHCardFactory()
        // Card types 0 to 3 map in order onto the four holder classes.
        val kinds = (0..3).map { factory.createCard(parent, it, callBack)!!.javaClass }
        assertEquals(listOf(TextHolder::class.java, SpeakerHolder::class.java, ImageHolder::class.java,
            ServiceNoticeHolder::class.java), kinds)
        // Type 4 gives no holder at all.
        assertNull(factory.createCard(parent, 4, callBack))
    }

    @Test
    fun ttsMutedByCallServingOrUnavailableCarWithoutSound() {
        // Gets the interceptor through ServiceLoader, the same lookup other code uses, rather than
        // building it directly.
        val tts = ServiceLoader.load(MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor::class.java).get()
        OnlineStateServiceProvider.setOnlineState(1)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // Online with audible music and normal audio mode: with argument false, speech passes.
        assertFalse(tts.isIntercepted(false))

        audio.mode = AudioManager.MODE_IN_CALL
        // During a call, speech is muted even when the argument is true.
        assertTrue(tts.isIntercepted(true))
        audio.mode = AudioManager.MODE_NORMAL

        // An ongoing order o1 in the shared store changes how the argument decides the result.
        store.setCurrentOrder(object : ServingOrderService.ServingOrder {
            override fun orderId() = "o1"
            override fun isOngoing() = true
        })
        // While an ongoing order is set, argument false is muted and true passes.
        assertTrue(tts.isIntercepted(false))
        assertFalse(tts.isIntercepted(true))

        // Offline with the order still set, true passes until the music volume drops to 0, which
        // mutes it.
        OnlineStateServiceProvider.setOnlineState(0)
        assertFalse(tts.isIntercepted(true))
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        assertTrue(tts.isIntercepted(true))
    }
}
