/*
 * Quiz interaction model for kotlinx serialization; it overrides the base Interaction fields and
 * adds quiz data, all defaulting to null.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class QuizzesInteraction (
    override val id: String? = null,
    override val type: String? = null,
    override val timing: Timing? = null,
    override val position: Position? = null,
    val data: QuizzesInteractionData? = null
) : Interaction()
