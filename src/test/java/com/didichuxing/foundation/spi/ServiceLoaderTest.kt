/*
 * Tests service lookup over two Greeter implementations, a class and an object, each registered
 * through a different annotation. Loading without an alias returns both in a set order, while an
 * alias picks one. An unknown alias or an unregistered interface gives null. Lookups through
 * ServiceLoader and the two ServiceLocator entry points return the same instance, and the object
 * comes back as itself.
 */
package com.didichuxing.foundation.spi

import com.didichuxing.foundation.spi.annotation.ServiceProvider as Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

interface Greeter {
    fun greet(): String
}

@Provider(Greeter::class, alias = "en")
class EnglishGreeter : Greeter {
    override fun greet() = "hello"
}

@spi.ServiceAlias(value = [Greeter::class], alias = "fr")
object FrenchGreeter : Greeter {
    override fun greet() = "bonjour"
}

/** Registered services are found at run time (test resources list them), by alias, once each. */
@RunWith(RobolectricTestRunner::class)
class ServiceLoaderTest {

    @Test
    fun findsRegisteredImplementationsByAliasAndKeepsOneInstanceEach() {
        assertEquals(listOf("hello", "bonjour"), ServiceLoader.load(Greeter::class.java).map { it.greet() })
        assertEquals("bonjour", servicelocator.ServiceLocator.load(Greeter::class.java, "fr").get()?.greet())
        assertSame(FrenchGreeter, ServiceLoader.load(Greeter::class.java, "fr").get())
        assertSame(ServiceLoader.load(Greeter::class.java).get(), service.ServiceLocator.get(Greeter::class.java).create())
        assertNull(ServiceLoader.load(Greeter::class.java, "de").get())
        assertNull(ServiceLoader.load(Runnable::class.java).get())
    }
}
