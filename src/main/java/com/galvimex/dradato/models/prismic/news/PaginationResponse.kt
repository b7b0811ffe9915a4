/*
 * Generic page envelope that Gson deserializes, with the page items typed as T in results.
 * Counters default to 0, and the links and results stay null when their keys are absent.
 */
package com.galvimex.dradato.models.prismic.news

import com.google.gson.annotations.SerializedName

class PaginationResponse<T> {
    @SerializedName("version") val version: String? = null
    @SerializedName("page") val page: Int = 0
    @SerializedName("total_pages") val totalPages: Int = 0
    @SerializedName("next_page") val nextPage: String? = null
    @SerializedName("prev_page") val prevPage: String? = null
    @SerializedName("results_per_page") val resultsPerPage: Int = 0
    @SerializedName("results_size") val resultsSize: Int = 0
    @SerializedName("total_results_size") val totalResultsSize: Int = 0
    @SerializedName("results") val results: List<T>? = null
}
