package com.draberio.bundle.manager.repo

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private val BASE_URL = System.getProperty("drn.config.url") ?: "https://config.example/"

    /**
     * Built on first access only; Kotlin's default lazy is synchronized, so all threads share one
     * service.
     */
    val bundleService: BundleApi by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BundleApi::class.java)
    }
}
