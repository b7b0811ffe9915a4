package names

import kotlin.reflect.KClass
import org.koin.ext.getFullName

/** Class names as the Koin qualifiers of the view models join them. */
object ClassNames {
    fun fullName(kClass: KClass<*>): String = kClass.getFullName()
}
