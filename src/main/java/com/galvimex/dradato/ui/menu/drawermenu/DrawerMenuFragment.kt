/*
 * Builds the navigation drawer's menu as a two-level expandable list and passes taps on to the
 * host activity. onViewCreated gives the RecyclerView a DrawerMenuAdapter wrapped by
 * RecyclerViewExpandableItemManager. buildMenu fills that adapter from the login state and the
 * remote config, and it filters every entry except the divider before the legal terms, and the
 * legal terms entry itself, through addItem. buildMenu runs again whenever the observed user
 * changes, so the list follows the sign-in state. Clicks come back through onDrawerMenuItemClick,
 * which tells the activity and marks the tapped entry as selected.
 */
package com.galvimex.dradato.ui.menu.drawermenu

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.login.User
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.menu.MenuItem
import com.galvimex.dradato.ui.menu.MenuItemLegalTerms
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.LoginManager
import com.galvimex.dradato.utils.PreferenceUtils

class DrawerMenuFragment : BaseFragment(), DrawerMenuAdapter.OnDrawerMenuClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_drawer_menu
    }

    /**
     * Set in onViewCreated; because it is lateinit, reading it before then throws.
     */
    private lateinit var menuAdapter: DrawerMenuAdapter
    private var recyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null
    /**
     * The manager's wrapper around menuAdapter; the RecyclerView gets this wrapper, not
     * menuAdapter, so that groups can expand and collapse.
     */
    private var wrappedAdapter: RecyclerView.Adapter<*>? = null

    private var drawerMenuListener: DrawerMenuListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement DrawerMenuListener; otherwise this cast throws when the
        // fragment attaches.
        drawerMenuListener = activity as DrawerMenuListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuAdapter = DrawerMenuAdapter().apply {
            setItems(buildMenu())
            onDrawerMenuItemClickListener = this@DrawerMenuFragment
        }

        // No saved expansion state is passed in, so open groups are not restored after the view is
        // recreated.
        recyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(null)
        wrappedAdapter = recyclerViewExpandableItemManager?.createWrappedAdapter(menuAdapter)
        // With change animations off, updates from setItems or notifyDataSetChanged rebind rows in
        // place without the default cross-fade.
        val animator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DrawerMenuFragment.context, RecyclerView.VERTICAL, false)
            itemAnimator = animator
            adapter = wrappedAdapter
        }
        recyclerViewExpandableItemManager?.attachRecyclerView(recyclerView)

        // The observer is tied to viewLifecycleOwner, so it stops with the view. Each new User
        // value rebuilds the whole menu; after login, for example, the profile group shows the
        // user's name and offers sign-out.
        LoginManager.getUserLiveData().observe(
            viewLifecycleOwner,
            Observer<User> {
                menuAdapter.setItems(buildMenu())
            }
        )
    }

    /**
     * Assembles the top-level list in display order: profile group, notifications, the
     * shop/ticketing/game block, the support links, then legal terms. A divider follows a section
     * only when something in that section was added, so a hidden section leaves no extra divider.
     */
    private fun buildMenu(): MutableList<BaseDrawerMenuItem> {
        val menuItems = mutableListOf<BaseDrawerMenuItem>()

        val profileMenuItem: DrawerMenuItem
        val subMenuItems = mutableListOf<DrawerMenuItem>()

        val favoritesMenuItem = DrawerMenuItem(
            menuId = R.id.id_menu_favorites,
            text = getString(R.string.menu_favourites),
            icon = R.drawable.ic_menu_favorites
        )

        addItem(subMenuItems, favoritesMenuItem)

        // When logged in, the group is titled with the user's name and holds favourites plus
        // sign-out; when logged out, it gets the generic profile title and holds favourites plus
        // sign-in.
        if (LoginManager.isLoggedIn) {
            val signOutMiniMenuItem = DrawerMenuItem(
                menuId = R.id.id_menu_sign_out,
                text = getString(R.string.menu_sign_out),
                icon = R.drawable.ic_menu_sign_out
            )

            addItem(subMenuItems, signOutMiniMenuItem)

            val profileName =
                AppUtils.capitalize("${LoginManager.getUser()?.firstName} ${LoginManager.getUser()?.lastName} ")
            // The sub-entries that passed addItem become this group's children. The group itself
            // is filtered separately below, so it can appear with an empty child list.
            profileMenuItem = DrawerMenuItem(
                menuId = R.id.id_menu_profile,
                text = profileName,
                icon = R.drawable.ic_menu_my_account,
                children = subMenuItems
            )
        } else {
            val signInMiniMenuItem = DrawerMenuItem(
                menuId = R.id.id_menu_sign_out,
                text = getString(R.string.menu_sign_in),
                icon = R.drawable.ic_menu_sign_out
            )

            addItem(subMenuItems, signInMiniMenuItem)

            profileMenuItem = DrawerMenuItem(
                menuId = R.id.id_menu_profile,
                text = getString(R.string.menu_profile),
                icon = R.drawable.ic_menu_my_account,
                children = subMenuItems
            )
        }

        if (addItem(menuItems, profileMenuItem)) {
            menuItems.add(DrawerMenuDivider(R.color.menu_divider_color))
        }

        val notificationsMenuItem = DrawerMenuItem(
            menuId = R.id.id_menu_notification,
            text = getString(R.string.menu_notifications),
            icon = R.drawable.ic_menu_settings
        )

        if (addItem(menuItems, notificationsMenuItem)) {
            menuItems.add(DrawerMenuDivider(R.color.menu_divider_color))
        }

        val shopMenuItem = DrawerMenuItem(
            menuId = R.id.id_menu_shop,
            text = getString(R.string.menu_shop),
            icon = R.drawable.ic_menu_shop
        )

        val shopAdded = addItem(menuItems, shopMenuItem)

        val ticketingMenuItem = DrawerMenuItem(
            menuId = R.id.id_menu_ticketing,
            text = getString(R.string.menu_ticketing),
            icon = R.drawable.ic_menu_tickets
        )

        val ticketingAdded = addItem(menuItems, ticketingMenuItem)

        // Stays false when the config has no fantasy_game page, so the block's divider then
        // depends only on shop and ticketing.
        var fantasyAdded = false

        // The game entry passes two checks: the fantasy_game page here, and its own menu id inside
        // addItem.
        if (RgApi.config.isPageAvailable("fantasy_game")) {
            // Uses the config's localized label when one is present, otherwise the bundled string.
            val label = RgApi.config.gaming?.menuLabel?.localizedString ?: getString(R.string.menu_game)
            // The bubble icon is used until the game is opened from the menu, which sets
            // PreferenceUtils.isGamingOpen in onDrawerMenuItemClick.
            val icon = if (PreferenceUtils.isGamingOpen) R.drawable.ic_menu_fantasy_game
            else R.drawable.ic_menu_fantasy_game_with_bubble

            val fantasyMenuItem = DrawerMenuItem(
                menuId = R.id.id_menu_fantasy,
                text = label,
                icon = icon
            )

            fantasyAdded = addItem(menuItems, fantasyMenuItem)
        }

        // One divider covers the whole block. If shop and ticketing are unavailable but the game
        // is added, a single divider follows the game entry; if none were added, no divider is
        // written.
        if (shopAdded || ticketingAdded || fantasyAdded) {
            menuItems.add(DrawerMenuDivider(R.color.menu_divider_color))
        }

        val supportMenuItem = DrawerMenuItem(
            menuId = R.id.id_menu_help_and_support,
            text = getString(R.string.menu_help_and_support),
            icon = R.drawable.ic_menu_help_and_support
        )
        addItem(menuItems, supportMenuItem)

        val suggestionsMenuItem = DrawerMenuItem(
            menuId = R.id.id_menu_your_opinion,
            text = getString(R.string.menu_your_opinion),
            icon = R.drawable.ic_menu_opinion
        )

        addItem(menuItems, suggestionsMenuItem)

        val consentSettingsMenuItem = DrawerMenuItem(
            menuId = R.id.id_menu_consent_settings,
            text = getString(R.string.menu_consent_settings),
            icon = R.drawable.ic_menu_consent_settings
        )

        addItem(menuItems, consentSettingsMenuItem)

        val privacyMenuItem = DrawerMenuItem(
            menuId = R.id.id_menu_privacy_policy,
            text = getString(R.string.menu_privacy_policy),
            icon = R.drawable.ic_menu_privacy_policy
        )

        addItem(menuItems, privacyMenuItem)

        // Unlike the other dividers, this one is unconditional, and the legal terms entry after it
        // skips addItem, so both are always present.
        menuItems.add(DrawerMenuDivider(R.color.menu_divider_color))

        val legalTermsMenuItem = DrawerMenuItemLegalTerms(
            menuId = R.id.id_menu_legal_terms
        )

        menuItems.add(legalTermsMenuItem)

        return menuItems
    }

    /**
     * Adds item only if RgApi.config reports its menuId page as available, and returns whether it
     * did, so callers can decide on dividers. The in-projection lets the same helper fill both a
     * child list of DrawerMenuItem and the top-level list of BaseDrawerMenuItem.
     */
    private fun addItem(
        itemList: MutableList<in DrawerMenuItem>,
        item: DrawerMenuItem
    ): Boolean {
        return if (RgApi.config.isPageAvailable(item.menuId)) {
            itemList += item
            true
        } else {
            false
        }
    }

    /**
     * Items of any other type, such as dividers, match neither branch and are ignored.
     */
    override fun onDrawerMenuItemClick(item: BaseDrawerMenuItem) {
        when (item) {
            is MenuItem -> {
                // The activity is told first, then the adapter's selection moves to the tapped id.
                drawerMenuListener?.onDrawerMenuItemClick(item.menuId)
                menuAdapter.setSelectedItem(item.menuId)

                // Opening the game records isGamingOpen, so the next buildMenu picks the icon
                // without the bubble, and then the adapter is refreshed.
                if (item.menuId == R.id.id_menu_fantasy) {
                    PreferenceUtils.isGamingOpen = true
                    menuAdapter.notifyDataSetChanged()
                }
            }

            is MenuItemLegalTerms -> {
                drawerMenuListener?.onDrawerMenuItemClick(item.menuId)
                menuAdapter.setSelectedItem(item.menuId)
            }
        }
    }

    /**
     * Implemented by the host activity; receives the menu id of the tapped entry.
     */
    interface DrawerMenuListener {
        fun onDrawerMenuItemClick(itemId: Int)
    }
}
