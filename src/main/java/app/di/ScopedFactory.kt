/*
 * Adapts an inner Koin factory so that its product is wrapped in a StateStoreViewModel. Invoke
 * runs the inner factory with the same scope and parameters, casts the result to StateStore and
 * passes it to the view model. Every kind, the else branch included, runs identical code, so kind
 * has no effect on the result. A null or non-StateStore result from the inner factory makes the
 * cast throw.
 */
package app.di

import store.StateStore

import viewmodel.StateStoreViewModel

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ScopedFactory(val factory: (Scope, ParametersHolder) -> Any?, val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when (kind) {
            0 -> StateStoreViewModel(factory.invoke(scope, parameters) as StateStore)
            1 -> StateStoreViewModel(factory.invoke(scope, parameters) as StateStore)
            2 -> StateStoreViewModel(factory.invoke(scope, parameters) as StateStore)
            3 -> StateStoreViewModel(factory.invoke(scope, parameters) as StateStore)
            4 -> StateStoreViewModel(factory.invoke(scope, parameters) as StateStore)
            5 -> StateStoreViewModel(factory.invoke(scope, parameters) as StateStore)
            6 -> StateStoreViewModel(factory.invoke(scope, parameters) as StateStore)
            7 -> StateStoreViewModel(factory.invoke(scope, parameters) as StateStore)
            8 -> StateStoreViewModel(factory.invoke(scope, parameters) as StateStore)
            else -> StateStoreViewModel(factory.invoke(scope, parameters) as StateStore)
        }
    }
}
