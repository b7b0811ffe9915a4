package app.qualifier

import org.koin.core.qualifier.Qualifier

/** The store definitions' Koin qualifiers, made from a name as [di.Qualifiers] makes them. */
object Qualifiers {
    fun qualifierOf(name: String): Qualifier = di.Qualifiers.fromName(name)
}
