package app.sessions;

import qj.z_2;

import fk.a_2;

import ticketdetails.PrimaryActionEvent;
import ticketdetails.SecondaryActionEvent;
import ticketdetails.TertiaryActionEvent;

public final class EventDispatcher implements a_2 {
    public final TicketDetailsMapper navigator;
    public final int type;

    public EventDispatcher(TicketDetailsMapper ticketDetailsMapper, int i) {
        type = i;
        navigator = ticketDetailsMapper;
    }

    @Override
    public final Object invoke() {
        // Type 0 sends PrimaryActionEvent and 1 sends SecondaryActionEvent. Any other value sends
        // TertiaryActionEvent. All go to inputConsumer.
        switch (this.type) {
            case 0:
                this.navigator.inputConsumer.accept(PrimaryActionEvent.INSTANCE);
                break;
            case 1:
                this.navigator.inputConsumer.accept(SecondaryActionEvent.INSTANCE);
                break;
            default:
                this.navigator.inputConsumer.accept(TertiaryActionEvent.INSTANCE);
        }
        return z_2.a;
    }
}
