/*
 * Runs UrlOkInterceptor inside a real OkHttpClient whose last interceptor records the URL it
 * receives and answers with a canned 200, so nothing touches the network. The https-to-http
 * rewrite depends on the "net_transform_https2http_v2" toggle. The test sets it through
 * ApolloServer and Apollo.refresh, and tearDown clears it again.
 */
package com.didi.map.nettransformation

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlOkInterceptorTest {

    private fun send(url: String): String {
        var seen = ""
        // UrlOkInterceptor is added first, so the capturing interceptor sees the request after any
        // rewrite.
        val client = OkHttpClient.Builder().addInterceptor(UrlOkInterceptor()).addInterceptor(Interceptor { chain ->
            seen = chain.request().url().toString()
            // Building a response here without calling chain.proceed ends the chain before any
            // network call.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "")).build()
        }).build()
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return seen
    }

    @After
    fun tearDown() {
        ApolloServer.clear()
        Apollo.refresh()
    }

    @Test
    fun httpsBecomesHttpOnlyWhenTheToggleAllows() {
        // With the toggle unset, the URL passes through unchanged.
        assertEquals("https://map.example/route?a=https", send("https://map.example/route?a=https"))
        ApolloServer.put("net_transform_https2http_v2", true, emptyMap<String, Any>())
        Apollo.refresh()
        // Only the scheme changes. The "https" inside the query string is left alone.
        assertEquals("http://map.example/route?a=https", send("https://map.example/route?a=https"))
    }
}
