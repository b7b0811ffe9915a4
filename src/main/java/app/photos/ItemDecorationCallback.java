/*
 * Callback run with a Boolean state for one photo item. It forwards the state to the adapter's
 * listener and shows the item's placeholder only while the state is false. On false with resizing
 * enabled, it sets the item to the width and height given at construction, attaches the adapter's
 * item decoration if none is attached yet, and posts a layout action to the list.
 */
package app.photos;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.LayoutPostAction;
import app.ui.binding.MediaBindingBase;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ItemDecorationCallback implements Function1 {
    public final PhotoDetailsAdapter adapter;
    public final MediaBindingBase binding;
    public final int width;
    public final int height;

    public ItemDecorationCallback(PhotoDetailsAdapter adapter, MediaBindingBase binding, int width, int height) {
        this.adapter = adapter;
        this.binding = binding;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean activeValue = (Boolean) value;
        // Unboxing throws on a null value.
        boolean active = activeValue;
        PhotoDetailsAdapter photoDetailsAdapter = this.adapter;
        photoDetailsAdapter.onStateChanged.invoke(activeValue);
        MediaBindingBase mediaBindingBase = this.binding;
        View overlayView = mediaBindingBase.placeholder;
        if (overlayView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so false shows the placeholder and true hides
            // it.
            overlayView.setVisibility(!active ? 0 : 8);
        }
        if (!active && photoDetailsAdapter.sizeCalculator.resizeEnabled) {
            View imageContainer = mediaBindingBase.getRoot();
            ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
            layoutParams.width = this.width;
            layoutParams.height = this.height;
            imageContainer.setLayoutParams(layoutParams);
            RecyclerView recyclerView = photoDetailsAdapter.recyclerView;
            // The zero-count check keeps a repeated call from adding the same decoration twice;
            // any other decoration already present also blocks it.
            if (recyclerView != null && recyclerView.getItemDecorationCount() == 0) {
                RecyclerView recyclerView2 = photoDetailsAdapter.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.addItemDecoration(photoDetailsAdapter.itemDecoration);
                }
            }
            View recyclerView3 = photoDetailsAdapter.recyclerView;
            if (recyclerView3 != null) {
                // Posted so it runs after the resize and decoration change above.
                recyclerView3.post(new LayoutPostAction(photoDetailsAdapter, 22));
            }
        }
        return Unit.INSTANCE;
    }
}
