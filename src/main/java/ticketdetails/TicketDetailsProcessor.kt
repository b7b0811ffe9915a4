/*
 * Reducer for the ticket details screen. Each action replaces the state held in a CurrentState
 * holder and may queue named jobs or one-time effects. On start, initialInputs feeds
 * PlayersFragment and EnterLocalUrl. These mark the ticket details and config scenes as loading
 * and queue loadData and loadConfig. Opening the assign or transmit screen sets reloadOnResume. A
 * later ReloadTickets clears it and queues one reloadTickets job, so returning from that screen
 * reloads once.
 */
package ticketdetails

import analytics.RemoteConfigRepository
import app.action.ActionFactory
import app.action.ActionName
import app.core.DispatchFunction2
import app.core.isEmptyData
import app.core.withData
import app.core.withLoadingUnit
import app.dispatch.CurrentState
import app.store.TypedReducer
import app.tickets.CommandAction

internal class TicketDetailsProcessor(
    val context: TicketSource,
    val effects: RemoteConfigRepository,
) : TypedReducer<TicketDetailsState, TicketDetailsAction>(0) {
    /**
     * Listed with tickets first, then config, so both scenes start loading as soon as these inputs
     * are reduced.
     */
    override fun initialInputs(state: TicketDetailsState) =
        listOf(PlayersFragment, EnterLocalUrl)

    override fun CurrentState<TicketDetailsState>.reduce(input: TicketDetailsAction) {
        // first is the current state and is replaced on each change, second collects named jobs to
        // run, and third collects one-time effects for the screen.
        val holder = this
        val data = holder.second
        val mYear = holder.third
        when (input) {
            is NewContent -> {
                val scene = holder.first
                holder.first = scene.copy(
                    ticketDetailsScene = scene.ticketDetailsScene.withData(TicketDetailsData(input.session, input.config), false),
                )
            }
            is HandleScene -> {
                holder.first = input.delegate(holder.first)
            }
            is PlayersFragment -> {
                val scene = holder.first
                // The scene is marked loading, and the call is told whether the scene currently
                // holds no data.
                val event = scene.copy(ticketDetailsScene = scene.ticketDetailsScene.withLoadingUnit(scene.ticketDetailsScene.isEmptyData()))
                holder.first = event
                // The job takes sessionId from the updated state, and DispatchFunction2 also
                // receives the ticket source.
                data.add(ActionFactory.create(ActionName("loadData"), DispatchFunction2(1, context, event.sessionId)))
            }
            is EnterLocalUrl -> {
                val scene = holder.first
                holder.first = scene.copy(configScene = scene.configScene.withLoadingUnit(scene.configScene.isEmptyData()))
                // addAll receives a one-element list here. The command refers back to this
                // processor with the code 1.
                data.addAll(listOf(ActionFactory.create(ActionName("loadConfig"), CommandAction(this@TicketDetailsProcessor, 1))))
            }
            is ReloadTickets -> {
                val scene = holder.first
                // Reload only once after returning from an opened ticket screen.
                if (scene.reloadOnResume) {
                    // The flag is cleared before the job is queued. Repeated ReloadTickets, for
                    // example several resumes in a row, therefore queue at most one job until
                    // another assign or transmit screen is opened.
                    val event = scene.copy(reloadOnResume = false)
                    holder.first = event
                    data.add(ActionFactory.create(ActionName("reloadTickets"), ReloadTicketsHandler(event.date, context)))
                }
            }
            is ShowTransmissionInProgressPopup -> {
                // This branch and the next only toggle the popup flag and queue no job or effect.
                holder.first = holder.first.copy(showTransmissionInProgressPopup = true)
            }
            is HideTransmissionInProgressPopup -> {
                holder.first = holder.first.copy(showTransmissionInProgressPopup = false)
            }
            is OpenAssignTicket -> {
                // Setting reloadOnResume here lets the next ReloadTickets refetch after the assign
                // screen closes.
                val event = holder.first.copy(reloadOnResume = true)
                holder.first = event
                // The effect uses the sessionId of the state just set.
                mYear.add(OpenAssignTicketEffect(event.sessionId, input.ticketId))
            }
            is OpenTransmitTicket -> {
                val event = holder.first.copy(reloadOnResume = true)
                holder.first = event
                mYear.add(OpenTransmitTicketEffect(event.sessionId, input.ticketId))
            }
            is OnPartnerLogoClick -> {
                // Logo clicks and upgrade popups leave the state unchanged and only emit effects.
                mYear.add(OpenWebLinkEffect(input.url))
            }
            is OnPageSelected -> {
                holder.first = holder.first.copy(selectedTicketId = input.ticketId)
            }
            is OpenUpgradePopup -> {
                mYear.add(OpenUpgradePopupEffect(input.title, input.paragraph))
            }
        }
    }
}
