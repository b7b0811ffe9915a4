package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.ViewUtils;

import app.menu.state.BottomMenuUI;


/**
 * Kind 0 follows a NavigationHelper's back stack: each change selects the bottom menu item of the
 * page now shown. The target must match its kind or the cast throws.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int kind;
    public final Object target;

    public BackStackListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onBackStackChanged() {
        switch (this.kind) {
            case 0:
                NavigationHelper navigationHelper = (NavigationHelper) this.target;
                AppKoinComponent currentFragment = navigationHelper.currentFragment();
                BottomMenuUI bottomMenuUI = null;
                // The log line reads the current fragment separately from the lookup below, so
                // both calls resolve it afresh.
                ViewUtils.logDebug(navigationHelper, "backstack=" + (currentFragment != null ? navigationHelper.findPage(currentFragment).getMenu() : null) + " " + BackStackTag.INSTANCE);
                AppKoinComponent latestFragment = navigationHelper.currentFragment();
                if (latestFragment != null) {
                    bottomMenuUI = navigationHelper.findPage(latestFragment).getMenu();
                }
                // Nothing is dispatched when there is no current fragment or its page has no menu
                // item.
                if (bottomMenuUI != null) {
                    navigationHelper.getOnPageSelected().invoke(bottomMenuUI);
                    return;
                }
                return;
        }
    }

    /**
     * For every kind, the start and commit of a change do nothing.
     */
    @Override
    public final void onBackStackChangeStarted(Fragment fragment, boolean pop) {
        int current = this.kind;
    }

    @Override
    public final void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
        int current = this.kind;
    }
}
