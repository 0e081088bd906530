/*
 * Checks that the push action control reads both its switch and its minimum interval from one
 * Apollo toggle, which is refreshed after each change on the test server.
 */
package com.didi.sdk.foundation.push.didi.util

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushOptActionControlApolloTest {

    private val toggle = "hhdriver_push_opt_action_control"

    @After
    fun tearDown() = ApolloServer.clear()

    @Test
    fun theSwitchAndTheIntervalFollowTheToggle() {
        ApolloServer.put(toggle, true, mapOf("min_interval" to 1000))
        Apollo.refresh()
        assertTrue(PushOptActionControlApollo.enableOptActionControl())
        assertEquals(1000, PushOptActionControlApollo.getMinInterval())

        ApolloServer.put(toggle, true, mapOf("min_interval" to 0))
        Apollo.refresh()
        // A min_interval of 0 is not used; the getter returns 3000 instead.
        assertEquals(3000, PushOptActionControlApollo.getMinInterval())

        ApolloServer.put(toggle, false, emptyMap<String, Any>())
        Apollo.refresh()
        assertFalse(PushOptActionControlApollo.enableOptActionControl())
    }
}
