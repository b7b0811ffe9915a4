/*
 * Holds the one button of a data-bound layout and tracks a pending-bind flag, mDirtyFlags.
 * invalidateAll sets the flag to 1 and executeBindings sets it back to 0. hasPendingBindings
 * reports whether it is non-zero, and each of the three reads or writes it inside
 * synchronized(this).
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import databinding.ViewBinding;

public final class ActionButtonBinding extends ViewBinding {
    public long mDirtyFlags;

    public final @NonNull Button actionButton;

    public ActionButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Button actionButton) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Called after the synchronized block ends, so the lock on this binding is not held while
        // the inherited rebind request runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag and writes nothing to the button, so hasPendingBindings returns
            // false right after this call.
            mDirtyFlags = 0;
        }
    }
}
