/*
 * Serializable text-style flags; each defaults to null, so omitted fields decode as unset, not
 * false.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Emphasis(
    val bold: Boolean? = null,
    val italic: Boolean? = null,
    val underline: Boolean? = null,
)
