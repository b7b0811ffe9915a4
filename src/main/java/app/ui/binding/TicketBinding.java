/*
 * Data-bound ticket view that forwards its title, order number and ticket number views to
 * BaseTicketBinding. It keeps the same flag as the other bindings here: set with a rebind request
 * by invalidateAll, cleared by executeBindings, and tested by hasPendingBindings under the
 * instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvimex.androlandgarros.R;

import androidx.databinding.DataBindingComponent;

public final class TicketBinding extends BaseTicketBinding {
    /**
     * Maps four view ids to indices 1 to 4. It is filled once when the class is initialised and
     * shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.logo, 1);
        // This id comes from a library's R class rather than the app's, so the key is that
        // library's id value.
        sViewsWithIds.put(com.brightcove.player.R.id.title, 2);
        sViewsWithIds.put(R.id.orderNumber, 3);
        sViewsWithIds.put(R.id.ticketNumber, 4);
    }

    public TicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull TextView title, @NonNull TextView orderNumber, @NonNull TextView ticketNumber) {
        super(bindingComponent, root, title, orderNumber, ticketNumber);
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

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
