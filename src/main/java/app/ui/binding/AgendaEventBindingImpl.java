/*
 * Binding that keeps one agenda event view and tracks pending work in a single flag, read and
 * written only under the object's lock.
 */
package app.ui.binding;

import android.view.View;

import com.galvimex.dradato.ui.views.agenda.PelteTiaEventView;

import androidx.databinding.DataBindingComponent;

public final class AgendaEventBindingImpl extends x0.e_2 {
    public final PelteTiaEventView agendaEventView;
    /**
     * Starts at 0 because the constructor never sets it, so C reports nothing until D is called.
     */
    public long dirtyFlags;

    @Override
    public final boolean C() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to exactly 1 under the lock, then calls G after the lock is released.
     */
    @Override
    public final void D() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        G();
    }

    /**
     * Clears every bit, so C returns false until D runs again.
     */
    @Override
    public final void z() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public AgendaEventBindingImpl(DataBindingComponent dataBindingComponent, View view, PelteTiaEventView pelteTiaEventView) {
        super(dataBindingComponent, view, 0);
        this.agendaEventView = pelteTiaEventView;
    }
}
