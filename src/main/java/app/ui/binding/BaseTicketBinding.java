/*
 * Abstract base for a ticket layout that keeps the title, order number and ticket number text
 * views. TicketBinding extends it and supplies the flag logic, while this constructor only
 * forwards the root and binding component and stores the three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import databinding.ViewBinding;

public abstract class BaseTicketBinding extends ViewBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView orderNumber;

    @NonNull
    public final TextView ticketNumber;

    public BaseTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull TextView title, @NonNull TextView orderNumber, @NonNull TextView ticketNumber) {
        super(bindingComponent, root, 0);
        this.title = title;
        this.orderNumber = orderNumber;
        this.ticketNumber = ticketNumber;
    }
}
