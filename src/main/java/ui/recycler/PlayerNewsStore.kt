package ui.recycler

import android.view.View
import app.di.ScopedFactory
import app.di2.DefinitionLambda
import app.factory.DispatchingSupplier
import app.list.ListEvent
import app.list.ListState
import flows.SharedState
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName
import playerdetails.EventCollector
import store.StateStore
import viewmodel.StateStoreViewModel

/**
 * The player page's news store, under the name [RecyclerViewFragment] asks for: the tab hands itself
 * in, and the store (DefinitionLambda 0) is built for the player short name its arguments carry.
 */
internal val playerNewsModule: Module = module {
    val qualifier = named(listOf(ListState::class.getFullName(), ListEvent::class.getFullName(), "Store.Default.Qualifier").joinToString(""))
    factory<StateStoreViewModel>(qualifier) { params ->
        val playerParams = DispatchingSupplier(params.get<RecyclerViewFragment>(), 20)() as ParametersHolder
        ScopedFactory({ scope, parameters -> DefinitionLambda(0)(scope, parameters)!! }, 4)(this, playerParams) as StateStoreViewModel
    }
}

/** A store's states as the news list reads them: the latest one at once ([ListStates.flow]'s value), then each new one. */
internal class ListStates(val flow: StateFlow<ListState>)

@Suppress("UNCHECKED_CAST")
internal val StateStore.state: ListStates
    get() = ListStates((states.flow as SharedState).source as StateFlow<ListState>)

/** A news list event (an article, a video or a gallery to open), opened from [view] (EventCollector kind 1). */
internal suspend fun Any?.handle(view: View) = EventCollector(view, 1).emit(this)
