/*
 * Shows the stories page of a NewsContainerFragment: a list backed by a StateStoreViewModel
 * resolved through Koin on the parent fragment under a qualifier fixed to HeaderState.ALL, plus a
 * bubble trigger view set up from the stories alias argument, theme colors and a font.
 * onViewCreated attaches swipe refresh, state and event collectors, a load-more listener on the
 * nested scroll view and a lifecycle observer to that model. inflateBinding builds the
 * ContainerBinding and throws with the resource name of the first required view it cannot find.
 */
package media.list.pages

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.EventsCollector
import app.core.DispatchFunction2
import app.core.RefreshListener
import app.core.applyWindowInsets
import app.core.observeLayout
import app.core.setupRecycler
import app.home.LifecycleHandler
import app.home.StatesCollector
import app.model.BubbleConfiguration
import app.stories.CtaViewWrapper
import app.model.StoriesInit
import app.ui.binding.ContainerBinding
import app.ui2.ViewBindingFragment
import cells.CellAdapter
import colors.getFragmentColor
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telverio.androidsdk.ui.BubbleTriggerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import filters.HeaderState
import androidx.core.content.res.ResourcesCompat
import results.ResultCallback
import androidx.viewbinding.ViewBindings
import viewmodel.StateStoreViewModel
import app.news2.ActionHolder
import app.news2.NavigationEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.ext.getFullName

class StoriesMediaFragment : ViewBindingFragment<ContainerBinding>() {

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 2))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = parentFragment as NewsContainerFragment
        val colors = IntArray(3)
        val binding = requireBinding()

        // The view model is shared through the parent fragment and keyed by the filter type
        val mediaListType = HeaderState.ALL
        // Calling getViewModel on the parent keeps the model in the parent's view model store. The
        // qualifier joins ALL with the full names of ActionHolder and NavigationEvent and a fixed
        // suffix, so its string differs from the one MediaFilterFragment builds for ALL.
        val model: StateStoreViewModel = fragment.getViewModel(
            qualifier = named(
                listOf(
                    mediaListType.toString(),
                    ActionHolder::class.getFullName(),
                    NavigationEvent::class.getFullName(),
                    "Store.Default.Qualifier"
                ).joinToString("")
            ),
            parameters = { parametersOf(mediaListType) }
        )

        binding.container.applyWindowInsets(DispatchFunction2(5, this, binding))

        val swipeRefreshLayout = binding.swipeRefreshLayout
        val list = binding.recyclerView
        val adapter = CellAdapter()
        val lm = LinearLayoutManager(list.context)
        val lifecycleOwner = viewLifecycleOwner

        setupRecycler(list, adapter, lm, true)
        // As in the filter page, all three scheme slots get the theme accent, and the typed array
        // is recycled right after reading.
        val array = swipeRefreshLayout.context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
        val color = array.getColor(0, Color.BLACK)
        colors[0] = color
        colors[1] = color
        colors[2] = color
        array.recycle()
        swipeRefreshLayout.setColorSchemeColors(*colors)
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(model, 0))
        val stateStore = model.store
        lifecycleOwner.lifecycleScope.launchWhenStarted(StatesCollector(stateStore.states.flow, null, list, adapter, binding, 16))
        // Both collectors run only while the view lifecycle is at least STARTED.
        lifecycleOwner.lifecycleScope.launchWhenStarted(EventsCollector(stateStore.events.flow, null, view, this, 24))
        observeLayout(list)

        val bubbleTriggerView = binding.bubbleStories
        // A missing alias argument becomes an empty string instead of failing.
        val alias = arguments?.getString("EXTRA_STORIES_ALIAS") ?: ""
        bubbleTriggerView.init = StoriesInit(alias)

        //create bubble configuration
        val borderColors = intArrayOf(getFragmentColor(R.color.news_unread_story_loader))
        val context = requireContext()
        // The !! turns a null font into a NullPointerException during view setup.
        val typeface = ResourcesCompat.getFont(context, R.font.rg_text_regular)!!
        val titleColor = getFragmentColor(R.color.news_story_label)
        val bubbleConf = BubbleConfiguration(
            labelFont = typeface,
            labelColor = titleColor,
            loaderColors = borderColors
        )

        bubbleTriggerView.bubbleConfiguration = bubbleConf

        bubbleTriggerView.joinListener = CtaViewWrapper(this)
        // Scroll changes are observed on the nested scroll view, not on the recycler, and passed
        // together with the model to the load-more listener.
        binding.scrollView.setOnScrollChangeListener(LoadMoreScrollListener(binding, model))
        viewLifecycleOwner.lifecycle.addObserver(LifecycleHandler(model, binding, 9))
        // Posting defers the jump to a later turn of the main thread's message queue, so it runs
        // after the click has been handled and scrolls to the top without animation.
        binding.backToTopBtn.setOnClickListener { binding.scrollView.post { binding.scrollView.scrollTo(0, 0) } }
    }

    /**
     * Uses the same cascading lookup as the filter page, so the throw names the first missing
     * view. The scrollView ID comes from the Material library's R class, not the app's, and the
     * root is cast to FrameLayout only after bubbleStories is found.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ContainerBinding {
        val view = inflater.inflate(R.layout.media_list_all_fragment, container, false)
        var missingId = R.id.backToTopBtn
        val backToTopBtn = ViewBindings.findChildViewById<View>(view, R.id.backToTopBtn) as FloatingActionButton?
        if (backToTopBtn != null) {
            missingId = R.id.bubbleStories
            val bubbleStories = ViewBindings.findChildViewById<View>(view, R.id.bubbleStories) as BubbleTriggerView?
            if (bubbleStories != null) {
                val root = view as FrameLayout
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = com.google.android.material.R.id.scrollView
                    val scrollView = ViewBindings.findChildViewById<View>(view, com.google.android.material.R.id.scrollView) as NestedScrollView?
                    if (scrollView != null) {
                        missingId = R.id.swipeRefreshLayout
                        val swipeRefreshLayout =
                            ViewBindings.findChildViewById<View>(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                        if (swipeRefreshLayout != null) {
                            return ContainerBinding(
                                root,
                                backToTopBtn,
                                bubbleStories,
                                root,
                                recyclerView,
                                scrollView,
                                swipeRefreshLayout
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
