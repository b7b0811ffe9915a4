/*
 * Abstract base for a match time-slot layout that keeps card views, a live label, a separator,
 * four nested player-row bindings, a time-interval layout and the court and duration labels in
 * final fields. The subclass passes every reference through the constructor, which forwards the
 * binding component and root to the superclass and stores the rest unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;
import databinding.ViewBinding;

public abstract class BaseMatchSlotBinding extends ViewBinding {
    @NonNull
    public final MaterialCardView cardViewStart;

    @NonNull
    public final MaterialCardView cardViewCenter;

    @NonNull
    public final MaterialCardView cardViewEnd;

    @NonNull
    public final TextView live;

    @NonNull
    public final View separator;

    /**
     * Each player container is itself a PlayerInfoBinding, so that row's country, name and photo
     * views are reached through it rather than from fields of this class.
     */
    @NonNull
    public final PlayerInfoBinding player1Container;

    @NonNull
    public final PlayerInfoBinding player2Container;

    @NonNull
    public final PlayerInfoBinding player3Container;

    @NonNull
    public final PlayerInfoBinding player4Container;

    @NonNull
    public final ConstraintLayout timeInterval;

    @NonNull
    public final TextView courtName;

    @NonNull
    public final TextView timeDuration;

    public BaseMatchSlotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull MaterialCardView cardViewStart, @NonNull MaterialCardView cardViewCenter, @NonNull MaterialCardView cardViewEnd, @NonNull TextView live, @NonNull View separator, @NonNull PlayerInfoBinding player1Container, @NonNull PlayerInfoBinding player2Container, @NonNull PlayerInfoBinding player3Container, @NonNull PlayerInfoBinding player4Container, @NonNull ConstraintLayout timeInterval, @NonNull TextView courtName, @NonNull TextView timeDuration) {
        super(bindingComponent, root, 0);
        this.cardViewStart = cardViewStart;
        this.cardViewCenter = cardViewCenter;
        this.cardViewEnd = cardViewEnd;
        this.live = live;
        this.separator = separator;
        this.player1Container = player1Container;
        this.player2Container = player2Container;
        this.player3Container = player3Container;
        this.player4Container = player4Container;
        this.timeInterval = timeInterval;
        this.courtName = courtName;
        this.timeDuration = timeDuration;
    }
}
