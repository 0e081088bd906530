/*
 * Exercises the toggle SDK against ApolloServer, whose toggles become visible to Apollo,
 * ApolloClient and the toggle managers only after Apollo.refresh(). tearDown clears the server and
 * refreshes so no toggle carries into the next test.
 */
package com.didichuxing.apollo.sdk

import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.business.api.ToggleServiceManager
import com.didi.sdk.business.api.ToggleServiceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the toggles rest on: defaults, typed params, observers of changes. */
@RunWith(RobolectricTestRunner::class)
class ApolloTest {

    @After
    fun tearDown() {
        ApolloServer.clear()
        Apollo.refresh()
    }

    @Test
    fun missingTogglesReadAsTheDefaultAndParamsTakeTheDefaultsType() {
        // A missing toggle is off unless a default of true is passed, and its params return
        // whatever default is given.
        assertFalse(Apollo.getToggle("absent").allow())
        assertTrue(Apollo.getToggle("absent", true).allow())
        assertEquals(7, Apollo.getToggle("absent", true).experiment.getParam("n", 7))

        // numbers as a JSON file gives them: doubles, strings
        ApolloServer.put("t", true, mapOf("i" to 20.0, "s" to "3", "f" to 1, "bad" to "x"))
        Apollo.refresh()
        val params = ApolloClient.getToggle("t").experiment
        // getParam converts to the default's type: 20.0 becomes Int 20, the string "3" parses as
        // Long 3, int 1 becomes 1.0f, and a String default gets the value's text "20.0".
        assertEquals(20, params.getParam("i", 0))
        assertEquals(3L, params.getParam("s", 0L))
        assertEquals(1.0f, params.getParam("f", 0f), 0f)
        assertEquals("20.0", params.getParam("i", ""))
        // A value that can't convert, like "x" for an Int, falls back to the default, as does a
        // missing key.
        assertEquals(5, params.getParam("bad", 5))
        assertEquals(9, params.getParam("missing", 9))
    }

    @Test
    fun observersHearTheCurrentStateThenOnlyChanges() {
        val seen = mutableListOf<Boolean>()
        // This callback gets the current state at registration and then one call per change,
        // giving false, true, false.
        ToggleManager.getInstance().getToggle("obs", false) { seen.add(it.allow()) }
        val listenerSeen = mutableListOf<Boolean>()
        ToggleServiceManager.i().getToggle("obs", true, object : ToggleServiceProvider.OnToggleChangedListener {
            override fun onToggleChanged(toggle: IToggle) {
                listenerSeen.add(toggle.allow())
            }
        })
        var stateChanges = 0
        Apollo.addToggleStateChangeListener { stateChanges++ }

        // Put, a repeat refresh with nothing changed, then remove: only the put and the remove
        // notify anyone.
        ApolloServer.put("obs", true, null)
        Apollo.refresh()
        Apollo.refresh()
        ApolloServer.remove("obs")
        Apollo.refresh()

        assertEquals(listOf(false, true, false), seen)
        // This listener's default is true, so absent and present both read true; it still fires on
        // each of the two changes, plus the call at registration.
        assertEquals(listOf(true, true, true), listenerSeen)
        assertEquals(2, stateChanges)
    }
}
