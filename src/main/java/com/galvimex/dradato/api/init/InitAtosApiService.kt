/*
 * Fetches init configuration as raw text from a fixed path under the configured base URL.
 */
package com.galvimex.dradato.api.init

import io.reactivex.Single

import retrofit2.http.GET

interface InitAtosApiService {

    @GET("appmanager/applications/RG18OFFICIAL/files/init")
    fun getInitConfig(): Single<String>
}
