/*
 * Acts as a suspend error handler that takes a flow collector and a throwable. The case id given
 * to the constructor picks a log message and a wrapped error action. The throwable is logged under
 * the given tag, and then the action is passed to the action executor.
 */
package app.home2

import app.actions.ActionExecutor
import app.config.SceneHandle
import app.core.AppLogger
import app.news.HandleScene as NewsHandleScene
import app.news2.HandleScene as News2HandleScene
import app.profile.HandleScene as ProfileHandleScene
import home.HandleFavoritePlayers
import home.HandleScene as HomeHandleScene
import kotlinx.coroutines.flow.FlowCollector
import ticketdetails.HandleScene as TicketHandleScene

internal class ErrorLogSuspendLambda(
    private val caseId: Int,
    private val logger: AppLogger,
    private val tag: Any,
    private val actionExecutor: ActionExecutor
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    // The collector is not used; the error action goes to the action executor instead.
    override suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // The message and action are chosen together, so they always match; for example, case 8
        // yields "loadFavoritePlayers error =" with HandleFavoritePlayers wrapping
        // SceneError(cause, 10).
        val (msg, action) = sceneFor(caseId, cause)

        logger.error(tag, msg, cause)

        // Logging comes first, so the failure is recorded even if executing the action throws.
        actionExecutor.execute(action)
    }

    // Case id → (log message, error action for the matching screen).
    private fun sceneFor(caseId: Int, cause: Throwable): Pair<String, Any> = when (caseId) {
        0 -> "loadConfig error =" to HandleScene(SceneError(cause, 0))
        1 -> "loadConfig error =" to SceneHandle(SceneError(cause, 1))
        2 -> "loadConfig error =" to NewsHandleScene(SceneError(cause, 2))
        3 -> "LOAD_CONFIG error =" to News2HandleScene(SceneError(cause, 4))
        4 -> "loadConfig error =" to ProfileHandleScene(SceneError(cause, 5))
        5 -> "LOAD_CONFIG error =" to TicketHandleScene(SceneError(cause, 7))
        6 -> "loadAllPlayers error =" to HomeHandleScene(SceneError(cause, 8))
        7 -> "loadConfiguration error =" to HomeHandleScene(SceneError(cause, 9))
        8 -> "loadFavoritePlayers error =" to HandleFavoritePlayers(SceneError(cause, 10))
        9 -> "loadLiveMatches error =" to HomeHandleScene(SceneError(cause, 11))
        // Ids above 10 or below 0, including negatives, fall through to the else branch below.
        10 -> "loadNews error =" to HomeHandleScene(SceneError(cause, 12))
        else -> "observeConfig error =" to HomeHandleScene(SceneError(cause, 13)) // 11
    }
}
