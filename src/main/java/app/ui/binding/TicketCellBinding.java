/*
 * Keeps one ticket row's views as final fields set once by the constructor, with getRoot returning
 * the row's root as a View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/ticket_cell: one ticket row of the day's list.
 */
public final class TicketCellBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView accessGate;
    public final TextView courtName;
    public final View divider;
    public final TextView openingTime;
    public final TextView owner;
    public final TextView status;
    public final ImageView statusIcon;
    public final TextView ticketsCount;

    /**
     * Arguments follow the root in field order. Six of the eight are TextViews, so a swap between
     * them compiles, and any of them also fits the View-typed divider slot.
     */
    public TicketCellBinding(ConstraintLayout root, TextView accessGate, TextView courtName, View divider,
            TextView openingTime, TextView owner, TextView status, ImageView statusIcon, TextView ticketsCount) {
        this.root = root;
        this.accessGate = accessGate;
        this.courtName = courtName;
        this.divider = divider;
        this.openingTime = openingTime;
        this.owner = owner;
        this.status = status;
        this.statusIcon = statusIcon;
        this.ticketsCount = ticketsCount;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
