/*
 * FrameLayout that sends a released back key to its controller's hideCustomView and consumes it,
 * passing all other key events through normal dispatch.
 */
package app.ui.video;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public final class KeyAwareFrameLayout
extends FrameLayout {
    public final OpenHelperDelegate controller;

    public KeyAwareFrameLayout(OpenHelperDelegate openHelperDelegate, Context context) {
        super(context);
        this.controller = openHelperDelegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Back key released
        if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
            this.controller.hideCustomView();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }
}
