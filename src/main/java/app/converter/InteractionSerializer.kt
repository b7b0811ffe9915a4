/*
 * Binds AbstractSerializer to the Interaction class as one shared object.
 */
package app.converter

import app.serialization.AbstractSerializer
import com.telverio.androidsdk.internal.data.model.Interaction

object InteractionSerializer
    : AbstractSerializer<Interaction>(
    Interaction::class,
)
