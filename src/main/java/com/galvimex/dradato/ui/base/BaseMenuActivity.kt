/*
 * Hosts a subclass's screen inside a shared layout with a bottom menu and an end-side drawer, and
 * routes taps from both to other screens. Bottom-menu taps arrive in onMenuItemClick, which closes
 * the drawer for the current screen's own item, toggles the drawer for the menu button, or hands
 * the id to onMenuActionItemClick to start an activity. Most drawer taps are stored in
 * pendingMenuItem and replayed through onMenuItemClick only after the drawer has finished closing.
 * The drawer stays locked closed to swipes except while it is open.
 */
package com.galvimex.dradato.ui.base

import android.app.ActivityOptions
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer

import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.ui.help.HelpActivity
import com.galvimex.dradato.ui.login.LoginActivity
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.main.fantasy.GamingActivity
import com.galvimex.dradato.ui.menu.bottommenu.BottomMenuView
import com.galvimex.dradato.ui.menu.drawermenu.DrawerMenuFragment
import com.galvimex.dradato.ui.notifications.NotificationsActivity
import com.galvimex.dradato.ui.opinion.MyOpinionActivity
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.galvimex.dradato.ui.webview.WebActivitySimple
import com.galvimex.dradato.ui.webview.WebViewActivity
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.LoginManager
import com.galvimex.dradato.utils.NavigationUtils
import com.galvimex.dradato.utils.PreferenceUtils
import com.galvimex.dradato.utils.XitiTracker

import io.didomi.sdk.Didomi

import kotlinx.android.synthetic.main.activity_base_menu.*

abstract class BaseMenuActivity : BaseActivity(), BottomMenuView.MenuCallback, DrawerMenuFragment.DrawerMenuListener {

    // Layout of the subclass's own content; a value of 0 or less inflates nothing into content.
    protected abstract fun getLayoutId(): Int

    // Drawer item id waiting for the drawer to close; set by the fallback branch of
    // onDrawerMenuItemClick, then consumed and cleared in onDrawerClosed.
    private var pendingMenuItem: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.getLayoutId() > 0) {
            // Inflated without attaching so it can be inserted at index 0, ahead of any children
            // content already holds.
            val layout = layoutInflater.inflate(getLayoutId(), content, false)
            content.addView(layout, 0)
        }
        bottomMenu.setMenuCallBack(this)
        bottomMenu.selectItem(getLaunchMenuItemId())

        // Locked closed so a swipe cannot open the drawer and only openDrawer can; the lock is
        // lifted while it is open so it can be dragged shut.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                this@BaseMenuActivity.onDrawerSlide(slideOffset)
            }

            override fun onDrawerClosed(drawerView: View) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                // Replaying the stored tap here, rather than at tap time, starts the next screen
                // only after the close animation ends.
                pendingMenuItem?.let { onMenuItemClick(it) }
                pendingMenuItem = null
                this@BaseMenuActivity.onDrawerClosed()
            }

            override fun onDrawerOpened(drawerView: View) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                this@BaseMenuActivity.onDrawerOpened()
            }
        })
        // The radio button shows only outside Instadia screens and when the launch item is not the
        // menu button; the safe call skips layouts without this toolbar.
        findViewById<RgToolbar>(com.galvimex.androlandgarros.R.id.toolbar)?.radioButtonVisible =
                !isInstadiaActivity && this.getLaunchMenuItemId() != R.id.id_menu_menu

        // When the game page is enabled, each change of the stored open flag redraws the bottom
        // menu, with the observer bound to this activity's lifecycle.
        if (RgApi.config.isPageAvailable("fantasy_game")) {
            PreferenceUtils.booleanLiveData("pref_gaming_is_open", false)
                    .observe(this, Observer { bottomMenu.update() })
        }
    }

    protected open fun onDrawerOpened() {
    }

    protected open fun onDrawerSlide(slideOffset: Float) {
    }

    // Restores the bottom-menu highlight to this screen's own item, then runs the callback from
    // the last openDrawer call. That callback is not cleared here, so it runs on every close until
    // openDrawer replaces it; overrides must call super to keep both steps.
    protected open fun onDrawerClosed() {
        bottomMenu.selectItem(this.getLaunchMenuItemId())
        closeDrawerListener?.invoke()
    }

    // The legal, consent, privacy and sign-out ids act at once with the drawer still open; any
    // other id is deferred until the drawer closes. If any link in a URL chain below is null,
    // toString() passes the text "null" on.
    override fun onDrawerMenuItemClick(itemId: Int) {
        when (itemId) {
            R.id.id_menu_legal_terms -> startActivity(
                WebViewActivity.getLaunchIntent(
                    this,
                    RgApi.config.urlStrings?.legalTerms?.localizedString.toString(),
                    getUserAgentParam()
                )
            )
            R.id.id_menu_consent_settings -> Didomi.getInstance().showPreferences(this);
            R.id.id_menu_privacy_policy -> startActivity(
                WebActivitySimple.getLaunchIntent(
                    this,
                    RgApi.config.urlStrings?.privacyPolicy?.localizedString.toString(),
                    getUserAgentParam()
                )
            )
            R.id.id_menu_sign_out -> {
                if (LoginManager.isLoggedIn) {
                    showLogoutDialog()
                } else {
                    val intent = LoginActivity.getLaunchIntent(this)
                    // API 21 and above use the platform options; older devices go through the
                    // compat call, both with the same fade in and out.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(
                            intent,
                            ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
                        )

                    } else {
                        ActivityCompat.startActivity(
                            this, intent,
                            ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
                        )
                    }
                }
            }
            else -> {
                pendingMenuItem = itemId
                closeDrawer()
            }
        }
    }

    // An open drawer takes the back press instead of the screen closing.
    override fun onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    // The current screen's own id is checked before the menu button, so on a screen whose launch
    // item is the menu button, tapping it just closes the drawer. Only the menu-button branch
    // returns false. Example: on a screen launched for favorites, tapping favorites closes the
    // drawer and returns true.
    override fun onMenuItemClick(@IdRes menuItemId: Int): Boolean {
        return when {
            getLaunchMenuItemId() == menuItemId -> {
                closeDrawer()
                true
            }
            R.id.id_menu_menu == menuItemId -> {
                toggleDrawer()
                false
            }
            else -> {
                onMenuActionItemClick(menuItemId)
                true
            }
        }
    }

    // Logout happens only on the positive button, which records the sign-out click, logs out, then
    // closes the drawer; cancel only dismisses.
    private fun showLogoutDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.menu_sign_out_prompt)
                .setPositiveButton(R.string.alert_button_logout) { _, _ ->
                    XitiTracker.hitExitClick(XitiTracker.CLICK_SIGN_OUT, XitiTracker.MENU_LEVEL2)
                    LoginManager.logout()
                    closeDrawer()
                }
                .setNegativeButton(R.string.alert_button_cancel) { _, _ ->
                }
                .create().show()
    }

    // Ids without their own branch open MainActivity for that id. Shop and ticketing pick the
    // English URL only when the app language equals EN_LANG, otherwise the French one.
    protected open fun onMenuActionItemClick(@IdRes menuItemId: Int) {
        when (menuItemId) {
            R.id.id_menu_favorites -> {
                NavigationUtils.getFavoritesIntent(this)?.let { startActivity(it) }
            }
            R.id.id_menu_fantasy -> {
                XitiTracker.hitClick(XitiTracker.CLICK_GAMING, XitiTracker.MENU_LEVEL2)
                startActivity(GamingActivity.getLaunchIntent(this))
            }
            R.id.id_menu_shop -> {
                XitiTracker.hitPage(XitiTracker.PAGE_SHOP, XitiTracker.MENU_LEVEL2, XitiTracker.CHAPTER_MY_ACCOUNT)
                XitiTracker.hitExitClick(XitiTracker.CLICK_SHOPPING, XitiTracker.MENU_LEVEL2)
                AppUtils.openUrl(
                    this, if (AppUtils.lang == AppUtils.EN_LANG) {
                        RgApi.config.urlStrings?.shop?.en.toString()
                    } else {
                        RgApi.config.urlStrings?.shop?.fr.toString()
                    }
                )
            }
            R.id.id_menu_ticketing -> {
                XitiTracker.hitPage(XitiTracker.PAGE_TICKETING, XitiTracker.MENU_LEVEL2, XitiTracker.CHAPTER_MY_ACCOUNT)
                XitiTracker.hitExitClick(XitiTracker.CLICK_TICKETING, XitiTracker.MENU_LEVEL2)
                AppUtils.openUrl(
                    this, if (AppUtils.lang == AppUtils.EN_LANG) {
                        RgApi.config.urlStrings?.tickets?.buyTicket?.en.toString()
                    } else {
                        RgApi.config.urlStrings?.tickets?.buyTicket?.fr.toString()
                    }
                )
            }
            R.id.id_menu_help_and_support -> {
                startActivity(HelpActivity.getLaunchIntent(this))
            }
            R.id.id_menu_notification -> {
                startActivity(NotificationsActivity.getLaunchIntent(this))
            }
            R.id.id_menu_your_opinion -> {
                XitiTracker.hitExitClick(XitiTracker.CLICK_YOUR_OPINION, XitiTracker.MENU_LEVEL2)
                startActivity(MyOpinionActivity.getLaunchIntent(this))
            }
            else -> {
                val intent = MainActivity.getLaunchIntent(this, menuItemId)
                startActivity(intent)
            }
        }
        // Every screen other than MainActivity finishes after any action, even when favorites
        // yields no intent and nothing starts, so menu navigation from it replaces the screen
        // rather than stacking it.
        if (this !is MainActivity) {
            finish()
        }
    }

    private fun toggleDrawer() {
        if (isDrawerOpen()) {
            closeDrawer()
        } else {
            openDrawer()
        }
    }

    // Callback run when the drawer closes; each openDrawer call sets it or resets it to null,
    // including the call from toggleDrawer.
    private var closeDrawerListener: (() -> Unit)? = null

    fun closeDrawer() {
        drawer.closeDrawer(Gravity.END)
    }


    fun openDrawer(closeDrawerListener: (() -> Unit)? = null) {
        this.closeDrawerListener = closeDrawerListener
        drawer.openDrawer(Gravity.END)
    }


    private fun isDrawerOpen(): Boolean {
        return drawer.isDrawerOpen(Gravity.END)
    }

    // Every finish fades out except on the news screen, which keeps the default transition.
    @CallSuper
    override fun finish() {
        super.finish()
        if (getLaunchMenuItemId() != R.id.id_menu_news) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun getBaseLayoutId(): Int = R.layout.activity_base_menu

    // Fixed user-agent value passed to both web views.
    private fun getUserAgentParam(): String {
        return "App / rgmobileapp: 6.4"
    }

    companion object {
        /**
         * Sentinel -1 for no menu item; readable anywhere, but assignable only from inside this
         * class.
         */
        var NO_MENU_ITEM_ID = -1
            private set
    }
}
