/*
 * Stores the tickets calendar page's views as final fields set once by the constructor, and
 * getRoot returns root as a View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

/**
 * Binding of layout/fragment_tickets_calendar: the toolbar, the day strip and pager of day lists,
 * and the list that shows loading or the empty calendar.
 */
public final class TicketsScheduleBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * contentContainer is a second LinearLayout, distinct from root. recyclerView and
     * datesRecyclerView are both RecyclerViews, so either pair can be swapped in the constructor
     * without a compile error.
     */
    public final LinearLayout contentContainer;
    public final RecyclerView datesRecyclerView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RgToolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * Arguments after the root run in field order, sorted by name, and none is checked for null.
     */
    public TicketsScheduleBinding(LinearLayout root, LinearLayout contentContainer, RecyclerView datesRecyclerView,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, RgToolbar toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.datesRecyclerView = datesRecyclerView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
