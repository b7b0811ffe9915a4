/*
 * Picks a loading coroutine by kind, starts it in the given scope and returns its Job to the
 * caller. It passes the same container, state and dispatcher to every branch, and unknown kinds
 * fall through to HomeCoroutineLambda.
 */
package home

import app.home.HomeCoroutineLambda
import app.profile.HomeReducer
import dispatch.ActionExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchCommand(private val container: HomeReducer, private val screenState: HomeState, private val kind: Int): (CoroutineScope, ActionExecutor) -> Job {
	override fun invoke(cmd: CoroutineScope, dispatcher: ActionExecutor): Job = when(kind) {
		// The kinds cross over: kind 0 starts LoadSuspendTask kind 1, which loads the
		// configuration, and kind 1 starts kind 0, which loads all players.
		0 -> cmd.launch(block = LoadSuspendTask(container, screenState, dispatcher, 1))
		1 -> cmd.launch(block = LoadSuspendTask(container, screenState, dispatcher, 0))
		2 -> cmd.launch { HomeStateCollectLambda(container, screenState, dispatcher).run() }
		else -> cmd.launch { HomeCoroutineLambda(container, screenState, dispatcher, 17)(this) }
	}
}
