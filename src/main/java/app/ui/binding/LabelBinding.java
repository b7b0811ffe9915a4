/*
 * Data-bound holder for a single label TextView. It has the same flag handling as the other
 * bindings here: set to 1 with a rebind request on invalidateAll, cleared by executeBindings, and
 * read by hasPendingBindings, each inside synchronized(this).
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import databinding.ViewBinding;

public final class LabelBinding extends ViewBinding {
    /**
     * Set to 0 once in the static initializer below, and being static final it cannot change
     * afterwards.
     */
    public static final int DEFAULT_VALUE;
    public long mDirtyFlags;

    public final @NonNull TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public LabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull TextView label) {
        super(bindingComponent, root, 0);
        this.label = label;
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
        // Runs after the lock is released, so requesting the rebind does not happen while holding
        // the monitor on this binding.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
