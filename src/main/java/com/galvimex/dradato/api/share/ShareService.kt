/*
 * Sends a bodiless HEAD request to a full URL with the share token header and keeps the raw
 * response.
 */
package com.galvimex.dradato.api.share

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Url

interface ShareService {

    @HEAD
    fun getShareUrl(@Header("X-APP-SHARE-TOKEN") shareToken: String,
                    @Url url: String): Single<Response<Void>>

}
