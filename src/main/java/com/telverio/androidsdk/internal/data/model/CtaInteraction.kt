/*
 * Serializable call-to-action interaction that adds a nullable data payload to the Interaction
 * fields.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

/**
 * Timing and data have no defaults, so constructor callers must pass them, even as null.
 */
@Serializable
data class CtaInteraction(
    override val id: String? = null,
    override val type: String? = null,
    override val timing: Timing?,
    override val position: Position? = null,
    val data: CtaInteractionData?
) : Interaction()
