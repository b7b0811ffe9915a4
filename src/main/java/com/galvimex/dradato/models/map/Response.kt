package com.galvimex.dradato.models.map

import com.google.gson.annotations.SerializedName

/**
 * One page of a Prismic search. An empty page (resultsSize 0) ends the paging.
 */
class Response<T>(
    @SerializedName("page")
    val page: Int = 0,
    @SerializedName("results_size")
    val resultsSize: Int = 0,
    @SerializedName("results")
    val result: List<Result<T>>? = null
)
