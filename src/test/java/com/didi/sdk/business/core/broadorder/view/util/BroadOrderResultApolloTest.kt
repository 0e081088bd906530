/*
 * Checks that allowTrack follows a remote boolean toggle. The toggle is set on the toggle server
 * and the client is refreshed after each change, so the new value is what allowTrack reads.
 */
package com.didi.sdk.business.core.broadorder.view.util

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BroadOrderResultApolloTest {
    @Test
    fun allowTrackFollowsTheToggle() {
        ApolloServer.put("hhdriver_broadorder_result_notify_perf_track", true, null)
        Apollo.refresh()
        assertTrue(BroadOrderResultApollo.allowTrack())
        // Switching the toggle off afterwards shows the value is read again, not fixed at its
        // first use.
        ApolloServer.put("hhdriver_broadorder_result_notify_perf_track", false, null)
        Apollo.refresh()
        assertFalse(BroadOrderResultApollo.allowTrack())
    }
}
