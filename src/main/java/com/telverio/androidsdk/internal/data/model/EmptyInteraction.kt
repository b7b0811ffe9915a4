package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

/**
 * Every field but timing defaults to null, so an empty object fails to decode.
 */
@Serializable
internal data class EmptyInteraction(
    override val id: String? = null,
    override val type: String? = null,
    // Required in the payload, but may be explicitly null
    override val timing: Timing?,
    override val position: Position? = null,
) : Interaction()
