/*
 * Retrofit call that fetches init configuration as raw text from a full URL chosen by the caller.
 */
package com.galvimex.dradato.api.init

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface InitApiService {

    @GET
    fun getInitConfig(@Url url: String): Single<String>
}
