/*
 * Gathers the schedule page's views into final fields filled once by the constructor, so they are
 * used as typed references instead of repeated id lookups. getRoot narrows the ViewBinding return
 * type to LinearLayout and returns the same object that was passed in as rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvimex.dradato.ui.main.schedule.ScheduleNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of the schedule page that ScheduleFragment looks up: the match list, its filters and the day
 * navigation.
 */
public final class ScheduleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FloatingActionButton backToTopBtn;
    @NonNull
    public final Button courtFilter;
    @NonNull
    public final RecyclerView courtFilterRecyclerView;
    /**
     * Three of the four filter buttons have a RecyclerView or SearchView of matching name beside
     * them. favoritesFilter is the only one without such a companion.
     */
    @NonNull
    public final Button favoritesFilter;
    @NonNull
    public final LinearLayout filters;
    @NonNull
    public final Button matchTypeFilter;
    @NonNull
    public final RecyclerView matchTypeFilterRecyclerView;
    @NonNull
    public final Button playersFilter;
    @NonNull
    public final SearchView playersFilterSearchView;
    /**
     * The match list itself, distinct from the two filter RecyclerViews. All three share a type,
     * so mixing them up in the constructor compiles.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ScheduleNavigationView scheduleNavigationView;

    public ScheduleBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton backToTopBtn,
            @NonNull Button courtFilter, @NonNull RecyclerView courtFilterRecyclerView, @NonNull Button favoritesFilter,
            @NonNull LinearLayout filters, @NonNull Button matchTypeFilter,
            @NonNull RecyclerView matchTypeFilterRecyclerView, @NonNull Button playersFilter,
            @NonNull SearchView playersFilterSearchView, @NonNull RecyclerView recyclerView,
            @NonNull ScheduleNavigationView scheduleNavigationView) {
        this.rootView = rootView;
        this.backToTopBtn = backToTopBtn;
        this.courtFilter = courtFilter;
        this.courtFilterRecyclerView = courtFilterRecyclerView;
        this.favoritesFilter = favoritesFilter;
        this.filters = filters;
        this.matchTypeFilter = matchTypeFilter;
        this.matchTypeFilterRecyclerView = matchTypeFilterRecyclerView;
        this.playersFilter = playersFilter;
        this.playersFilterSearchView = playersFilterSearchView;
        this.recyclerView = recyclerView;
        this.scheduleNavigationView = scheduleNavigationView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
