/*
 * Reply interaction: the overridden Interaction fields plus an optional reply payload.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any may be absent when decoding.
 */
@Serializable
internal data class ReplyInteraction(
    override val id: String? = null,
    override val type: String? = null,
    override val timing: Timing? = null,
    override val position: Position? = null,
    val data: ReplyInteractionData? = null
) : Interaction()
