/*
 * Holds one ContentLoadingProgressBar of a data-bound layout. invalidateAll marks the binding and
 * asks for a rebind, executeBindings clears the mark without touching the bar, and
 * hasPendingBindings reads the mark, each under the instance lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.databinding.DataBindingComponent;
import databinding.ViewBinding;

public final class ProgressBinding extends ViewBinding {
    /**
     * Assigned 0 once in the static block further down, and being static final it stays 0.
     */
    public static final int DEFAULT_VALUE;
    public long mDirtyFlags;

    public final @NonNull ContentLoadingProgressBar progress;

    /** The progress bar, as the older lists name it. */
    public final ContentLoadingProgressBar getContentLoadingProgress() {
        return progress;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    public ProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull ContentLoadingProgressBar progress) {
        super(bindingComponent, root, 0);
        this.progress = progress;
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
        // Called after the synchronized block, so the lock on this binding is not held while the
        // rebind is requested.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
