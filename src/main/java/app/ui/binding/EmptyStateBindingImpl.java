/*
 * Concrete empty-state binding: a static table gives R.id.empty slot 1, the public constructor
 * maps the view tree into a two-slot array, and the private constructor takes slot 0 as the root
 * frame and slot 1 as the text view. Dirty tracking then runs through C, D and z under the
 * object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvimex.androlandgarros.R;

public final class EmptyStateBindingImpl extends EmptyStateBinding {
    public long dirtyFlags;
    public final FrameLayout rootFrame;
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.empty, 1);
    }

    public EmptyStateBindingImpl(View view) {
        // The count 2 sizes the array for slot 0 and the one slot that viewIds assigns.
        this(view, mapBindings(null, view, 2, null, viewIds));
    }

    private EmptyStateBindingImpl(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[1]);
        // All bits are set first; the D call at the end of the constructor then resets the flags
        // to 1 before calling G.
        dirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootFrame = frameLayout;
        frameLayout.setTag(null);
        H(view);
        D();
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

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
}
