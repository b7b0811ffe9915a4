/*
 * Callback run with a Boolean state for one photo item of PhotoDetailsAdapter. It reports a true
 * state to the adapter and hides the item's placeholder. When the value is false and resizing is
 * enabled, it also shrinks the item back to the adapter's original size and drops the list's first
 * item decoration. ItemDecorationCallback does the opposite resize and adds that decoration.
 */
package app.photos;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.SwitchFunction;
import app.dispatch.PositionRunnable;
import app.ui.binding.MediaBindingBase;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;
import kotlin.Unit;

public final class ExpandAnimationListener implements Function1 {
    public final PhotoDetailsAdapter adapter;
    public final MediaBindingBase binding;
    public final int position;

    public ExpandAnimationListener(PhotoDetailsAdapter adapter, MediaBindingBase binding, int position) {
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing assumes a non-null Boolean; a null value throws.
        boolean active = (Boolean) value;
        PhotoDetailsAdapter photoDetailsAdapter = this.adapter;
        SwitchFunction switchFunction = photoDetailsAdapter.onStateChanged;
        Pair originalSize = photoDetailsAdapter.originalSize;
        // TRUE is reported whatever value arrived, so the adapter's listener sees the same state
        // on both branches.
        switchFunction.invoke(Boolean.TRUE);
        MediaBindingBase mediaBindingBase = this.binding;
        View overlayView = mediaBindingBase.placeholder;
        if (overlayView != null) {
            overlayView.setVisibility(8);
        }
        // A true value, or resizing turned off, stops here after only hiding the placeholder.
        if (!active && photoDetailsAdapter.sizeCalculator.resizeEnabled) {
            View imageContainer = mediaBindingBase.getRoot();
            ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
            layoutParams.width = ((Number) originalSize.getFirst()).intValue();
            layoutParams.height = ((Number) originalSize.getSecond()).intValue();
            imageContainer.setLayoutParams(layoutParams);
            RecyclerView recyclerView = photoDetailsAdapter.recyclerView;
            if (recyclerView != null) {
                // Posted so it runs on a later pass of the main thread, after the size change
                // above has been requested.
                recyclerView.post(new PositionRunnable(this.position, 11, photoDetailsAdapter));
            }
            RecyclerView recyclerView2 = photoDetailsAdapter.recyclerView;
            // Only index 0 is removed, and only when a decoration exists, so a list without
            // decorations is left as is.
            if (recyclerView2 != null && recyclerView2.getItemDecorationCount() > 0) {
                recyclerView2.removeItemDecorationAt(0);
            }
        }
        return Unit.INSTANCE;
    }
}
