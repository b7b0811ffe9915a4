package app.home3

import analytics.LocaleUtils
import app.account.AccountPresenter
import app.mappers.ResponseMappers
import app.players.LiveMatchesCallback
import app.rx.RxFunctionAdapter
import repository.PlayerRepository
import com.galvimex.dradato.ui.main.MainActivity
import app.schedule2.LiveMatches

class LiveMatchesHandler(
    val holder: AccountPresenter,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * kind 0 reloads the live matches and returns the chain's result. kind 1 pushes the received
     * matches. Every other kind clears them with null. Branches 1 and other require holder.view
     * to be a MainActivity; otherwise they throw ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Periodic tick: reload the live matches
                val repository = (holder.repository as Lazy<*>).value as PlayerRepository
                val liveScoreApi = repository.services.liveScoreApi.value
                val language = LocaleUtils.currentLanguage
                val request = liveScoreApi.getLiveMatches(language, "shd")
                val mapped = request.map(RxFunctionAdapter(ResponseMappers(14), 17))
                val withSuccess = mapped.doOnSuccess(RxFunctionAdapter(LiveMatchesCallback(repository, 0), 18))
                return withSuccess.doOnError(RxFunctionAdapter(LiveMatchesCallback(repository, 1), 19)).toObservable()
            }

            1 -> {
                // For kind 1, o must be a non-null LiveMatches; null or any other type throws.
                val liveMatches = o as LiveMatches
                (holder.view as MainActivity).updateLiveMatchesData(liveMatches)
                return Unit
            }

            else -> {
                (holder.view as MainActivity).updateLiveMatchesData(null)
                return Unit
            }
        }
    }
}
