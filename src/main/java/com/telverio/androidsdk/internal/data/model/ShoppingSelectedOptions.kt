/*
 * Holds one selected option as a nullable name-value pair.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingSelectedOptions(
    val name: String? = null,
    val value: String? = null,
)
