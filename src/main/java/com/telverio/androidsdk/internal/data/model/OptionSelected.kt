/*
 * Serializable payload whose single integer travels as the JSON key option_selected.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class OptionSelected(
    @SerialName("option_selected")
    val optionSelected: Int
)
