package app.matches;

import app.tickets2.TicketTask;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RunnableAction implements Function0 {
    public final int kind;
    public final TicketTask task;

    public RunnableAction(TicketTask ticketTask, int i) {
        this.kind=i;
        this.task = ticketTask;
    }

    /**
     * Both branches call task.invoke() once, so kind does not change behaviour; the result is
     * always Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        switch(this.kind){
            case 0:
                this.task.invoke();
                break;
            default:
                this.task.invoke();
                break;
        }

        return Unit.INSTANCE;
    }
}
