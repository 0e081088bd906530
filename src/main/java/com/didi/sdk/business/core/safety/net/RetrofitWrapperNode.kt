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
        val baseUrl = NetExecutor.getBaseUrl(null).let { if (it.endsWith("/")) it else "$it/" }
        return Retrofit.Builder().baseUrl(baseUrl).client(NetExecutor.client())
            .addConverterFactory(GsonConverterFactory.create()).build().create(service)
    }
}
