package app.agenda2;

import app.core.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * kind 0 treats the result as the loaded list. Any other kind treats it as a Throwable from a
 * failed load.
 */
public final class LoadCallback implements Function1 {
    public final int kind;
    public final Agenda2Presenter presenter;

    public LoadCallback(Agenda2Presenter agenda2Presenter, int kind) {
        this.kind = kind;
        this.presenter = agenda2Presenter;
    }

    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0:
                List list = (List) result;
                Agenda2Presenter presenter = this.presenter;
                presenter.events = list;
                presenter.showEvents();
                return Unit.INSTANCE;
            default:
                Throwable it = (Throwable) result;
                Agenda2Presenter agenda2Presenter = this.presenter;
                // On failure, events keeps its previous value, but showEvents still runs so the
                // view is refreshed with that earlier list.
                ViewUtils.logThrowable(agenda2Presenter, "load " + it, it);
                agenda2Presenter.showEvents();
                return Unit.INSTANCE;
        }
    }
}
