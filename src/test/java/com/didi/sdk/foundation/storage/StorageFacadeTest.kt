/*
 * Checks that the registered key-value storage provider is a StorageFacade that keeps its config
 * and stores values by storage name.
 */
package com.didi.sdk.foundation.storage

import com.didi.sdk.business.api.KVStorageServices
import com.didi.sdk.business.api.StorageConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageFacadeTest {
    @Test
    fun registeredFacadeStoresNamedValues() {
        val service = KVStorageServices.getProvider()
        assertTrue(service is StorageFacade)
        val config = StorageConfig()
        service.setConfig(config)
        assertSame(config, service.getConfig())

        service.getEditableStorage("x").putBoolean("k", true)
        assertTrue(service.getStorage("x").getBoolean("k", false))
        // Values are kept per name: x has the key, while y falls back to the default false.
        assertFalse(service.getStorage("y").getBoolean("k", false))

        service.getEditableStorage("z", true).putBoolean("k", true)
        // Polls up to 50 times at 20 ms, about one second in all, so a write made with the true
        // flag may land after the call returns.
        for (i in 0 until 50) {
            if (service.getStorage("z").getBoolean("k", false)) break
            Thread.sleep(20)
        }
        assertTrue(service.getStorage("z").getBoolean("k", false))
    }
}
