/*
 * Optional text styling settings; every field defaults to null, so JSON may omit any of them.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Font(
    val fontFamily: String? = null,
    val fontWeight: Int? = null,
    val fontSize: Int? = null,
    val emphasis: Emphasis? = null
)
