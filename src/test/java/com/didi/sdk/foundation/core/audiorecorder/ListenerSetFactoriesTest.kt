/*
 * Tests small function objects: a factory for error listener sets, and lookups that read a
 * provider or a config. The set factory must return a new, empty set on each call. That set
 * ignores a repeated listener and rejects null. The provider lookups return null before init, and
 * the config lookups return what the given config holds.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListenerSetFactoriesTest {

    @Test
    fun factoriesGiveNewEmptyDedupingSetsThatRejectNull() {
        val listener = object : AudioRecordErrorListener {
            override fun onError(errCode: Int) {}
        }
        // The cast to a nullable element type lets the test try adding null, which the set's own
        // type would not allow.
        val set = AudioRecordErrorListenerSetFactory() as MutableSet<AudioRecordErrorListener?>
        assertEquals(0, set.size)
        set.add(listener)
        set.add(listener)
        assertEquals(1, set.size)
        // Adding null must throw NullPointerException, not be stored or ignored.
        assertEquals(NullPointerException::class.java, runCatching { set.add(null) }.exceptionOrNull()?.javaClass)
        assertNotSame(RecordErrorListenersFactory(), RecordErrorListenersFactory())
    }

    @Test
    fun lookupsFollowTheProvidersCurrentConfig() {
        val provider = AudioRecordServiceProviderImpl()
        // Before init the provider has no config, so both lookups give null.
        assertNull(PermissionActivityProvider(provider)())
        assertNull(ListenerBizPassportManager(provider)())
        val app = RuntimeEnvironment.getApplication()
        val config = TestManagers().config(app)
        provider.init(AudioRecordConfig.createDefault(), config)
        // These two read the config passed in directly, so they work without going through the
        // provider.
        assertSame(app, InitAppContextProvider(config)())
        assertEquals(false, InitDebuggableProvider(config)())
        // The TestManagers config leaves this manager null, so the lookup gives null after init as
        // well.
        assertNull(ListenerTtsService(provider)())
    }
}
