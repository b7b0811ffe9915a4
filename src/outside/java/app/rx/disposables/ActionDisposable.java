/*
 * Runs the stored Action when disposed and passes any Throwable it raises through
 * ExceptionHelper.wrapOrThrow, throwing the result.
 */
package app.rx.disposables;

import actions.Action;

import errors.ExceptionHelper;

public final class ActionDisposable extends ReferenceDisposable {

    private static final long serialVersionUID = -8219729196779211169L;

    public ActionDisposable(final Object action) {
        super(action);
    }

    @Override
    public final void accept(Object action) {
        final Action task = (Action) action;
        try {
            task.run();
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }
}
