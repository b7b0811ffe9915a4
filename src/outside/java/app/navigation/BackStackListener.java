package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.d1_2;

import app.core.ViewUtils;

import app.db.ticket.QueryDispatch;

import app.menu.state.BottomMenuUI;

import io.didomi.sdk.notice.ctv.TVNoticeDialogActivity;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

/**
 * One listener type serves three targets picked by kind: 0 a NavigationHelper, 1 a
 * TVNoticeDialogActivity, any other value a TVPreferencesDialogActivity. The target must match its
 * kind or the cast throws.
 */
public final class BackStackListener implements d1_2 {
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
                ViewUtils.logDebug(navigationHelper, "backstack=" + (currentFragment != null ? navigationHelper.findPage(currentFragment).menuItem() : null) + " " + BackStackTag.INSTANCE);
                AppKoinComponent latestFragment = navigationHelper.currentFragment();
                if (latestFragment != null) {
                    bottomMenuUI = navigationHelper.findPage(latestFragment).menuItem;
                }
                // Nothing is dispatched when there is no current fragment or its page has no menu
                // item.
                if (bottomMenuUI != null) {
                    ((QueryDispatch) navigationHelper.onPageSelected).invoke(bottomMenuUI);
                    return;
                }
                return;
            case 1:
                TVNoticeDialogActivity.d((TVNoticeDialogActivity) this.target);
                return;
            // Every kind other than 0 and 1 ends up here, negatives included.
            default:
                TVPreferencesDialogActivity.f((TVPreferencesDialogActivity) this.target);
                return;
        }
    }

    /**
     * For every kind, a and b do nothing.
     */
    @Override
    public final void a(Fragment fragment, boolean pop) {
        int current = this.kind;
    }

    @Override
    public final void b(Fragment fragment, boolean pop) {
        int current = this.kind;
    }
}
