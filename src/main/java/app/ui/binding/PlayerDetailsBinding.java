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
 * looks them up: the app bar with the full (playerDetailsLayout) and short (playerDetailsLayoutShort)
 * player cards, the tabs and their pager, and the no-data message. The app bar listener and the
 * favourite state read the same views under the names of [PlayerDetailsBindings], the page's
 * updater under those of the second block.
 */
public final class PlayerDetailsBinding extends PlayerDetailsBindings implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final FrameLayout fakeToolbarContainer;
    public final SwipeRefreshLayout noDataRefreshLayout;
    public final TextView noDataTextView;
    public final FrameLayout playerContainer;
    public final PlayerDetailsInfoBinding playerDetailsLayout;
    public final HeaderBinding playerDetailsLayoutShort;
    public final TabLayout tabLayout;
    public final RgToolbar toolbar;
    public final ViewPager viewPager;

    public final PlayerDetailsInfoBinding group;
    public final ShortHeader header;
    public final SwipeRefreshLayout refresh;
    public final TextView _errorView;
    public final TabLayout _tabs;
    public final ViewPager _viewpager;

    public PlayerDetailsBinding(CoordinatorLayout rootLayout, AppBarLayout appBarLayout, FrameLayout fakeToolbarContainer,
            SwipeRefreshLayout noDataRefreshLayout, TextView noDataTextView, FrameLayout playerContainer,
            PlayerDetailsInfoBinding playerInfo, HeaderBinding header, TabLayout tabLayout, RgToolbar toolbar, ViewPager viewPager) {
        super(appBarLayout, fakeToolbarContainer, playerInfo, new ShortHeader(header));
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.fakeToolbarContainer = fakeToolbarContainer;
        this.noDataRefreshLayout = noDataRefreshLayout;
        this.noDataTextView = noDataTextView;
        this.playerContainer = playerContainer;
        this.playerDetailsLayout = playerInfo;
        this.playerDetailsLayoutShort = header;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.group = playerInfo;
        this.header = this.playerInfo;
        this.refresh = noDataRefreshLayout;
        this._errorView = noDataTextView;
        this._tabs = tabLayout;
        this._viewpager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** The short player card (HeaderBinding kind 7) under the names its readers use. */
    public static final class ShortHeader {
        public final View root;
        public final View container;
        public final View include;
        public final View favoriteIcon;
        public final View headerFlag;
        public final View name;
        public final View headerTeamName;
        public final View playerImage;
        public final View _topCountry;

        ShortHeader(HeaderBinding header) {
            this.root = header.getRoot();
            this.container = root;
            this.include = container;
            this.favoriteIcon = header.getFavorite();
            this.headerFlag = favoriteIcon;
            this.name = header.getName();
            this.headerTeamName = header.getRanking();
            this.playerImage = header.getImage();
            this._topCountry = header.getCountry();
        }
    }
}
