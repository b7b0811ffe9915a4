/*
 * Concrete event card binding: the static table gives slots 1 to 4 to the image, play, date and
 * title ids, the public constructor maps the view tree into a five-slot array, and the private
 * constructor hands those slots to the base class. Dirty tracking then runs through C, D and z
 * under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.androlandgarros.R;

public final class EventCardBindingImpl extends EventCardBinding {
    public long dirtyFlags;
    public final FrameLayout rootFrame;
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.image, 1);
        viewIds.put(R.id.play, 2);
        viewIds.put(R.id.date, 3);
        // This title id comes from the Brightcove player's R class, not from the app's own R
        // class.
        viewIds.put(com.brightcove.player.R.id.title, 4);
    }

    public EventCardBindingImpl(View view) {
        this(view, mapBindings(null, view, 5, null, viewIds));
    }

    private EventCardBindingImpl(View view, Object[] bindings) {
        // Slot order differs from parameter order: slot 3, keyed by date, fills titleView; slot 1
        // fills leadingIcon; slot 2 fills trailingIcon; and slot 4, keyed by title, fills
        // subtitleView.
        super(null, view, (TextView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[4]);
        // All bits are set here, and the D call at the end of the constructor narrows them to 1.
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
