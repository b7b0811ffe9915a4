package home

import app.profile.ProfileReducer
import app.home2.ActionExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchLoader(private val container: ProfileReducer, private val kind: Int): (CoroutineScope, ActionExecutor) -> Job {
	/**
	 * Kinds map in reverse: kind 0 collects scene 2, kind 1 scene 1, and any other kind scene 0.
	 */
	override fun invoke(cmd: CoroutineScope, dispatcher: ActionExecutor): Job = when(kind) {
		0 -> cmd.launch { SceneCollectLambda(container, dispatcher, 2).run() }
		1 -> cmd.launch { SceneCollectLambda(container, dispatcher, 1).run() }
		else -> cmd.launch { SceneCollectLambda(container, dispatcher, 0).run() }
	}
}
