/*
 * Text item binding whose dirty tracking depends on variant: variant 0 routes C, D and z through
 * private helpers, while any other value inlines the same steps, so both paths change the flag in
 * the same way. The flag is read and written only under the object's lock, and D calls G after the
 * lock is released.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class TextItemBindingImpl extends x0.e_2 {
    public long dirtyFlags;
    public final TextView textView;
    /**
     * Fixed at construction; only 0 is singled out, and every other value, negative ones included,
     * takes the default branches.
     */
    public final int variant;

    public TextItemBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView textView, int variant) {
        super(dataBindingComponent, view, 0);
        this.variant = variant;
        this.textView = textView;
    }

    private final void clearDirty() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the lock but returns true only after leaving the synchronized block.
     */
    private final boolean isDirty() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    private final void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final boolean C() {
        switch (this.variant) {
            case 0:
                return isDirty();
            default:
                synchronized (this) {
                    // Returning from inside the synchronized block still releases the lock on
                    // exit.
                    return this.dirtyFlags != 0;
                }
        }
    }

    @Override
    public final void D() {
        switch (this.variant) {
            case 0:
                markDirty();
                return;
            default:
                synchronized (this) {
                    this.dirtyFlags = 1L;
                }
                G();
                return;
        }
    }

    @Override
    public final void z() {
        switch (this.variant) {
            case 0:
                clearDirty();
                return;
            default:
                synchronized (this) {
                    this.dirtyFlags = 0L;
                }
                return;
        }
    }
}
