/*
 * Forwards a view click to the wrapped Function0. The selector 0 branch and the default branch
 * invoke the same callback, so the selector makes no difference, and the callback's return value
 * is dropped.
 */
package app.toolbar.model;

import android.view.View;

import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

import kotlin.jvm.functions.Function0;

public final class ClickAction implements View.OnClickListener {
    public final int selector;
    public final Function0 action;
    public ClickAction(Function0 action, int selector) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.selector;
        Function0 callback = this.action;
        switch (kind) {
            case 0:
                callback.invoke();
                break;
            default:
                callback.invoke();
                break;
        }
    }
}
