/*
 * Shows a player's profile page: a collapsing app bar with a full and a short player header, tabs
 * over a view pager, and a pull-to-refresh view with a no-data text. onCreate applies insets,
 * hides both headers, attaches the app bar offset listener, and sizes the fake toolbar background
 * to the short header plus the tabs. It then reads the player id, creates and subscribes the
 * presenter, observes the favorite player list for that id, and ties the presenter to the
 * lifecycle. inflate builds the binding with requireChild, which fails on the first missing view,
 * and bindPlayerImage loads a player photo with Glide.
 */
package com.galvimex.dradato.ui.main.playerdatails

import org.koin.core.context.GlobalContext
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.base.GalleryFragment
import app.callbacks.ActivityCallback
import app.content.InsetsApplier
import app.context.isActivityDestroyed
import app.core.applyTopBottomInsets
import app.core.getPaddingRect
import app.callbacks.LifecycleObserverAdapter
import app.menu.BottomMenuType
import app.newsdetails.CallbackAdapter
import app.toolbar.ToolbarCallback
import app.toolbar.model.NavigationMode
import app.ui.binding.PlayerDetailsBinding
import app.ui.binding.PlayerDetailsInfoBinding as PlayerInfoBinding
import app.ui.text.findChildViewById
import app.vouchers.ClickActionListener
import analytics.PreferencesManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import form.HeaderBinding
import playerdetails.FavoriteStateUpdater
import playerdetails.LayoutChangeListener
import playerdetails.PlayerDetailsAppBarListener
import playerdetails.PlayerDetailsListener
import playerdetails.PlayerDetailsSubscriber
import androidx.viewbinding.ViewBinding

class PlayerDetailsActivity : GalleryFragment<PlayerDetailsBinding>() {

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PlayerDetailsSubscriber

    /**
     * This screen never shows a bottom menu.
     */
    override fun getBottomMenuType(): BottomMenuType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindingHolder = binding()
        val activityBinding = viewBinding()
        val playersDetailsToolbar = activityBinding.toolbar
        val player = activityBinding.playerDetailsLayout
        val shortPlayer = activityBinding.playerDetailsLayoutShort
        val toolbarBackground = activityBinding.fakeToolbarContainer
        val tabLayout = activityBinding.tabLayout
        val appBarLayout = activityBinding.appBarLayout
        val refreshLayout = activityBinding.noDataRefreshLayout
        val rect = getPaddingRect(bindingHolder.rootPadding as FragmentContainerView)

        (bindingHolder.root as ConstraintLayout).applyTopBottomInsets(
                appBarLayout,
                bindingHolder.left as FragmentContainerView,
                InsetsApplier(bindingHolder, rect, 4)
        )
        playersDetailsToolbar.updateState(NavigationMode.NONE, ActivityCallback(this, 11), ToolbarCallback(6))

        // Both the full and the short header start hidden; onCreate itself never shows them again.
        player.root.visibility = View.GONE
        val shortPlayerRoot: View = shortPlayer.root as ConstraintLayout
        shortPlayerRoot.visibility = View.GONE

        appBarLayout.addOnOffsetChangedListener(PlayerDetailsAppBarListener(activityBinding))

        // Measured sizes are only valid once the header is laid out with no layout pending. Before
        // that they may still be zero, so the same sizing is deferred to a layout change listener.
        if (shortPlayerRoot.isLaidOut && shortPlayerRoot.isLayoutRequested.not()) {
            // The gain is the short header height plus the tab layout height and its vertical
            // margins. For example, a 120 px header with 48 px tabs, a top margin of 8 and a
            // bottom margin of 4 gives 180 px. Layout params that are not margin params count
            // their margins as 0.
            val tabsHeightGain =
                shortPlayerRoot.measuredHeight.plus(tabLayout.measuredHeight.plus((tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0)
                        .plus((tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                ?: 0))
            // The margin is written only when it differs, which avoids a needless layout pass; if
            // the params are not MarginLayoutParams, the comparison uses 0 and the cast below
            // throws.
            if (((toolbarBackground.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) != tabsHeightGain) {
                (toolbarBackground.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    tabsHeightGain
                // Assigning the same params object back makes the view request a new layout, so
                // the changed margin takes effect.
                toolbarBackground.layoutParams = toolbarBackground.layoutParams
            }
        } else {
            shortPlayerRoot.addOnLayoutChangeListener(LayoutChangeListener(activityBinding, 0))
        }
        refreshLayout.apply {
            setColorSchemeResources(R.color.colorAccent, R.color.colorAccent)
            setOnRefreshListener(PlayerDetailsListener(this@PlayerDetailsActivity, 0))
        }

        // The activity requires extras, and without them the !! throws. If extras exist but lack
        // "extra_player_id", getLong returns 0.
        val extras = intent.extras!!
        val playerId = extras.getLong("extra_player_id")

        // The presenter is subscribed before the lifecycle observer that wraps it is added below.
        presenter = PlayerDetailsSubscriber(this, playerId)
        presenter.subscribe()

        // Koin's global container supplies PreferencesManager. The favorite list is observed with
        // this activity as lifecycle owner, and the updater is given the player id.
        GlobalContext.get().get<PreferencesManager>().createFavoritePlayerListViewModel().observe(this, CallbackAdapter(FavoriteStateUpdater(playerId, activityBinding), 1))
        lifecycle.addObserver(LifecycleObserverAdapter(presenter, 1))
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Views are looked up in layout order, and the first missing one aborts with its resource
        // name. collapsingToolbar, fakeToolbar, headerContainer and information are only checked
        // for presence and are not kept in the binding.
        val view = inflater.inflate(R.layout.player_details_activity, parent, false)
        val appBarLayout = requireChild<AppBarLayout>(view, R.id.appBarLayout)
        requireChild<CollapsingToolbarLayout>(view, R.id.collapsingToolbar)
        val rootLayout = view as CoordinatorLayout
        requireChild<Toolbar>(view, R.id.fakeToolbar)
        val fakeToolbarContainer = requireChild<FrameLayout>(view, R.id.fakeToolbarContainer)
        requireChild<LinearLayoutCompat>(view, R.id.headerContainer)
        val noDataRefreshLayout = requireChild<SwipeRefreshLayout>(view, R.id.noDataRefreshLayout)
        val noDataTextView = requireChild<TextView>(view, R.id.noDataTextView)
        val playerContainer = requireChild<FrameLayout>(view, R.id.playerContainer)

        val playerDetailsLayout = requireChild<View>(view, R.id.playerDetailsLayout)
        // These lookups are scoped to playerDetailsLayout, so ids that the short header reuses,
        // such as favorite, image, name and ranking, resolve to this layout's own children.
        val birthday = requireChild<TextView>(playerDetailsLayout, R.id.birthday)
        val favorite = requireChild<ImageView>(playerDetailsLayout, R.id.favorite)
        val flag = requireChild<ImageView>(playerDetailsLayout, R.id.flag)
        val gaming = requireChild<ImageView>(playerDetailsLayout, R.id.gaming)
        val hand = requireChild<TextView>(playerDetailsLayout, R.id.hand)
        val height = requireChild<TextView>(playerDetailsLayout, R.id.height)
        val image = requireChild<ImageView>(playerDetailsLayout, R.id.image)
        requireChild<LinearLayout>(playerDetailsLayout, R.id.information)
        val name = requireChild<TextView>(playerDetailsLayout, R.id.name)
        val ranking = requireChild<TextView>(playerDetailsLayout, R.id.ranking)
        val rankingLabel = requireChild<TextView>(playerDetailsLayout, R.id.rankingLabel)
        val weight = requireChild<TextView>(playerDetailsLayout, R.id.weight)
        val weightContainer = requireChild<LinearLayout>(playerDetailsLayout, R.id.weightContainer)
        val playerInfo = PlayerInfoBinding(playerDetailsLayout as LinearLayout, birthday, favorite, flag, gaming,
                hand, height, image, name, ranking, rankingLabel, weight, weightContainer)

        val shortLayout = requireChild<View>(view, R.id.playerDetailsLayoutShort)
        // Scoped to the short header, so the same ids resolve to its views; its root must be a
        // ConstraintLayout, or the cast below throws.
        val country = requireChild<TextView>(shortLayout, R.id.country)
        val shortFavorite = requireChild<ImageView>(shortLayout, R.id.favorite)
        val shortImage = requireChild<ImageView>(shortLayout, R.id.image)
        val shortName = requireChild<TextView>(shortLayout, R.id.name)
        val shortRanking = requireChild<TextView>(shortLayout, R.id.ranking)
        val header = HeaderBinding(shortLayout as ConstraintLayout, country, shortFavorite, shortImage, shortName,
                shortRanking, 7)

        val tabLayout = requireChild<TabLayout>(view, R.id.tabLayout)
        val toolbar = requireChild<RgToolbar>(view, R.id.toolbar)
        val viewPager = requireChild<ViewPager>(view, R.id.viewPager)
        return PlayerDetailsBinding(rootLayout, appBarLayout, fakeToolbarContainer, noDataRefreshLayout,
                noDataTextView, playerContainer, playerInfo, header, tabLayout, toolbar, viewPager)
    }

    // Looks up a child of root and fails with the missing view's resource name
    private inline fun <reified T : View> requireChild(root: View, id: Int): T {
        // With a reified T, a view of another type throws ClassCastException here instead of
        // yielding null, so only an absent view reaches the exception below.
        val child = findChildViewById(id, root) as T?
        if (child != null) return child
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Opens the page of the player [playerId], read back from "extra_player_id". */
        @JvmStatic
        fun getLaunchIntent(context: android.content.Context, playerId: Long): android.content.Intent =
            android.content.Intent(context, PlayerDetailsActivity::class.java).putExtra("extra_player_id", playerId)

        /**
         * Glide.with rejects a destroyed activity, so loading is skipped in that case, though the
         * click listener below is still updated. A placeholderType of "F" picks the lady
         * placeholder, and any other value picks the man placeholder. Hardware bitmaps are allowed
         * for the decode.
         */
        @JvmStatic
        fun ImageView.bindPlayerImage(imageUrl: String, placeholderType: String, contentDescription: CharSequence) {
            if (isActivityDestroyed(context).not()) {
                val placeHolder = if (placeholderType == "F") R.drawable.ic_player_placeholder_lady
                else R.drawable.ic_player_placeholder_man
                Glide.with(context).load(imageUrl).apply(RequestOptions()
                        .placeholder(placeHolder)
                        .set(Downsampler.ALLOW_HARDWARE_CONFIG, true))
                        .into(this)
            }

            // An empty URL clears any earlier click listener, so the view does not keep one for a
            // previous URL.
            if (imageUrl.isEmpty()) setOnClickListener(null)
            else setOnClickListener(ClickActionListener(imageUrl, 1, this, contentDescription))
        }
    }
}
