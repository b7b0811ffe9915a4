package qualifiers

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The qualifier under which the ticket import configuration is resolved. */
fun config(): Qualifier = named("config")
