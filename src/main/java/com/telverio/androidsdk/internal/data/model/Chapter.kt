/*
 * Wraps an optional timing that decodes to null when its key is absent.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Chapter(val timing: Timing? = null)
