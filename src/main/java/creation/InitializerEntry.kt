/*
 * Pairs a ViewModel class with the factory that builds it from creation extras.
 */
package creation

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

class InitializerEntry<T : ViewModel>(
    val viewModelClass: KClass<T>,
    val factory: (CreationExtras) -> T
)
