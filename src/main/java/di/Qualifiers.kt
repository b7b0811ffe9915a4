package di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin qualifiers made from a name, as the view model definitions are registered under. */
object Qualifiers {
    fun fromName(name: String): Qualifier = named(name)

    /** The same, under the name the ticket transmit store's registration uses. */
    fun qualifierOf(name: String): Qualifier = fromName(name)
}
