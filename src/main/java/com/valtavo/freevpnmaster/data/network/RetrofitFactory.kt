package com.valtavo.freevpnmaster.data.network

import com.valtavo.freevpnmaster.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    /**
     * A JVM system property that points the app at another backend, e.g. "http://127.0.0.1:8080/".
     */
    const val API_PROPERTY = "freevpnmaster.api"

    val apiUrl: String
        get() = System.getProperty(API_PROPERTY) ?: BuildConfig.API

    /**
     * The flag images come from the same backend as the API.
     */
    val imagesUrl: String
        get() = BuildConfig.IMAGES.replaceFirst(BuildConfig.API, apiUrl.trimEnd('/') + "/")

    fun buildRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(apiUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
