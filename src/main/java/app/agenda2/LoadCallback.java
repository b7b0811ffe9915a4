/*
 * Routes one load outcome to the presenter according to kind. Kind 0 treats the result as a List:
 * it stores it with setResource, then calls showEvents. Any other kind treats the result as a
 * Throwable, logs it and still calls showEvents. Returning Unit lets it serve as a Kotlin
 * one-argument function.
 */
package app.agenda2;

import app.account.AccountPresenter;
import app.core.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class LoadCallback implements Function1 {
    public final int kind;
    public final AccountPresenter presenter;

    public LoadCallback(AccountPresenter agenda2Presenter, int kind) {
        this.kind = kind;
        this.presenter = agenda2Presenter;
    }

    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0:
                List list = (List) result;
                AccountPresenter presenter = this.presenter;
                presenter.setResource(list);
                presenter.showEvents();
                return Unit.INSTANCE;
            // Every non-zero kind is the failure path; setResource is skipped, so showEvents works
            // from the resource the presenter already holds.
            default:
                Throwable it = (Throwable) result;
                AccountPresenter agenda2Presenter = this.presenter;
                ViewUtils.logThrowable(agenda2Presenter, "load " + it, it);
                agenda2Presenter.showEvents();
                return Unit.INSTANCE;
        }
    }
}
