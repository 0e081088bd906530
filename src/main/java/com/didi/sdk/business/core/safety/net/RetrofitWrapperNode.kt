package com.didi.sdk.business.core.safety.net

import com.didi.sdk.foundation.net.NetExecutor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Makes Retrofit services on the app's base URL and HTTP client. */
class RetrofitWrapperNode private constructor() {

    companion object {
        private val INSTANCE = RetrofitWrapperNode()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    fun <T> createRabit(service: Class<T>): T {
        val baseUrl = baseUrl()
        // The base URL is read again at each call, so a service made once follows the setting
        val client = NetExecutor.client().newBuilder().addInterceptor { chain ->
            val url = chain.request().url().toString()
            chain.proceed(chain.request().newBuilder().url(baseUrl() + url.removePrefix(baseUrl)).build())
        }.build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(service)
    }

    private fun baseUrl() = NetExecutor.getBaseUrl(null).let { if (it.endsWith("/")) it else "$it/" }
}
