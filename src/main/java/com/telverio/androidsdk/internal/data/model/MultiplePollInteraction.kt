/*
 * Models one poll interaction as the four overridden Interaction properties plus a data payload;
 * every property defaults to null, so JSON missing any of these keys still decodes.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MultiplePollInteraction(
    override val id: String? = null,
    override val type: String? = null,
    override val timing: Timing? = null,
    override val position: Position? = null,
    val data: MultiplePollInteractionData? = null
) : Interaction()
