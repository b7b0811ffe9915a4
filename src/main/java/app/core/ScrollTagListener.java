/*
 * Marks a RecyclerView with a TRUE tag under rg_recycler_scrolled_by_user once the user starts
 * dragging it; nothing here ever clears that tag.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.galvimex.androlandgarros.R;

public final class ScrollTagListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only handle drag (user-initiated) scrolls
        if (newState == 1) {
            recyclerView.setTag(R.id.rg_recycler_scrolled_by_user, Boolean.TRUE);
        }
    }
}
