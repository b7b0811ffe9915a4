/*
 * Serializable wrapper carrying OptionResponse entries as a list named options.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OptionsResponse(
    val options: List<OptionResponse>
)
