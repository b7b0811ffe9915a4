/*
 * Starts a SceneCollectLambda in the given scope by kind and returns its Job. The number it passes
 * is reversed: kind 0 passes 2, kind 1 passes 1 and any other kind passes 0.
 */
package home

import app.profile.HomeReducer
import dispatch.ActionExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchLoader(private val container: HomeReducer, private val kind: Int): (CoroutineScope, ActionExecutor) -> Job {
	override fun invoke(cmd: CoroutineScope, dispatcher: ActionExecutor): Job = when(kind) {
		0 -> cmd.launch { SceneCollectLambda(2, container, dispatcher).run() }
		1 -> cmd.launch { SceneCollectLambda(1, container, dispatcher).run() }
		else -> cmd.launch { SceneCollectLambda(0, container, dispatcher).run() }
	}
}
