/*
 * Checks that switching on the hhdriver_page_omega_control Apollo toggle is written to
 * PageOmegaControlApollo's storage, while getPageOmegaControl keeps returning the earlier value.
 * The private static storage field is read by reflection so the stored flag can be checked
 * directly.
 */
package com.didi.sdk.business.core.setting.fortyfivexztxtrjyl

import com.didi.sdk.business.api.StorageService
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageOmegaControlApolloTest {

    @Test
    fun toggleIsSavedForTheNextStart() {
        // the app's tracking setup touched it; its storage is that of the app it first started with
        val storage = PageOmegaControlApollo::class.java.getDeclaredField("storage")
            .apply { isAccessible = true }.get(null) as StorageService.Storage
        ApolloServer.clear()
        Apollo.refresh()
        assertFalse(PageOmegaControlApollo.getPageOmegaControl())
        ApolloServer.put("hhdriver_page_omega_control", true, null)
        Apollo.refresh()
        assertTrue(storage.getBoolean("PAGE_OMEGA_CONTROL", false))
        // Still false after the refresh: the new value is only stored, and the getter keeps the
        // value it already had.
        assertFalse(PageOmegaControlApollo.getPageOmegaControl())
        // Clearing and refreshing again leaves Apollo with no toggles for later tests.
        ApolloServer.clear()
        Apollo.refresh()
    }
}
