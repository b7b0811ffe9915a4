package app.ui.binding;

import android.view.View;

import com.galvimex.dradato.ui.views.agenda.PelteTiaEventView;

import androidx.databinding.DataBindingComponent;

public final class AgendaEventBindingImpl extends x0.NoVariableDataBinding {
    public final PelteTiaEventView agendaEventView;
    public long dirtyFlags;

    /**
     * Returns true while dirtyFlags is non-zero; the lock on this orders the read against invalidateAll and executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * requestRebind runs outside the lock, after the flag is set.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public AgendaEventBindingImpl(DataBindingComponent dataBindingComponent, View view, PelteTiaEventView pelteTiaEventView) {
        super(dataBindingComponent, view, 0);
        this.agendaEventView = pelteTiaEventView;
    }
}
