/*
 * Date binding that forwards its views to BaseDateBinding and keeps a pending-bind flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it without setting any
 * text, and hasPendingBindings tests it, all under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvimex.androlandgarros.R;

import androidx.databinding.DataBindingComponent;

public final class DateBinding extends BaseDateBinding {
    /**
     * Maps the day and month view ids to indices 1 and 2. It is filled once in the static block
     * and shared by every instance, and dateContainer gets no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.day, 1);
        sViewsWithIds.put(R.id.month, 2);
    }

    public DateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull LinearLayout dateContainer, @NonNull TextView day, @NonNull TextView month) {
        super(bindingComponent, root, dateContainer, day, month);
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
