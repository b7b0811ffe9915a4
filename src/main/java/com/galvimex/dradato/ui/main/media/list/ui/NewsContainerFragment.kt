/*
 * Hosts the news section's tab pager and fades the toolbar and app bar between two color sets as a
 * progress value moves. onViewCreated reads the remote config to decide whether a stories page
 * exists, then builds the pager adapter, tab mediator, page listener and lifecycle observers.
 * animateProgress runs a ValueAnimator whose frames call updateColors, which blends each color
 * from the start to the target values held by the EventDispatcher. onDestroyView clears the
 * binding, colors and animator, so later updateColors calls return early.
 */
package com.galvimex.dradato.ui.main.media.list.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import analytics.ImmersiveModeHelper
import analytics.RemoteConfigRepository
import analytics.setTintColor
import app.base.BaseFragment
import colors.getFragmentColor
import com.bumptech.glide.TicketHelpers
import com.bumptech.glide.UiHelpers
import com.google.android.material.tabs.TabLayoutMediator
import com.galvimex.androlandgarros.R
import com.galvimex.androlandgarros.databinding.FragmentNewsBinding
import app.core.applyViewInsets
import app.callbacks2.CallbackDispatcher
import app.home.LifecycleHandler
import app.home3.EventViewModel
import org.koin.android.ext.android.inject
import media.list.pages.MediaPagerAdapter
import sections.HeaderState
import app.toolbar.model.EventDispatcher
import app.toolbar.model.NavigationMode
import tracking.Tracker

class NewsContainerFragment : BaseFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView; while null, updateColors does nothing.
     */
    private var myThemeColors: EventDispatcher? = null

    var animator: ValueAnimator? = null

    var binding: FragmentNewsBinding? = null

    val tabs = HeaderState.entries

    /**
     * Starts with every tab mapped to false, which tabAlpha turns into 0f until the flag is set
     * true.
     */
    val tabVisibility = tabs.associateWithTo(mutableMapOf()) { false }

    var hasStories: Boolean = false

    /** With a stories page, the ALL page keeps the tab header in its scrolled state. */
    val collapseAllTabHeader: Boolean get() = hasStories
    private var sectionId: String? = null

    private val remoteConfigRepository: Lazy<RemoteConfigRepository> = inject()

    override val layoutId: Int
        get() = R.layout.fragment_news

    /**
     * The animator is cancelled before the binding goes so no animation frame keeps running after
     * the view is destroyed.
     */
    override fun onDestroyView() {
        myThemeColors = null
        animator?.cancel()
        animator = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val configViewModel = remoteConfigRepository.value
        // Null when the config has no availability extensions or no stories alias.
        sectionId = configViewModel.config.contentAvailabilityExtensions?.storiesAlias?.localize()
        // Stories are enabled only when the config makes "stories" available and gives a non-empty
        // stories alias, the section the stories page shows.
        hasStories = configViewModel.config.isContentAvailable("stories") && !sectionId.isNullOrEmpty()

        val binding = FragmentNewsBinding.bind(view)
        this.binding = binding
        val tracker = inject<Tracker>()

        binding.run {
            root.applyViewInsets(appBarLayout)

            myThemeColors = EventDispatcher(view.context)

            toolbar.updateState(
                NavigationMode.NONE,
                onActionClick = { tracker.value.trackToolbarAction() }
            )

            val adapter = MediaPagerAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle,
                hasStories = hasStories,
                storiesAlias = sectionId.orEmpty()
            )
            // The tabs go to the adapter before it is attached to the pager, so the pager gets its
            // full page list when it binds.
            adapter.setTabs(tabs)
            viewPager.adapter = adapter
            TabLayoutMediator(
                tabLayout,
                viewPager,
                CallbackDispatcher(0, view.context, this@NewsContainerFragment)
            ).attach()
            // Keeps every page alive off screen, so switching tabs never rebuilds a page.
            viewPager.offscreenPageLimit = tabs.size
            viewPager.registerOnPageChangeCallback(PageChangeListener(this@NewsContainerFragment, tracker))

            EventViewModel.collectInScope(
                TicketHelpers.k(this@NewsContainerFragment),
                viewLifecycleOwner,
                LifecycleTaskCoroutine(this@NewsContainerFragment)
            )

            viewLifecycleOwner.lifecycle.addObserver(
                LifecycleHandler(10, this@NewsContainerFragment, binding)
            )
        }
    }

    /**
     * An index outside tabs falls back to true and gives 1f; otherwise the tab's flag decides,
     * e.g. a false flag gives 0f.
     */
    fun tabAlpha(position: Int): Float =
        if (tabs.getOrNull(position)?.let { tabVisibility[it] } ?: true) 1f else 0f

    /**
     * Progress is the blend fraction: at 0.5 each color is halfway between its start and target
     * values.
     */
    fun updateColors(progress: Float) {
        val colors = myThemeColors ?: return
        val eval = colors.argbEvaluator
        val views = binding ?: return

        val appBar = views.appBarLayout
        val context = views.root.context

        val spacing = UiHelpers.d(context, 4f)

        val iconColor = eval.evaluate(
            progress,
            colors.toolbarIcTintStart,
            colors.toolbarIcTintTarget
        ) as Int

        val tagTextColor = eval.evaluate(
            progress,
            colors.toolbarTagTextColorStart,
            colors.toolbarTagTextColorTarget
        ) as Int

        val tagBgColor = eval.evaluate(
            progress,
            colors.toolbarTagBgColorStart,
            colors.toolbarTagBgColorTarget
        ) as Int

        // The status bar is set to the same transparent white on every frame, whatever the
        // progress.
        activity?.window?.statusBarColor =
            this.getFragmentColor(R.color.app_transparent_white)

        appBar.setBackgroundColor(tagBgColor)

        val toolbar = views.toolbar
        val toolbarBinding = toolbar.binding
        val ivToolbarBack = toolbarBinding.arrow
        val ivToolbarFlag = toolbarBinding.radio
        val tvToolbarIcon = toolbarBinding.icon
        val tvToolbarIconSub = toolbarBinding.date
        val tvToolbarTag = toolbarBinding.tag

        ivToolbarBack.setTintColor(iconColor)
        ivToolbarFlag.setTintColor(iconColor)
        tvToolbarIcon.setTintColor(tagTextColor)
        tvToolbarIconSub.setTintColor(iconColor)

        tvToolbarTag.setTintColor(iconColor)

        // Elevation is 4dp only at exactly 1f, so any value below it, such as 0.99, leaves the app
        // bar flat.
        val elevation = (if (progress == 1f) spacing else 0f)
        appBar.elevation = elevation

        // Turns immersive mode on from 0.4 upward: 0.39 gives false, 0.4 gives true.
        ImmersiveModeHelper.setImmersiveMode(
            progress >= 0.4f,
            requireActivity()
        )
    }

    /** The tab header's fade, as the media list pages ask for it. */
    fun animateHeaderAlpha(start: Float, target: Float) = animateProgress(start, target)

    fun animateProgress(start: Float, target: Float) {

        // Cancelling first stops an older animation from still sending its values to updateColors
        // alongside the new one.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(
            start, target
        ).also {
            // Each animation takes 250 ms, whatever the distance between start and target.
            it.duration = 250L
            it.addUpdateListener { animation ->
                updateColors(animation.animatedValue as Float)
            }
            it.start()
        }
    }

}
