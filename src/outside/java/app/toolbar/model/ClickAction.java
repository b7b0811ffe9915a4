package app.toolbar.model;

import android.view.View;

import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

import functions.Callback;

public final class ClickAction implements View.OnClickListener {
    public final int selector;
    public final Callback action;
    public ClickAction(Callback action, int selector) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Every selector calls the callback exactly once and ignores what it returns.
        int kind = this.selector;
        Callback callback = this.action;
        switch (kind) {
            case 0:
                // the constant is read but not used
                int defaultValue = RgToolbar.DEFAULT_INT;
                callback.invoke();
                break;
            default:
                callback.invoke();
                break;
        }
    }
}
