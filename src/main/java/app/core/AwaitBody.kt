package app.core

import retrofit2.Call
import retrofit2.await

/** The body of the call's response; an HTTP error status throws retrofit2.HttpException. */
suspend fun <T : Any> Call<T>.awaitBody(): T = await()
