/*
 * Plain, non-serializable counterpart of CropCss with the same three nullable fields and no JSON
 * key mappings.
 */
package com.telverio.androidsdk.internal.data.model

data class CropCssEntity(
    val transform: String? = null,
    val transformOrigin: String? = null,
    val objectPosition: String? = null
)
