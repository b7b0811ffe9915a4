/*
 * Declares a form-encoded Retrofit call that posts a maintenance operation and amount for one
 * transaction reference and returns a Transaction model.
 */
package com.galvimex.dradato.api.hipay

import com.galvimex.dradato.models.hipay.Transaction

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface HiPayService {
    /**
     * The amount is a String form field, so the caller decides how it is formatted.
     */
    @FormUrlEncoded
    @POST("v1/maintenance/transaction/{transactionReference}")
    fun cancel(@Path("transactionReference") transactionReference: String,
               @Field("operation") operation: String,
               @Field("amount") amount: String): Single<Transaction>
}
