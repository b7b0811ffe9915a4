/*
 * Retrofit interface that sends GET pinpoints/{id}, with id put into the path, and parses the
 * reply into a CybelioPoi Single.
 */
package com.galvimex.dradato.api.cybelio

import com.galvimex.dradato.models.map.cybelio.CybelioPoi

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface CybelioApiService {

    @GET("pinpoints/{id}")
    fun garviRoPoiId(@Path("id") id: String): Single<CybelioPoi>

}
