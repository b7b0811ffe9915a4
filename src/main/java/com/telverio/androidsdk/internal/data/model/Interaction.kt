/*
 * Base type for interactions, whose subclasses must each supply a nullable id, type, position and
 * timing.
 */
package com.telverio.androidsdk.internal.data.model

import app.converter.InteractionSerializer
import kotlinx.serialization.Serializable

/**
 * Serialization goes through InteractionSerializer instead of a generated serializer.
 */
@Serializable(with = InteractionSerializer::class)
sealed class Interaction {
    abstract val id: String?
    abstract val type: String?
    abstract val position: Position?
    abstract val timing: Timing?
}
