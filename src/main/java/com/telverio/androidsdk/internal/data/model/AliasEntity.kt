/*
 * Holds one alias string as an immutable data-class value.
 */
package com.telverio.androidsdk.internal.data.model

data class AliasEntity(
    val alias: String
)
