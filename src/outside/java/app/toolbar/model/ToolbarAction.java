/*
 * Runs a toolbar tracking call as a Function0: selector 0 reports a tickets click, and any other
 * selector reports an account click, each with the captured toolbar. It returns Unit.INSTANCE, so
 * Function0 callers always get a non-null value.
 */
package app.toolbar.model;

import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ToolbarAction implements Function0 {
    public final int selector;
    public final RgToolbar toolbar;

    public ToolbarAction(RgToolbar toolbar, int selector) {
        this.selector = selector;
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        int kind = this.selector;
        RgToolbar bar = this.toolbar;
        switch (kind) {
            case 0:
                RgToolbar.trackTicketsClick(bar);
                break;
            default:
                RgToolbar.trackAccountClick(bar);
                break;
        }
        return Unit.INSTANCE;
    }
}
