/*
 * Keeps direct references to the views of the per-day ticket list, so callers need no view
 * lookups. The constructor stores each view once in a final field, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/fragment_ticket_list: one day's ticket list, with its import link above it.
 */
public final class BlockValue implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout importTicketsContainer;
    public final TextView importTicketsContentLabel;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * No argument is checked for null, so the caller must pass views it has already found in the
     * inflated layout.
     */
    public BlockValue(LinearLayout root, FrameLayout importTicketsContainer, TextView importTicketsContentLabel,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.importTicketsContainer = importTicketsContainer;
        this.importTicketsContentLabel = importTicketsContentLabel;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Returns the LinearLayout as a plain View, the type that ViewBinding declares.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
