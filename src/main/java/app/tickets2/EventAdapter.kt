/*
 * Converts a raw callback argument into a typed event and sends it through an EventSender. Each
 * instance is bound to one integer kind at construction, so one class can back many different
 * listeners. Kinds 0 to 14 each select an event, and every other value sends a custom block click.
 * The argument's type must match the kind, or the cast throws.
 */
package app.tickets2

import app.home2.OnInformationBlockClicked
import app.ticket.TicketConfigEntity
import app.ticket.TicketDateEntity
import app.ticket.TicketEntity
import app.tickets.OpenUrl
import app.tickets.SelectDate
import app.tickets4.ConfigLoaded
import app.tickets4.TicketClicked
import app.media2.MediaUi
import app.config.IdEvent
import ticket.transmit.EmailChangedEvent
import menu.BottomMenuType
import app.menu.state.SelectMenu
import app.news2.OnMediaClicked as OnMediaClickedNews2
import app.profile.OnGenderChanged
import app.schedule2.Match
import home.CustomBlock
import home.HomeNewsUI
import home.OnCustomBlockClicked
import home.OnMatchClicked
import home.OnNewsClicked
import home.OnPlayerClicked
import home.FavoritePlayer
import click.ClickEvent
import runtime.EventSender

// Shared click callback: turns the clicked value into the event chosen by kind and sends it.
class EventAdapter(val handler: EventSender, val kind: Int) : (Any?)->Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> handler.send(OpenUrl(p1 as String))
            1 -> handler.send(SelectDate(p1 as TicketDateEntity))
            // A null argument returns before sending, so kinds 2 and 3 drop null clicks.
            2 -> handler.send(OnInformationBlockClicked(p1 as String? ?: return))
            3 -> handler.send(app.home2.OnNewsClicked(p1 as String? ?: return))
            4 -> handler.send(
                app.news.OnMediaClicked(
                    p1 as MediaUi
                )
            )

            // Kinds 5, 8 and 11 pass a null argument on inside the event instead of dropping it.
            5 -> handler.send(IdEvent(p1 as String?))
            6 -> handler.send(ConfigLoaded(p1 as TicketConfigEntity))
            7 -> handler.send(TicketClicked(p1 as TicketEntity))
            8 -> handler.send(EmailChangedEvent(p1 as String?))
            9 -> handler.send(SelectMenu(p1 as BottomMenuType))
            10 -> handler.send(
                OnMediaClickedNews2(
                    p1 as MediaUi
                )
            )
            11 -> handler.send(OnGenderChanged(p1 as Boolean?))
            12 -> handler.send(OnNewsClicked(p1 as HomeNewsUI))
            // The argument is a ClickEvent wrapper; its value, not the wrapper, must be a Match.
            13 -> handler.send(OnMatchClicked((p1 as ClickEvent).value as Match))
            14 -> handler.send(OnPlayerClicked(p1 as FavoritePlayer))
            else -> handler.send(OnCustomBlockClicked(p1 as CustomBlock))
        }
    }

}
