package app.players

import app.core.logDebug
import app.core.logThrowable
import repository.PlayerRepository

/** Logs one live-matches poll of [repository]'s feed: kind 0 its result, any other kind its error. */
class LiveMatchesCallback(private val repository: PlayerRepository, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 0) logDebug(repository, "loadLiveMatches = $value")
        else logThrowable(repository, "loadLiveMatches error =", value as Throwable)
        return Unit
    }
}
