/*
 * Bundles unrelated two-argument actions into one Function2 object, with the branch chosen by
 * kind. Kinds 1, 3, 4 and the fallback launch a coroutine in the scope given as p1, with the
 * executor given as p2. Kind 5 wires a ticket-details flow that dispatches through DispatchLambda.
 * Kinds 2 and 6 post a popup or open a mini game. Kinds 8 and 9 locate the next delimiter in a
 * char sequence, and kind 10 appends a season pair to a list.
 */
package app.tickets

import analytics.TrackingType
import android.text.Spannable
import androidx.lifecycle.t_2
import app.config2.InitConfig
import core.ActionExecutor
import app.gaming.model.GamingSection
import ticketdetails.TicketDetailsRequest
import app.tickets4.TicketListTransform
import app.tickets4.TicketRequestFlow
import gamingzone.GamingZoneModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import popups.PopupModel
import screenjobs.ScreenLoadJob
import screens.ScreenModel
import ticketing.ShowPopup
import ticketing.TicketingStore
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The kind value picks the behaviour. capture holds that kind's state, and p1/p2 are its
 * arguments. A mismatched type throws ClassCastException. Any kind not listed falls to the
 * last branch.
 */
class CommandAction(
    val capture: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The result depends on the branch: a Job for the launching kinds and kind 5, Unit for 2 and
     * 6, an (index, length) Pair or null for 8 and 9, and the mutated list for 10.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        1 -> {
            val store = capture as TicketingStore
            val scope = p1 as CoroutineScope
            val dispatcher = p2 as ActionExecutor
            scope.launch(block = t_2(store, dispatcher, null, 3))
        }

        2 -> {
            val model = capture as PopupModel
            val popupTitle = p1 as String
            val popupParagraph = p2 as Spannable
            // ShowPopup takes the paragraph first and the title second, the reverse of the p1/p2
            // order.
            model.popupEvents.post(ShowPopup(popupParagraph, popupTitle))
            Unit
        }

        3 -> {
            val model = capture as ScreenModel
            val scope = p1 as CoroutineScope
            val dispatcher = p2 as ActionExecutor
            scope.launch(block = t_2(model, dispatcher, null, 5))
        }

        4 -> {
            val model = capture as ScreenModel
            val scope = p1 as CoroutineScope
            val dispatcher = p2 as ActionExecutor
            scope.launch(block = t_2(model, dispatcher, null, 8))
        }

        5 -> {
            val request = capture as TicketDetailsRequest
            val scope = p1 as CoroutineScope
            val dispatcher = p2 as ActionExecutor
            val repository = request.repository
            val id = request.id
            // Each value from the request flow starts TicketListTransform, and transformLatest
            // cancels a still-running transform when a newer value arrives. FlowStepLambda sees
            // every emitted value before distinctUntilChanged drops consecutive equal ones. Only
            // the values that remain reach DispatchLambda variant 2, which executes them as
            // NewContent.
            val loaderFlow = flow(TicketRequestFlow(repository, id))
            val latestFlow = loaderFlow.transformLatest(TicketListTransform(repository, id))
            val latest = latestFlow.onEach(FlowStepLambda(repository, null, 2)).distinctUntilChanged()
            latest.onEach(DispatchLambda(dispatcher, 2)).launchIn(scope)
        }

        6 -> {
            val model = capture as GamingZoneModel
            // p1 is not used by this kind.
            val miniGame = p2 as GamingSection.MiniGame
            model.tracker.value.trackEvent(
                TrackingType.NAVIGATION,
                "jouer",
                3,
                "RG_Gaming_Zone",
                miniGame.title,
                "mini_games",
            )
            val title = miniGame.title
            // A null title is tracked as null but opened as an empty name, and a null isExternal
            // counts as false.
            val name = title ?: ""
            val isExternal = miniGame.isExternal == true
            model.openMiniGame(name, miniGame.link, isExternal)
            Unit
        }

        8 -> {
            val chars = capture as CharArray
            val sequence = p1 as CharSequence
            val startIndex = p2 as Int
            // Matching is case-sensitive and each hit is one char. For example, chars [',', ';']
            // on "a;b,c" from 0 gives (1, 1), and no hit returns null.
            val index = sequence.indexOfAny(chars, startIndex, false)
            if (index >= 0) Pair(index, 1) else null
        }

        9 -> {
            val strings = capture as List<String>
            val sequence = p1 as CharSequence
            val startIndex = p2 as Int
            // Finds the first delimiter occurring at or after startIndex
            val found: Pair<Int, String>? = if (strings.size == 1) {
                val string = strings.single()
                val index = sequence.indexOf(string, startIndex, false)
                if (index >= 0) Pair(index, string) else null
            } else {
                // The range includes length itself, so an empty delimiter still matches at the
                // end. A negative startIndex is raised to 0.
                val indices = startIndex.coerceAtLeast(0)..sequence.length
                var match: Pair<Int, String>? = null
                if (sequence is String) {
                    for (index in indices) {
                        // At each index the first listed string that matches wins, so list order
                        // decides, not length. For example, ["-", "--"] on "a--b" yields "-" at 1.
                        val matching = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        if (matching != null) {
                            match = Pair(index, matching)
                            break
                        }
                    }
                } else {
                    for (index in indices) {
                        val matching = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        if (matching != null) {
                            match = Pair(index, matching)
                            break
                        }
                    }
                }
                match
            }
            // Reports the match as (index, matched length). For example, ["::"] on "a::b" gives
            // (1, 2).
            found?.let { Pair(it.first, it.second.length) }
        }

        10 -> {
            val season = capture as InitConfig.Podcasts.Seasons.Season
            val list = p1 as ArrayList<Any?>
            val podcasts = p2 as List<*>
            // Appends to the list passed as p1 and returns that same instance.
            list.add(Pair(season, podcasts))
            list
        }

        else -> {
            // Kind 7 has no branch of its own, so it reaches this one. Unlike kinds 3 and 4, this
            // launches ScreenLoadJob instead of t_2.
            val model = capture as ScreenModel
            val scope = p1 as CoroutineScope
            val dispatcher = p2 as ActionExecutor
            scope.launch(block = ScreenLoadJob(model, dispatcher, null))
        }
    }
}
