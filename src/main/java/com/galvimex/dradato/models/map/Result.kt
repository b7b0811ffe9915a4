package com.galvimex.dradato.models.map

import com.google.gson.annotations.SerializedName

/**
 * One document of a Prismic search: its ids and type, and its fields parsed as [T].
 */
class Result<T>(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("data")
    var data: T? = null
)
