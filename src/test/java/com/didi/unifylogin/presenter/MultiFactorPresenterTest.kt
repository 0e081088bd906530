/*
 * Drives MultiFactorPresenter against a MockWebServer to check what each verify and SMS request
 * sends and how the server's errno maps to calls on the view. The fake view records each callback
 * as a string in calls, so every assertion compares the exact order of view calls. answer() queues
 * the reply and then takes the request, blocking until the presenter has sent it; waitFor then
 * idles until the expected number of view calls have arrived. The base URL and the encryption
 * public key are static, so setUp and tearDown set and reset them.
 */
package com.didi.unifylogin.presenter

import android.util.Base64
import com.didi.unifylogin.base.net.LoginNetConstants
import com.didi.unifylogin.utils.EncryptUtils
import com.didi.unifylogin.view.ability.IVerifyCodeView
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.KeyPairGenerator
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class MultiFactorPresenterTest {
    private val server = MockWebServer()
    private val calls = mutableListOf<String>()

    private val view = object : IVerifyCodeView {
        override fun getVerifyCode() = "123456"
        override fun clearInput() { calls.add("clear") }
        override fun onSmsSent() { calls.add("sent") }
        override fun showLoading(text: String?) {}
        override fun hideLoading() { calls.add("hide") }
        override fun showMessage(message: Int) { calls.add("message") }
        override fun showError(error: String?) { calls.add("error:$error") }
        override fun setResult(result: Int) { calls.add("result:$result") }
    }

    private lateinit var presenter: MultiFactorPresenter

    @Before
    fun setUp() {
        server.start()
        // Any trailing slash is trimmed so the presenter's paths join onto /passport without a
        // double slash.
        LoginNetConstants.setBaseUrl(server.url("/passport").toString().trimEnd('/'))
        presenter = MultiFactorPresenter(view, RuntimeEnvironment.getApplication())
        // Plain and encrypted phone hold the same number so the decrypted value in the SMS test
        // can be compared to it; token becomes the request's token field.
        presenter.messenger.phone = "13800000000"
        presenter.messenger.encryptedPhone = "13800000000"
        presenter.messenger.token = "session-1"
        // Clears recorded events so the event lookup below only sees events from this test.
        OmegaSDK.clearTrackedEvents()
    }

    @After
    fun tearDown() {
        EncryptUtils.publicKey = null
        server.shutdown()
    }

    /**
     * The reply is queued before takeRequest so it is ready when the presenter's request arrives;
     * takeRequest gives null after 10 seconds, which the !! turns into a failure.
     */
    private fun answer(json: String): JSONObject {
        server.enqueue(MockResponse().setBody(json))
        return JSONObject(server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8())
    }

    /**
     * Idles until at least count view calls have been recorded, failing past the 10_000 limit.
     */
    private fun waitFor(count: Int) = idleUntil(10_000) { calls.size >= count }

    @Test
    fun verifyResultCodes() {
        presenter.nextOperate()
        // errno 0 is success: the view hides loading, shows a message and gets result -1, and the
        // tracked result event carries error 0.
        val sent = answer("""{"errno":0}""")
        assertEquals("123456", sent.getString("code"))
        assertEquals("session-1", sent.getString("token"))
        waitFor(3)
        assertEquals(listOf("hide", "message", "result:-1"), calls)
        val event = OmegaSDK.getTrackedEvents().single { it.eventId == "pub_passport_mfa_sms_result_sw" }
        assertEquals(0, event.getAttr("error"))

        calls.clear()
        presenter.nextOperate()
        // This errno is handled as a wrong code: the server's error text is shown and the input
        // cleared, with no result set.
        answer("""{"errno":41073,"error":"wrong code"}""")
        waitFor(3)
        assertEquals(listOf("hide", "error:wrong code", "clear"), calls)

        calls.clear()
        presenter.nextOperate()
        // errno 500 takes another path: result 0 is set before the error text is shown, and the
        // input is kept.
        answer("""{"errno":500,"error":"busy"}""")
        waitFor(3)
        assertEquals(listOf("hide", "result:0", "error:busy"), calls)
    }

    @Test
    fun requestSmsSendsPlainOrEncryptedPhone() {
        // Without a public key the number goes out as phone and no encrypted_phone field is sent.
        presenter.requestSms(0)
        val plain = answer("""{"errno":0,"code_type":2,"prompt":"sent to 138****"}""")
        assertEquals("13800000000", plain.getString("phone"))
        assertFalse(plain.has("encrypted_phone"))
        waitFor(3)
        assertTrue(calls.contains("sent"))
        // code_type and prompt from a successful reply are copied onto the presenter and its
        // messenger.
        assertEquals(2, presenter.codeType)
        assertEquals("sent to 138****", presenter.messenger.prompt)

        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        // With a Base64 public key in EncryptUtils the presenter sends only encrypted_phone;
        // decrypting it with the matching private key under RSA with PKCS#1 padding shows the
        // plain number went in.
        EncryptUtils.publicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        calls.clear()
        presenter.requestSms(0)
        val encrypted = answer("""{"errno":1}""")
        assertFalse(encrypted.has("phone"))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        assertEquals("13800000000", String(cipher.doFinal(Base64.decode(encrypted.getString("encrypted_phone"), Base64.DEFAULT))))
        waitFor(2)
        // errno 1 gives result:0 as the second view call, and codeType keeps the 2 from the
        // earlier successful reply.
        assertEquals("result:0", calls[1])
        assertEquals(2, presenter.codeType)
    }
}
