/*
 * Hosts three swipeable news lists (articles, videos and photo galleries) in a ViewPager, and ties
 * the app bar's colors, elevation and status bar look to a progress value from 0 to 1. That
 * progress comes from a visibility flag kept for each tab. While paging, it is blended between the
 * flags of the two neighbouring pages. When a child reports a scroll offset through onPageOffset,
 * the current tab's flag flips and a 250 ms animation runs between 0 and 1. The fragment also
 * shows or hides a live matches panel, publishes tutorial target bounds between start and stop,
 * and switches tab on deep links. binding is set only between onViewCreated and onDestroyView, so
 * requireBinding throws outside that window.
 */
package com.galvimex.dradato.ui.main.news

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import appbar.AppbarColorManager
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.models.viewmodel.LiveMatchesViewModel
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.tutorial.outstadia.TutorialOutstadiaViewModel
import common.DeepLinkHandler
import common.NewsEmptyFragment
import databinding.FragmentNewsBinding
import live.LiveMatchesState
import newslist.NewsListFragmentFactory
import org.koin.core.component.inject
import padding.TopPaddingViewModel
import scroll.ScrollOffsetListener
import support.Dependency
import support.ViewBoundsHelper
import util.DeepLinkUris
import util.FontProvider
import androidx.core.view.WindowCompat
import util.XitiTracker
import androidx.core.content.ContextCompat
import kotlin.math.abs

class NewsContainerFragment : BaseFragment(), DeepLinkHandler.DeepLinkReceiver, ScrollOffsetListener {

    private val xitiTracker: XitiTracker by inject()
    private val dependency: Dependency by inject()

    /**
     * The order of this list fixes each tab's pager position; the entries are the companion ids,
     * not positions.
     */
    private var tabs = listOf(NEWS, VIDEO, GALLERY)
    private var binding: FragmentNewsBinding? = null
    /**
     * Keyed by tab id rather than position. Every tab starts false, so the initial progress is 0.
     */
    private var tabVisibility = mutableMapOf(NEWS to false, VIDEO to false, GALLERY to false)

    private lateinit var pagerAdapter: NewsPagerAdapter

    private lateinit var tutorialOutstadiaViewModel: TutorialOutstadiaViewModel
    private lateinit var observerVisibilityTabLayout: Observer<Boolean>
    private lateinit var appbarColorManager: AppbarColorManager
    /**
     * Set from setUserVisibleHint and checked before page views are tracked.
     */
    private var isUserVisible = false
    private var layoutChangeListenerHelper: LayoutChangeListenerHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_news
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentNewsBinding.bind(view)) {
            binding = this
            tabs.n(
                    FontProvider.primaryTypeface(context!!),
                    FontProvider.secondaryTypeface(context!!)
            )
            pagerAdapter = NewsPagerAdapter(childFragmentManager, context!!)
            viewPager.adapter = pagerAdapter
            // The adapter starts with an empty list and gets its tabs only after it is attached,
            // so the notifyDataSetChanged below is needed for the pager to see the three pages.
            // The next line's this.tabs is the tab strip from the binding, not this list.
            pagerAdapter.tabs = this@NewsContainerFragment.tabs
            this.tabs.setViewPager(viewPager)
            pagerAdapter.notifyDataSetChanged()
            // A limit equal to the page count keeps every page's fragment alive while swiping.
            viewPager.offscreenPageLimit = pagerAdapter.tabs.size
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
                    // calculate tab alpha progress
                    val startAlpha = getTabAlphaAt(position)
                    // Example: page 0 has its flag set (1), page 1 does not (0), and offset is
                    // 0.25, so progress = 1 + (0 - 1) * 0.25 = 0.75. On the last page, position +
                    // 1 is out of range and counts as 0.
                    val progress = startAlpha + (getTabAlphaAt(position + 1) - startAlpha) * offset
                    onScrollProgress(progress)
                    // Tracking happens only when the page is at rest (offset 0) and the fragment
                    // is visible to the user; the tab id picks the page name.
                    if (isUserVisible && offset == 0f) {
                        val name = when (this@NewsContainerFragment.tabs[position]) {
                            NEWS -> XitiTracker.newsName()
                            VIDEO -> XitiTracker.videosName()
                            GALLERY -> XitiTracker.photosName()
                            else -> XitiTracker.homeName()
                        }
                        xitiTracker.trackPage(name, XitiTracker.siteName(), XitiTracker.chapter())
                    }
                }

                override fun onPageSelected(position: Int) {}
            })
            // appbar colors follow the scroll progress
            appbarColorManager = AppbarColorManager(view.context)
            // applyColorProgress later casts this background to GradientDrawable, so the manager
            // must return that type.
            gradientBackground.background = appbarColorManager.background()

            // Progress 0 matches the all-false flags. It has no effect unless userVisibleHint is
            // already true.
            applyColorProgress(0.0f)

            // live matches from the activity-scoped view model
            val liveMatchesViewModel: LiveMatchesViewModel = ViewModelProvider(requireActivity()).get()
            // The panel is shown only when the state holds at least one match. A null state or
            // null list hides it.
            liveMatchesViewModel.getLiveMatches().observe(viewLifecycleOwner, Observer {
                updateEmptyState(it)
            })

            // A null padding value becomes 0.
            ViewModelProvider(activity!!).get<TopPaddingViewModel>().topPadding.observe(viewLifecycleOwner, Observer {
                requireBinding().appbar.setPadding(0, it ?: 0, 0, 0)
            })
            // handle visibility of tabs for tutorial
            tutorialOutstadiaViewModel = ViewModelProvider(requireActivity(), dependency).get()
            observerVisibilityTabLayout = Observer { visibility ->
                visibility?.let { isVisible ->
                    requireBinding().tabs?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
                }
            }
            // observeForever is not bound to any lifecycle, so onDestroyView must remove this
            // observer before the binding is dropped.
            tutorialOutstadiaViewModel.hiddenState.observeForever(observerVisibilityTabLayout)

            // This observes the fragment lifecycle rather than the view lifecycle, so
            // onDestroyView removes it explicitly.
            layoutChangeListenerHelper = LayoutChangeListenerHelper().also { lifecycle.addObserver(it) }
            // Deferred until after layout so that tabs.y and tabs.height are measured. The panel
            // may then range from the bottom of the tab strip to the root view's height.
            view.post {
                with(requireBinding()) {
                    if (tabs != null) {
                        liveMatchesContainer.setMinY(tabs.y + tabs.height)
                        liveMatchesContainer.setMaxY(view.height.toFloat())
                        liveMatchesContainer.setMargin(resources.getDimensionPixelSize(R.dimen.m4))
                    }
                }
            }
            // open live matches on click
            liveMatchesContainer.setClickListener {
                (activity as MainActivity).openLiveMatches()
                // The live page is tracked 500 ms after opening it.
                requireView().postDelayed({ xitiTracker.trackPage(XitiTracker.liveName(), XitiTracker.siteName(), XitiTracker.sectionName()) }, 500L)
            }
            // setup mode switcher
            toolbar.modeSwitcher.setRadioButtonVisible(true)
            toolbar.modeSwitcher.setOnRadioClickListener {
                xitiTracker.trackEvent(XitiTracker.radioName(), XitiTracker.siteName(), XitiTracker.chapter())
            }
        }
    }

    override fun onDestroyView() {
        // Removing the forever observer first stops it from calling requireBinding after the
        // binding is cleared.
        tutorialOutstadiaViewModel.hiddenState.removeObserver(observerVisibilityTabLayout)
        super.onDestroyView()
        // A running animation would otherwise keep calling applyColorProgress, which throws once
        // binding is null.
        slideAnimator?.cancel()
        binding = null
        layoutChangeListenerHelper?.let { lifecycle.removeObserver(it) }
        layoutChangeListenerHelper = null
    }

    /**
     * The current tab's flag flips only when the absolute offset crosses 0.5 in the direction
     * opposite to its state. Example: flag false and offset -0.7 gives 0.7 >= 0.5, so the flag is
     * set and the app bar animates 0 to 1. A later offset of 0.3 clears the flag and animates back
     * from 1 to 0.
     */
    override fun onPageOffset(offset: Float) {
        val absOffset = abs(offset)
        val index = requireBinding().viewPager.currentItem
        if (isTabVisible(index) && absOffset < 0.5f) {
            storeTabVisibility(index, false)
            animateAppbar(1f, 0f)
        } else if (!isTabVisible(index) && absOffset >= 0.5f) {
            storeTabVisibility(index, true)
            animateAppbar(0f, 1f)
        }
    }

    /**
     * This can be called before the view exists or after it is gone, hence the activity and
     * binding checks. The colors are restored to the current tab's flag without animation.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isVisibleToUser && activity != null && binding != null) {
            val index = requireBinding().viewPager.currentItem
            applyColorProgress(getTabAlphaAt(index))
        }
    }

    // publishes the bounds of the views highlighted by the tutorial
    inner class LayoutChangeListenerHelper : LifecycleObserver {
        /**
         * Each listener writes the view's bounds into its tutorial LiveData on every layout pass
         * of that view.
         */
        private val firstTab = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            tutorialOutstadiaViewModel.firstTab.value = ViewBoundsHelper.rectOf(v)
        }
        private val secondTab = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            tutorialOutstadiaViewModel.secondTab.value = ViewBoundsHelper.rectOf(v)
        }
        private val mainTab = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            tutorialOutstadiaViewModel.mainTab.value = ViewBoundsHelper.rectOf(v)
        }
        private val selectedItem = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            tutorialOutstadiaViewModel.selectedItem.value = ViewBoundsHelper.positionOf(v)
        }

        /**
         * Listeners are attached on start and detached on stop, so bounds are published only while
         * the fragment is started.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun startListenViews() {
            requireBinding().toolbar.modeSwitcher.findViewById<View>(R.id.appModeSwitcher)
                .addOnLayoutChangeListener(firstTab)
            requireBinding().tabs.addOnLayoutChangeListener(secondTab)
            requireBinding().liveMatchesContainer.addOnLayoutChangeListener(mainTab)
            requireBinding().toolbar.modeSwitcher.findViewById<View>(com.google.android.material.R.id.radio)
                .addOnLayoutChangeListener(selectedItem)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun stopListenViews() {
            requireBinding().toolbar.modeSwitcher.findViewById<View>(R.id.appModeSwitcher)
                .removeOnLayoutChangeListener(firstTab)
            requireBinding().tabs.removeOnLayoutChangeListener(secondTab)
            requireBinding().liveMatchesContainer.removeOnLayoutChangeListener(mainTab)
            requireBinding().toolbar.modeSwitcher.findViewById<View>(com.google.android.material.R.id.radio)
                .removeOnLayoutChangeListener(selectedItem)
        }
    }

    /**
     * Ids absent from tabs are ignored. The jump is not animated.
     */
    private fun selectTab(type: Int) {
        val index = tabs.indexOf(type)
        if (index >= 0) {
            requireBinding().viewPager.setCurrentItem(index, false)
        }
    }

    private fun storeTabVisibility(position: Int, visibility: Boolean) {
        // Maps a position to a tab id; a position outside tabs throws.
        tabVisibility[tabs[position]] = visibility
    }

    private var slideAnimator: ValueAnimator? = null

    /**
     * Cancelling the previous animation stops two animators from writing competing progress
     * values.
     */
    private fun animateAppbar(start: Float, end: Float) {
        slideAnimator?.cancel()
        slideAnimator = ValueAnimator.ofFloat(start, end).apply {
            duration = 250
            addUpdateListener { applyColorProgress(it.animatedValue as Float) }
        }.also { it.start() }
    }

    private fun onScrollProgress(scrollProgress: Float) {
        applyColorProgress(scrollProgress)
    }

    private fun getTabAlphaAt(position: Int): Float {
        return if (isTabVisible(position)) 1.0f else 0.0f
    }

    private fun applyColorProgress(progress: Float) {
        // A fragment not visible to the user must not recolor the shared window or status bar.
        if (!userVisibleHint) return
        val textColor = appbarColorManager.textColor(progress)
        val bgColor = appbarColorManager.backgroundColor(progress)
        requireBinding().tabs?.let {
            it.setTextColor(textColor)
            // The selected tab uses the same color as the strip's current text color.
            it.setSelectedTextColor(it.textColor)
            it.setIndicatorColor(textColor)
        }
        requireBinding().toolbar.modeSwitcher.setIconsColor(textColor)
        requireBinding().appbar.setBackgroundColor(bgColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar gets the same fixed color at every progress value.
            activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.app_transparent_white)
        }
        (requireBinding().gradientBackground.background as GradientDrawable).colors = appbarColorManager.gradientColors(progress)
        // Elevation appears only at exactly 1.0, so interpolated values keep the app bar flat.
        if (progress == 1.0f) {
            ViewCompat.setElevation(requireBinding().appbar, resources.getDimension(R.dimen.m5))
        } else {
            ViewCompat.setElevation(requireBinding().appbar, 0f)
        }
        val window = activity!!.window
        // At progress 0.5 or more the status bar is switched to light appearance; below that it is
        // turned off.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = progress >= 0.5f
    }

    private fun isTabVisible(index: Int): Boolean {
        // A position outside the adapter's count, or a missing adapter, counts as not visible.
        return if (index < 0 || index >= requireBinding().viewPager.adapter?.count ?: 0) false else tabVisibility[tabs[index]] ?: false
    }

    private fun requireBinding() = binding!!

    private fun updateEmptyState(matches: LiveMatchesState?) {
        with(requireBinding()) {
            if (matches?.matches?.isNotEmpty() == true) {
                liveMatchesContainer.visibility = View.VISIBLE
            } else {
                liveMatchesContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Only scheme and authority are compared, so the path is ignored. News is checked first, then
     * videos, then photos; a URI matching none leaves the tab unchanged.
     */
    override fun onDeepLink(uri: Uri) {
        val newsUri = DeepLinkUris.newsUri()
        if (uri.scheme == newsUri.scheme && uri.authority == newsUri.authority) {
            selectTab(NEWS)
        } else {
            val videosUri = DeepLinkUris.videosUri()
            if (uri.scheme == videosUri.scheme && uri.authority == videosUri.authority) {
                selectTab(VIDEO)
            } else {
                val photosUri = DeepLinkUris.photosUri()
                if (uri.scheme == photosUri.scheme && uri.authority == photosUri.authority) {
                    selectTab(GALLERY)
                }
            }
        }
    }

    fun getAppbarHeight(): Int {
        return requireBinding().appbar.height
    }

    /**
     * The order of its tabs list fixes the page order, and each tab id picks the page's title and
     * content.
     */
    class NewsPagerAdapter(fragmentManager: FragmentManager, private val context: Context) : FragmentPagerAdapter(fragmentManager) {

        var tabs: List<Int> = ArrayList()

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // An unknown id gets an empty title.
            return when (tabs[position]) {
                NEWS -> context.getString(R.string.news_tab_news)
                VIDEO -> context.getString(R.string.news_tab_videos)
                GALLERY -> context.getString(R.string.news_tab_photos)
                else -> ""
            }
        }

        override fun getItem(position: Int): Fragment {
            // Each known id creates a list for its content type; any other id gets an empty page.
            return when (tabs[position]) {
                NEWS -> NewsListFragmentFactory.create("article")
                VIDEO -> NewsListFragmentFactory.create("video")
                GALLERY -> NewsListFragmentFactory.create("photo-gallery")
                else -> NewsEmptyFragment()
            }
        }

        /**
         * Every page is reported as changed, so notifyDataSetChanged makes the pager remove and
         * re-instantiate each item rather than keep stale pages.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    companion object {
        /**
         * These are tab ids, not pager positions; positions come from their order in tabs.
         */
        private const val NEWS = 1
        private const val VIDEO = 2
        private const val GALLERY = 3
    }
}
