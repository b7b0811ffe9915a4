/*
 * Describes a call-to-action element's look and link for kotlinx.serialization; only color lacks a
 * default, so input missing any other key decodes with that field set to null.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CtaInteractionData(
    val color: List<Float>,
    val href: String? = null,
    val text: String? = null,
    val animation: Boolean? = null,
    val backgroundMode: String? = null,
    val startIcon: String? = null,
    val endIcon: String? = null,
    val showIcon: Boolean? = null,
    val shape: String? = null,
    val font: Font? = null,
    val textColor: List<Float>? = null,
)
