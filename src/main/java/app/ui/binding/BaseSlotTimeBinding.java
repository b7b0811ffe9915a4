/*
 * Abstract base for a time-slot layout that keeps three card views and the slot time text in final
 * fields. The subclass calls this constructor with views it already holds. The root and binding
 * component are passed on to the superclass, together with a fixed third argument of 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewBinding;

public abstract class BaseSlotTimeBinding extends ViewBinding {
    @NonNull
    public final MaterialCardView cardViewStart;

    @NonNull
    public final MaterialCardView cardViewCenter;

    @NonNull
    public final MaterialCardView cardViewEnd;

    @NonNull
    public final TextView slotTime;

    public BaseSlotTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull MaterialCardView cardViewStart, @NonNull MaterialCardView cardViewCenter, @NonNull MaterialCardView cardViewEnd, @NonNull TextView slotTime) {
        super(bindingComponent, root, 0);
        this.cardViewStart = cardViewStart;
        this.cardViewCenter = cardViewCenter;
        this.cardViewEnd = cardViewEnd;
        this.slotTime = slotTime;
    }
}
