/*
 * Reacts to scrolling of the container's scroll view by showing or hiding the back-to-top button,
 * and by invoking the action held in the view model's UI state once the bottom is near.
 */
package media.list.pages;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.news2.ActionHolder;
import app.ui.binding.ContainerBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;


import viewmodel.StateStoreViewModel;

public final class LoadMoreScrollListener implements View.OnScrollChangeListener {
    public final ContainerBinding binding;
    public final StateStoreViewModel owner;

    public LoadMoreScrollListener(ContainerBinding containerBinding, StateStoreViewModel stateStoreViewModel) {
        this.binding = containerBinding;
        this.owner = stateStoreViewModel;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        ContainerBinding containerBinding = this.binding;
        FloatingActionButton floatingActionButton = containerBinding.backToTopBtn;
        NestedScrollView nestedScrollView = containerBinding.scrollView;
        // 8 is View.GONE and 0 is View.VISIBLE, so the button shows only after the scroll Y passes
        // 100 pixels.
        int i5 = 8;
        if (i2 > 100) {
            i5 = 0;
        }
        floatingActionButton.setVisibility(i5);
        int height = nestedScrollView.getChildAt(0).getHeight();
        // Fires when the visible bottom is within 200 pixels of the content's end; with view
        // height 800 and content 2000, it fires from scroll Y 1000. It runs on every scroll event
        // in that range, and the UI state must be an ActionHolder or the cast throws.
        if (nestedScrollView.getHeight() + i2 >= height - 200) {
            ((ActionHolder) this.owner.getUiState()).getOnAction().invoke();
        }
    }
}
