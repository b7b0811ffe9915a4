/*
 * Pairs a data URL string with a title in an immutable value object.
 */
package com.galvimex.dradato.models.radio

data class RadioData(
    val dataUrl: String,
    val title: String
)
