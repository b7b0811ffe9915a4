package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import form.HeaderBinding;

/**
 * The views of layout player_details_activity that the player page uses, as PlayerDetailsActivity
 * looks them up: the app bar with the full (playerInfo) and short (header) player cards, the tabs
 * and their pager, and the no-data message.
 */
public final class PlayerDetailsBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final FrameLayout fakeToolbarContainer;
    public final SwipeRefreshLayout noDataRefreshLayout;
    public final TextView noDataTextView;
    public final FrameLayout playerContainer;
    public final PlayerInfoBinding playerInfo;
    public final HeaderBinding header;
    public final TabLayout tabLayout;
    public final RgToolbar toolbar;
    public final ViewPager viewPager;

    public PlayerDetailsBinding(CoordinatorLayout rootLayout, AppBarLayout appBarLayout, FrameLayout fakeToolbarContainer,
            SwipeRefreshLayout noDataRefreshLayout, TextView noDataTextView, FrameLayout playerContainer,
            PlayerInfoBinding playerInfo, HeaderBinding header, TabLayout tabLayout, RgToolbar toolbar, ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.fakeToolbarContainer = fakeToolbarContainer;
        this.noDataRefreshLayout = noDataRefreshLayout;
        this.noDataTextView = noDataTextView;
        this.playerContainer = playerContainer;
        this.playerInfo = playerInfo;
        this.header = header;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
