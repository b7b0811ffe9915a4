package com.galvimex.dradato.models.map

import com.google.gson.annotations.SerializedName

/**
 * A point of interest: its short id and title, the link to its category document, and the events
 * held there (attached after loading).
 */
class Poi(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("category")
    val category: Result<Any>? = null,
    @SerializedName("events")
    val events: MutableList<Event>? = ArrayList()
)
