/*
 * Shows one filtered media list page inside a NewsContainerFragment. It reads its HeaderState from
 * the arguments and resolves a StateStoreViewModel from the parent's view model store, under a
 * qualifier built from that state. onViewCreated wires the recycler, swipe refresh, state and
 * event collectors, scroll listeners and over-scroll bounce to that model and to one shared
 * HeaderParallaxUpdater, then runs the updater once. inflateBinding builds the
 * MediaListFragmentBinding from the layout and fails as soon as a required view is missing.
 * onFilterScrolled maps a scroll offset to the container's header visibility, a zoom scale on a
 * view and translations of the header's animated views.
 */
package media.list.pages

import org.koin.core.context.GlobalContext
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.RefreshListener
import app.core.ScrollListener
import app.core.ViewUtils
import app.home.LifecycleHandler
import app.home.cell.RecyclerScrollListener
import app.ui.binding.MediaListFragmentBinding
import app.ui2.ViewBindingFragment
import cells.CellAdapter
import collectors.MediaStatesCollector
import com.bumptech.glide.UiHelpers
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.media.list.ui.MediaListHeaderView
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import com.galvimex.dradato.ui.views.ParallaxContainer
import com.galvimex.dradato.ui.views.swiperefresh.OverScrollSwipeRefreshLayout
import common.GlobalLayoutListener
import common.NavigationHandler
import di.Qualifiers
import filters.HeaderState
import java.io.Serializable
import kotlin.math.abs
import layout.LayoutCallback
import listeners.DefaultListener
import names.ClassNames
import navigation.MediaEventsCollector
import overscroll.BounceDecorator
import paging.ScrollCallback
import params.FilterTypeParameters
import results.ResultCallback
import stores.MediaListAction
import stores.MediaListState
import viewbinding.ViewBindingUtils
import viewmodel.StateStoreViewModel
import viewmodels.ViewModelResolver
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter

class MediaFilterFragment : ViewBindingFragment<MediaListFragmentBinding>() {

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, which the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 1))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException unless the parent is a NewsContainerFragment; the
        // view model store, header updater, layout callback and event collector all use this
        // parent.
        val fragment = parentFragment as NewsContainerFragment
        val binding = requireBinding()
        val list = binding.recyclerView
        val swipeRefreshLayout = binding.swipeRefreshLayout

        val arguments = requireArguments()
        // Android 13 added the type-checked getSerializable overload and deprecated the untyped
        // one, so both paths are needed across API levels.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable("EXTRA_MEDIA_FILTER_TYPE", HeaderState::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable("EXTRA_MEDIA_FILTER_TYPE") as HeaderState?
        }
        // The !! throws if EXTRA_MEDIA_FILTER_TYPE is absent, so the fragment must be created with
        // that argument set, as MediaPagerAdapter does.
        val mediaListType = serializable!! as HeaderState

        // The view model is shared through the parent fragment and keyed by the filter type
        val qualifierName = mediaListType.toString()
        val parameters = FilterTypeParameters(mediaListType, 15)
        // The qualifier joins the filter type's toString, the full names of MediaListState and
        // MediaListAction and a fixed suffix, with no separator, so types with different toString
        // values resolve under different qualifiers.
        val qualifier = Qualifiers.fromName(
            listOf(
                qualifierName,
                ClassNames.fullName(MediaListState::class),
                ClassNames.fullName(MediaListAction::class),
                "Store.Default.Qualifier"
            ).joinToString("")
        )
        // Resolving against the parent's store and creation extras ties the model's lifetime to
        // the parent fragment rather than to this page.
        val viewModelStore = fragment.viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val scope = UiHelpers.k(fragment)
        val model: StateStoreViewModel = ViewModelResolver.resolve(
            StateStoreViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            qualifier,
            scope,
            parameters
        )
        val stateStore = model.store

        val outValue = TypedValue()
        // The dimension is read raw as a float, with references resolved, rather than converted to
        // pixels as getDimension would.
        resources.getValue(R.dimen.media_header_scale, outValue, true)
        val headerScrollDistanceCoef = outValue.float
        // This single updater instance is shared by the states collector, the recycler scroll
        // listener and the lifecycle handler, and is also invoked directly at the end of setup, so
        // all of them drive the same header state.
        val headerScrollDistance = HeaderParallaxUpdater(this, fragment, binding, mediaListType, headerScrollDistanceCoef)

        val navigationHandler: NavigationHandler = GlobalContext.get().get()

        val adapter = CellAdapter()
        val lm = LinearLayoutManager(list.context)
        val lifecycleOwner = viewLifecycleOwner

        ViewUtils.setupRecycler(list, adapter, lm, true)
        // SwipeRefreshLayout cycles through its scheme colors; filling all three slots with the
        // theme accent keeps the spinner one color, with black as the fallback if the attribute
        // does not resolve.
        val colors = IntArray(3)
        val array = swipeRefreshLayout.context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
        val color = array.getColor(0, Color.BLACK)
        colors[0] = color
        colors[1] = color
        colors[2] = color
        // The typed array must be recycled after reading, as obtainStyledAttributes requires.
        array.recycle()
        swipeRefreshLayout.setColorSchemeColors(*colors)
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(model, 0))

        // launchWhenStarted on the view lifecycle owner runs the collector only while the view is
        // at least STARTED and suspends it otherwise, so collection stops with the view rather
        // than the fragment.
        lifecycleOwner.lifecycleScope.launchWhenStarted(
            MediaStatesCollector(stateStore.states.flow, null, list, adapter, binding, headerScrollDistance, 8)
        )
        lifecycleOwner.lifecycleScope.launchWhenStarted(
            MediaEventsCollector(
                stateStore.events.flow,
                null,
                view,
                this,
                binding,
                fragment,
                mediaListType,
                navigationHandler,
                5
            )
        )
        ViewUtils.observeLayout(list)
        list.addOnScrollListener(ScrollListener(ScrollCallback(model, 2), 0))

        swipeRefreshLayout.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(swipeRefreshLayout, LayoutCallback(this, fragment, binding, 22))
        )
        // Requests a redraw right after the global layout listener is registered.
        swipeRefreshLayout.invalidate()
        list.addOnScrollListener(RecyclerScrollListener(4, headerScrollDistance, binding))

        // Over-scroll of the list drives the header through the swipe refresh layout
        val overScrollHandler = OverScrollHandler(binding, this, headerScrollDistanceCoef)
        swipeRefreshLayout.scrollTarget = list
        swipeRefreshLayout.overScrollListener = overScrollHandler
        // The bounce decorator wraps the list through the over-scroll adapter; its update listener
        // is the handler just assigned, and DefaultListener is used only if that property reads
        // back null.
        val decorator = BounceDecorator(RecyclerViewOverScrollDecorAdapter(list))
        swipeRefreshLayout.overScrollDecorator = decorator
        decorator.updateListener = swipeRefreshLayout.overScrollListener ?: DefaultListener(27)
        // Disabling nested scrolling stops the list from dispatching nested scroll events to its
        // parents.
        list.isNestedScrollingEnabled = false

        // Runs the updater once at setup, before any scroll or state event calls it.
        headerScrollDistance.invoke()
        viewLifecycleOwner.lifecycle.addObserver(LifecycleHandler(model, headerScrollDistance, 8))
        // Jumps to the first item without smooth scrolling.
        binding.backToTopBtn.setOnClickListener { list.scrollToPosition(0) }
    }

    /**
     * Inflates without attaching to the container, then looks up each required view in turn.
     * missingId always holds the ID of the lookup in progress, so a failed lookup falls through to
     * the throw naming exactly that view; for example, if image is found but imageContainer is
     * not, the message names R.id.imageContainer.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MediaListFragmentBinding {
        val view = inflater.inflate(R.layout.media_list_fragment, container, false)
        var missingId = R.id.backToTopBtn
        val backToTopBtn = ViewBindingUtils.findChildViewById(R.id.backToTopBtn, view) as FloatingActionButton?
        if (backToTopBtn != null) {
            // Throws ClassCastException if the layout root is not a FrameLayout; the root is
            // passed to the binding twice, once as its root and once as a named view.
            val root = view as FrameLayout
            missingId = R.id.image
            val image = ViewBindingUtils.findChildViewById(R.id.image, view) as ImageView?
            if (image != null) {
                missingId = R.id.imageContainer
                val imageContainer = ViewBindingUtils.findChildViewById(R.id.imageContainer, view) as FrameLayout?
                if (imageContainer != null) {
                    missingId = R.id.parallaxContainer
                    val parallaxContainer =
                        ViewBindingUtils.findChildViewById(R.id.parallaxContainer, view) as ParallaxContainer?
                    if (parallaxContainer != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBindingUtils.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.swipeRefreshLayout
                            val swipeRefreshLayout = ViewBindingUtils.findChildViewById(
                                R.id.swipeRefreshLayout,
                                view
                            ) as OverScrollSwipeRefreshLayout?
                            if (swipeRefreshLayout != null) {
                                return MediaListFragmentBinding(
                                    root,
                                    backToTopBtn,
                                    root,
                                    image,
                                    imageContainer,
                                    parallaxContainer,
                                    recyclerView,
                                    swipeRefreshLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        @JvmStatic
        fun onFilterScrolled(
            host: NewsContainerFragment,
            nestedScrollView: View,
            header: MediaListHeaderView?,
            type: HeaderState,
            y: Float,
            zoomScale: Float
        ) {
            val tabVisibility = host.tabVisibility
            val hostBinding = host.binding
            // Only the visible page toggles the header state of the container
            if (hostBinding != null && type.ordinal == (hostBinding.viewPager as ViewPager2).currentItem) {
                val offset = abs(y)
                // A missing tabVisibility entry counts as true. Below 0.4, a true entry is
                // animated with arguments 1 then 0 and set false, except that for ALL with
                // collapseAllTabHeader set it becomes true. At 0.4 or more, a false entry becomes
                // true and is animated with arguments 0 then 1, so for a flipped entry the
                // animation runs once per crossing, not on every event.
                if ((tabVisibility[type] ?: true) && offset < 0.4F) {
                    tabVisibility[type] = type == HeaderState.ALL && host.collapseAllTabHeader
                    host.animateHeaderAlpha(1.0F, 0.0F)
                } else if (tabVisibility[type] == false && offset >= 0.4F) {
                    tabVisibility[type] = true
                    host.animateHeaderAlpha(0.0F, 1.0F)
                }
            }
            val offset = abs(y)
            // Scale falls linearly from zoomScale at offset 0 to 1 at offset 0.4 and is clamped at
            // 1 beyond; for example, zoomScale 1.2 and offset 0.2 give 1.2 - 0.2 * 0.2 / 0.4 =
            // 1.1.
            var scale = zoomScale - (zoomScale - 1.0F) * offset / 0.4F
            if (scale < 1.0F) {
                scale = 1.0F
            }
            // Writes the scale only when it changed, avoiding redundant view property updates on
            // each scroll event.
            if (nestedScrollView.scaleX != scale || nestedScrollView.scaleY != scale) {
                nestedScrollView.scaleX = scale
                nestedScrollView.scaleY = scale
            }
            if (header != null) {
                val headerBinding = header.binding
                // The percentage is offset / 0.4 capped at 1, so offset 0.1 gives 0.25 and offset
                // 0.6 gives 1.
                var headerScrollPercentage = abs(offset / 0.4F)
                if (headerScrollPercentage > 1.0F) {
                    headerScrollPercentage = 1.0F
                }
                // With a percentage of 0.25, an offset range of 100 and a button height of 48,
                // each animated view gets translationX -25 and translationY 12.
                val translationX = -(header.maxOffset - header.minOffset) * headerScrollPercentage
                val button: View = headerBinding.actionButton
                val translationY = button.measuredHeight * headerScrollPercentage
                for (child in header.animatedViews) {
                    child.translationX = translationX
                    child.translationY = translationY
                }
                // At a percentage of 1 the button is transparent, neither clickable nor focusable,
                // and the header hides its whole subtree from accessibility services; below 1 it
                // stays interactive with automatic accessibility importance.
                button.alpha = 1 - headerScrollPercentage
                button.isClickable = headerScrollPercentage < 1.0F
                button.isFocusable = headerScrollPercentage < 1.0F
                header.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS.takeIf { headerScrollPercentage >= 1.0F }
                        ?: View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            }
        }
    }
}
