/*
 * Concrete media item binding that forwards its views to the base class and tracks one dirty flag
 * under the object's lock. Its constructor neither sets the flag nor calls D, so the flag starts
 * at 0 and C returns false until D is called.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.views.media.MediaView;

import androidx.databinding.DataBindingComponent;

public final class MediaItemBindingImpl extends MediaItemBinding {
    public static final SparseIntArray viewIds;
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
     * Writes 1 under the lock and calls G only after leaving the synchronized block; z later
     * resets the flag to 0.
     */
    @Override
    public final void D() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final void z() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public MediaItemBindingImpl(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, MediaView mediaView) {
        super(dataBindingComponent, view, constraintLayout, mediaView);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.mediaView, 1);
    }
}
