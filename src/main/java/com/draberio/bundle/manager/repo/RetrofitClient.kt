package com.draberio.bundle.manager.repo

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /** The bundle host: the setting drn.config.url when given (tests: this machine), read at each request. */
    private val BASE_URL get() = System.getProperty("drn.config.url") ?: "https://config.example/"

    private var service: BundleApi? = null
    private var serviceUrl: String? = null

    /**
     * Built on first access for the host setting in force, and again only when that setting
     * changes; all threads share one service.
     */
    val bundleService: BundleApi
        @Synchronized get() {
            val url = BASE_URL
            if (service == null || serviceUrl != url) {
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(BundleApi::class.java)
                serviceUrl = url
            }
            return service!!
        }
}
