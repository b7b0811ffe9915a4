package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Gets a view model from Koin in the given store (the one of the screen that shares it). */
object ViewModelResolver {

    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolve(
        viewModelClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: (() -> ParametersHolder)?,
    ): T = org.koin.androidx.viewmodel.resolveViewModel(viewModelClass, viewModelStore, null, extras, qualifier, scope, parameters)
}
