/*
 * Checks SFCUnSignedFragment's sign-up flow, using HomeContainerManager's sfc data as input and
 * PrivacyProtocolService as the sign dialog. host seeds the manager with an SFCInfo before
 * committing the fragment, clears tracked omega events and idles the main looper. reset clears the
 * data and answers the protocol service with false after each test, so neither test sees the
 * other's state.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.didi.sdk.business.api.PrivacyProtocolService
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.sfc.R
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SFCUnSignedFragmentTest {

    private fun host(info: SFCInfo?): FragmentActivity {
        OmegaSDK.clearTrackedEvents()
        // Set before the fragment is added, so its first bind sees this info; null stands for
        // missing agreement data.
        HomeContainerManager.instance.setSfcData(info, null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SFCUnSignedFragment.newInstance()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @After
    fun reset() {
        HomeContainerManager.instance.setSfcData(null, null)
        // Answers any open protocol request with false before the next test runs.
        PrivacyProtocolService.instance.answer(false)
    }

    @Test
    fun submitOpensSignDialogAndSignRefreshesHome() {
        val info = SFCInfo().apply {
            signAgreementInfo = SFCInfo.SignAgreementInfo().apply {
                agreement = SFCInfo.Agreement().apply { docId = "d1" }
                linkText = "Read {the rules}"; buttonText = "Join"; bizId = "b1"
            }
        }
        val activity = host(info)
        val submit = activity.requireViewById<TextView>(R.id.tv_submit)
        assertEquals("Join", submit.text.toString())
        // The braces in linkText mark a part that is shown without them, so "Read {the rules}"
        // shows as "Read the rules".
        assertEquals("Read the rules", activity.requireViewById<TextView>(R.id.tv_link).text.toString())
        // The check box is ticked before submit; the dialog is then expected to open with isAgreed
        // true.
        activity.requireViewById<android.view.View>(R.id.iv_check).performClick()
        submit.performClick()
        // shownParams holds the arguments of the last protocol dialog; docId and bizId come
        // straight from signAgreementInfo.
        val shown = PrivacyProtocolService.instance.shownParams
        assertEquals("d1", shown.docId)
        assertEquals("b1", shown.bizId)
        assertTrue(shown.isAgreed)

        var emitted = 0
        // Counts the values sfcInfoData delivers from subscription until removal; observeForever
        // needs no lifecycle owner, and the looper is idled before removal so posted values are
        // counted.
        val counter = Observer<SFCInfo?> { emitted++ }
        HomeContainerManager.instance.sfcInfoData.observeForever(counter)
        PrivacyProtocolService.instance.answer(true)
        shadowOf(Looper.getMainLooper()).idle()
        HomeContainerManager.instance.sfcInfoData.removeObserver(counter)
        assertEquals(2, emitted)
        // Exactly two events, in this order: the page shown at start and the submit tap.
        assertEquals(listOf("hh_sfc_recuit_pg_sw", "hh_sfc_recuit_submit_ck"), OmegaSDK.getTrackedEvents().map { it.eventId })
    }

    @Test
    fun submitWithoutAgreementInfoOnlyToasts() {
        val activity = host(null)
        activity.requireViewById<TextView>(R.id.tv_submit).performClick()
        // No dialog params are recorded; the tap's only effect is the agreement-failure toast.
        assertNull(PrivacyProtocolService.instance.shownParams)
        assertEquals(activity.getString(R.string.hh_sfc_get_agreement_fail_tip), ShadowToast.getTextOfLatestToast())
    }
}
