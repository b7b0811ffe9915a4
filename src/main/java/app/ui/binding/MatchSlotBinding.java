/*
 * Data-bound match slot that passes every view straight to BaseMatchSlotBinding and adds the same
 * flag bookkeeping as the other bindings here. invalidateAll sets mDirtyFlags to 1 under the lock
 * and then calls requestRebind. executeBindings resets it to 0 without writing any view, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.galvimex.androlandgarros.R;

import androidx.databinding.DataBindingComponent;

public final class MatchSlotBinding extends BaseMatchSlotBinding {
    /**
     * Static map from view id to an integer index. The static block fills it once when the class
     * is initialised, and every instance shares it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Each put is keyed on a resource id, so putting an id that is already present would
        // replace its index rather than add a second entry.
        sViewsWithIds.put(R.id.player1Container, 2);
        sViewsWithIds.put(R.id.player2Container, 3);
        sViewsWithIds.put(R.id.player3Container, 4);
        sViewsWithIds.put(R.id.player4Container, 5);
        sViewsWithIds.put(R.id.cardViewStart, 7);
        sViewsWithIds.put(R.id.cardViewCenter, 8);
        sViewsWithIds.put(R.id.cardViewEnd, 6);
        sViewsWithIds.put(R.id.live, 12);
        sViewsWithIds.put(R.id.timeInterval, 10);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.courtName, 13);
        sViewsWithIds.put(R.id.timeDuration, 10);
    }

    /**
     * Adds nothing of its own. The nested player bindings and the other views must exist before
     * this is called, because the superclass stores them as they are.
     */
    public MatchSlotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull MaterialCardView cardViewStart, @NonNull MaterialCardView cardViewCenter, @NonNull MaterialCardView cardViewEnd, @NonNull TextView live, @NonNull View separator, @NonNull PlayerInfoBinding player1Container, @NonNull PlayerInfoBinding player2Container, @NonNull PlayerInfoBinding player3Container, @NonNull PlayerInfoBinding player4Container, @NonNull ConstraintLayout timeInterval, @NonNull TextView courtName, @NonNull TextView timeDuration) {
        super(bindingComponent, root, cardViewStart, cardViewCenter, cardViewEnd, live, separator, player1Container, player2Container, player3Container, player4Container, timeInterval, courtName, timeDuration);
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
        requestRebind();
    }

    /**
     * Clears the flag only. The card, player and time views keep whatever other code set on them,
     * and hasPendingBindings returns false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
