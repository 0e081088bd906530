package com.peltelin.driver.test

import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource

/** A MockWebServer on localhost for one test, with the network library's default host (net.base.url) pointed at it. */
class NetServer : ExternalResource() {
    val server = MockWebServer()

    override fun before() {
        server.start()
        System.setProperty("net.base.url", server.url("/").toString())
    }

    override fun after() {
        System.clearProperty("net.base.url")
        server.shutdown()
    }
}
