/*
 * Data-bound time slot that forwards its three card views and slot time text to
 * BaseSlotTimeBinding. invalidateAll sets mDirtyFlags to 1 and requests a rebind, executeBindings
 * resets it to 0, and hasPendingBindings tests it, all under synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.galvimex.androlandgarros.R;

import androidx.databinding.DataBindingComponent;

public final class SlotTimeBinding extends BaseSlotTimeBinding {
    /**
     * Maps the three card ids and the slot time id to indices 1 to 4. It is filled once in the
     * static block and shared by all instances.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.cardViewStart, 1);
        sViewsWithIds.put(R.id.cardViewCenter, 2);
        sViewsWithIds.put(R.id.cardViewEnd, 3);
        sViewsWithIds.put(R.id.slotTime, 4);
    }

    public SlotTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull MaterialCardView cardViewStart, @NonNull MaterialCardView cardViewCenter, @NonNull MaterialCardView cardViewEnd, @NonNull TextView slotTime) {
        super(bindingComponent, root, cardViewStart, cardViewCenter, cardViewEnd, slotTime);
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
     * Only resets the flag. The slot time text and card views stay as other code set them, so
     * hasPendingBindings is false after this call.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
