/*
 * Starts one of three long-running collections for the home reducer, picked by kind. Kind 0 turns
 * a preference store into a state flow and kind 1 observes the remote repository. Both go through
 * the same chain of loading step, error logging and collector, each with its own numeric tags. Any
 * other kind forwards language values to a SwitchingEmitter. run suspends for as long as the
 * chosen flow keeps being collected.
 */
package home

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import actions.ActionExecutor
import analytics.PreferencesManager
import core.PreferenceChangeListener
import core.UnregisterPreferenceListener
import app.core.ViewUtils
import kotlinx.coroutines.flow.MutableStateFlow
import app.home2.ErrorLogSuspendLambda
import app.home2.LoadCoroutine
import app.home2.RemoteDataCollector
import app.menu.state.SwitchingEmitter
import app.profile.HomeReducer

class SceneCollectLambda(
    private val kind: Int,
    private val deps: HomeReducer,
    private val source: ActionExecutor
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val preferenceStore = deps.preferencesManager.preferenceStore
                // Mirrors the stored value and keeps it updated through a preference listener
                val valueFlow = MutableStateFlow(preferenceStore.currentValue())
                val listener = PreferenceChangeListener(0, preferenceStore, valueFlow)
                // The listener is registered before collection starts, and its removal is tied to
                // the flow's lifetime through onCompletion below.
                preferenceStore.sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
                val unregisterAction = UnregisterPreferenceListener(preferenceStore, listener, null)
                // onCompletion runs the unregister action when collection ends normally, fails or
                // is cancelled.
                val observedFlow = valueFlow.onCompletion(unregisterAction)
                val logger = ViewUtils.getLogger()
                val loadingFlow = observedFlow.onStart { LoadCoroutine(logger, deps, source, 8).invokeSuspend() }
                val flow = loadingFlow.catch(ErrorLogSuspendLambda(8, logger, deps, source))
                // A MutableStateFlow never completes, so this collect suspends until the coroutine
                // is cancelled or an exception escapes.
                flow.collect(RemoteDataCollector(logger, deps, source, 6))
            }
            1 -> {
                val sourceFlow = deps.remoteRepository.observe()
                val logger = ViewUtils.getLogger()
                val loadingFlow = sourceFlow.onStart { LoadCoroutine(logger, deps, source, 11).invokeSuspend() }
                val flow = loadingFlow.catch(ErrorLogSuspendLambda(11, logger, deps, source))
                // Same chain as kind 0, with tags 11 and 9 instead of 8 and 6.
                flow.collect(RemoteDataCollector(logger, deps, source, 9))
            }
            else -> {
                // Every language value is handed to the emitter, and this collect returns only if
                // languageFlow completes.
                deps.preferencesManager.languageFlow.collect(
                    SwitchingEmitter(source, 1)
                )
            }
        }
    }
}
