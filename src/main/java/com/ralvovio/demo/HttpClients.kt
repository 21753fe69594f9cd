package com.ralvovio.demo

import okhttp3.OkHttpClient

/** One OkHttpClient whose connection pool and threads the app's clients share. */
object HttpClients {
    private val client = OkHttpClient()

    @JvmStatic
    fun newBuilder(): OkHttpClient.Builder = client.newBuilder()
}
