/*
 * A zero-argument callback that turns a fixed event code into a ticket-details input, sends it
 * through the mapper's input consumer, and returns Unit. Each instance always sends the same
 * event.
 */
package app.sessions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import ticketdetails.HideTransmissionInProgressPopup;
import ticketdetails.ReloadTickets;
import ticketdetails.ShowTransmissionInProgressPopup;

public final class EventDispatcher implements Function0 {
    /**
     * Only the mapper's input consumer is used. Nothing else on it is touched.
     */
    public final TicketDetailsMapper navigator;
    public final int type;

    /**
     * The code is not validated, so any value other than 0 or 1, for example 7, sends the reload
     * event.
     */
    public EventDispatcher(TicketDetailsMapper ticketDetailsMapper, int i) {
        type = i;
        navigator = ticketDetailsMapper;
    }

    @Override
    public final Object invoke() {
        // Type 0 shows the transmission popup and 1 hides it. Any other value reloads the
        // tickets. All go to inputConsumer.
        switch (this.type) {
            case 0:
                this.navigator.getInputConsumer().send(ShowTransmissionInProgressPopup.INSTANCE);
                break;
            case 1:
                this.navigator.getInputConsumer().send(HideTransmissionInProgressPopup.INSTANCE);
                break;
            default:
                this.navigator.getInputConsumer().send(ReloadTickets.INSTANCE);
        }
        // Unit is returned because Function0 callers from Kotlin expect a Unit result from a
        // side-effect-only lambda.
        return Unit.INSTANCE;
    }
}
