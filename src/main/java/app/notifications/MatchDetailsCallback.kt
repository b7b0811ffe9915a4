/*
 * Serves as a one-argument callback whose behaviour is fixed by kind when it is built. Kind 0
 * takes a Long and returns a newly built MappingSource over a match-details request. Kind 1
 * applies a loaded MatchDetails to the owner's activity. Any other kind takes a Throwable and only
 * stops the pull-to-refresh spinner. The owner presenter supplies the lazily created repository,
 * the match id and the view, and kinds other than 0 return Unit. Each branch casts its argument,
 * so a value of the wrong type throws ClassCastException.
 */
package app.notifications

import analytics.DateUtils
import analytics.LocaleUtils
import android.view.View
import app.dradato.listeners.ClickDispatchListener
import app.db.ticket.QueryDispatch
import app.ui.binding.MainScreenBinding
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsByInfosysActivity
import details.MatchDetails
import java.text.SimpleDateFormat
import players.PlayerRepository
import players.PlayerSource
import rx.MappingSource
import status.TennisMediaKind
import ui.ForwardingCallback
import ui.MatchDetailsPresenter

// kind 0: reload request, 1: match details loaded, otherwise: loading error
class MatchDetailsCallback(
    val owner: MatchDetailsPresenter,
    val kind: Int
) :
    (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                return (p1 as Long).let {
                    // Reading value creates the repository on first access, and later calls reuse
                    // the same instance.
                    val lazyRepository = (owner.pollingState as Lazy<PlayerRepository>).value
                    val source = (lazyRepository.dataSources.source as Lazy<PlayerSource>).value
                    val response = source.fetchMatchDetails(
                        LocaleUtils.getCurrentLanguage(),
                        "shd",
                        owner.matchId
                    )
                    val mapper = ForwardingCallback(QueryDispatch(19), 24)
                    MappingSource(response, mapper, 1).build()
                }
            }
            1 -> {
                return (p1 as MatchDetails).let {
                    val activity = owner.view as MatchDetailsByInfosysActivity
                    (activity.binding as MainScreenBinding?)?.refreshLayout?.isRefreshing = false
                    (activity.requireBinding() as MainScreenBinding).let { binding ->
                        val match = it.match
                        val timestamp = DateUtils.parseDateToMillis(match?.date?.dateSchedule, "yyyyMMdd")
                        val formatter = SimpleDateFormat("yyyyMMdd", LocaleUtils.getLocale())
                        // SimpleDateFormat.parse throws on a null or unparseable schedule date,
                        // and either case yields null; the title text is then set to null rather
                        // than left unchanged.
                        val date = try {
                            formatter.parse(it.match?.date?.dateSchedule)
                        } catch (e: Exception) {
                            null
                        }
                        binding.title.text = date?.let { DateUtils.formatDateLocalized(timestamp, DateUtils.getDatePattern()) }
                    }
                    val adapter = activity.adapter
                    // A null match gives an empty list, so the previously shown row is cleared
                    // rather than kept.
                    adapter.items = listOfNotNull(it.match)
                    adapter.notifyDataSetChanged()
                    val favoriteHandler = activity.favoriteHandler
                    val match = it.match
                    if (match != null) {
                        val iconView = favoriteHandler.iconView
                        // This when is an expression over the status enum plus null, so adding a
                        // status constant will not compile until it is placed in one of the two
                        // groups.
                        val isVisible = when (match.statusInfo) {
                            TennisMediaKind.LIVE,
                            TennisMediaKind.UPCOMING,
                            TennisMediaKind.INTERRUPTED,
                            TennisMediaKind.TO_FINISH,
                            TennisMediaKind.CANCELLED -> true
                            null,
                            TennisMediaKind.TBD,
                            TennisMediaKind.FINISHED -> false
                        }
                        iconView.visibility = if (isVisible) View.VISIBLE else View.GONE
                        // The subscription state and click listener are reapplied only for visible
                        // icons; a hidden icon keeps whatever listener it had before.
                        if (isVisible) {
                            favoriteHandler.setSubscribed(favoriteHandler.isSubscribed, false)
                            iconView.setOnClickListener(ClickDispatchListener(favoriteHandler, 24))
                        }
                    }
                    Unit
                }
            }
            else -> {
                // Errors leave the title and the list as they were, and only the spinner is
                // stopped.
                return (p1 as Throwable).let {
                    val activity = owner.view as MatchDetailsByInfosysActivity
                    (activity.binding as MainScreenBinding?)?.refreshLayout?.isRefreshing = false
                    Unit
                }
            }
        }
    }
}
