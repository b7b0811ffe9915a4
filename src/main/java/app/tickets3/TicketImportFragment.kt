/*
 * Runs the ticket import screen, where the user types a ticket code and validates it.
 * onViewCreated obtains a store view model and an analytics tracker from the dependency container,
 * then wires the code field, toolbar and pull-to-refresh. It also launches two lifecycle-bound
 * coroutines over the store's state and event flows; the state block receives the binding, the
 * adapter and the tracker. Results posted under three keys by child dialogs are routed back to the
 * tracker and the view model. inflateBinding builds the binding by hand beforehand and fails with
 * the name of the first required view it cannot find.
 */
package app.tickets3

import app.ui.text.findChildViewById
import analytics.AnalyticsTracker
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.TicketStateRenderBlock
import androidx.lifecycle.t_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cells.CellAdapter
import app.common.ScreenTrackingObserver
import app.common.ToolbarAction
import app.config.TicketImportAction
import app.config.TicketImportUiState
import app.core.ViewUtils
import app.navigation.FragmentActions
import app.results.ViewModelResultListener
import app.toolbar.model.NavigationMode
import app.tracking.TrackingClickListener
import app.ui.binding.TicketImportBinding
import app.ui2.ViewBindingFragment
import viewmodel.StateStoreViewModel
import com.brightcove.player.R as BrightcoveR
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.coreui.ui.LoaderButton
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import org.koin.ext.getFullName
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TicketImportFragment : ViewBindingFragment<TicketImportBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The store is registered under a qualifier built from its state and action class names
        val storeQualifier = named(
            listOfNotNull(
                null,
                TicketImportUiState::class.getFullName(),
                TicketImportAction::class.getFullName(),
                "Store.Default.Qualifier"
            ).joinToString("")
        )
        // listOfNotNull drops the leading null and joinToString("") joins with no separator, so
        // the qualifier is the state class's full name, then the action class's, then
        // "Store.Default.Qualifier". It must equal the name the store was registered under, or
        // Koin throws here.
        val viewModel = getViewModel<StateStoreViewModel>(qualifier = storeQualifier)
        val tracker = get<AnalyticsTracker>()
        val refreshColors = IntArray(3)
        val binding = requireBinding()
        binding.toolbar.updateState(NavigationMode.TICKETS, FragmentActions(this, 25), ToolbarAction(0))

        val importLoaderAdapter = CellAdapter()
        val stateRecyclerView = binding.stateRecyclerView
        val stateSwipeRefreshLayout = binding.stateSwipeRefreshLayout
        ViewUtils.setupRecycler(
            stateRecyclerView,
            importLoaderAdapter,
            LinearLayoutManager(stateRecyclerView.context),
            false
        )

        // The accent colour is read from the swipe layout's own theme and falls back to black when
        // the attribute is unset. The same value fills all three slots, so the refresh spinner
        // shows one colour. The TypedArray is recycled once the colour has been copied out.
        val array = stateSwipeRefreshLayout.context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
        val color = array.getColor(0, Color.BLACK)
        refreshColors[0] = color
        refreshColors[1] = color
        refreshColors[2] = color
        array.recycle()
        stateSwipeRefreshLayout.setColorSchemeColors(*refreshColors)
        stateSwipeRefreshLayout.setOnRefreshListener(TicketRefreshListener(viewModel, 0))

        // This listener is not attached to a view here; it is handed to the state render block
        // below.
        val importCodeListener = ChoiceItemView(viewModel, 0)

        val codeValue = binding.codeValue
        // AllCaps is appended to the filters already on the field, so any filters set by the
        // layout stay in force while typed letters become upper case.
        codeValue.filters = codeValue.filters + InputFilter.AllCaps()
        // Pressing Done clicks validate, taking the same path as tapping the button.
        codeValue.setOnEditorActionListener(SubmitOnEnterListener(binding, 0))
        binding.validate.setAdditionalClickListener(TrackingClickListener(tracker, 1))

        val owner = viewLifecycleOwner
        val store = viewModel.store
        // launchWhenStarted runs the block only while the view's lifecycle is at least STARTED and
        // suspends it otherwise. It cancels the block when the view is destroyed, so the captured
        // binding is not used after the view is gone.
        owner.lifecycleScope.launchWhenStarted(
            TicketStateRenderBlock(store.states.flow, null, binding, importLoaderAdapter, importCodeListener, tracker, this, 3)
        )
        owner.lifecycleScope.launchWhenStarted(t_2(store.events.flow, null, this, 13))

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activity = requireActivity() as TicketsActivity
        viewLifecycleOwner.lifecycle.addObserver(ScreenTrackingObserver(2, tracker, activity))
        // These keys match the ones PopupButtonClickListener sends. Because each listener is tied
        // to viewLifecycleOwner, it receives results only while the view is at least STARTED and
        // is removed when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "REQUEST_CODE_VIEW_TICKETS",
            viewLifecycleOwner,
            TicketPopupResultListener(tracker, viewModel, 0)
        )
        childFragmentManager.setFragmentResultListener(
            "REQUEST_CODE_IMPORT_MORE",
            viewLifecycleOwner,
            TicketPopupResultListener(tracker, viewModel, 1)
        )
        childFragmentManager.setFragmentResultListener(
            "REQUEST_CODE_DISMISS",
            viewLifecycleOwner,
            ViewModelResultListener(viewModel, 1)
        )
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): TicketImportBinding {
        val view = layoutInflater.inflate(R.layout.fragment_ticket_import, parent, false)
        // missingId is set before each lookup, so the exception names the first view not found.
        // The root cast sits between two lookups, so a root of another type fails with
        // ClassCastException once codeTitle and codeValue have been found.
        var missingId = R.id.codeTitle
        val codeTitle = findChildViewById(R.id.codeTitle, view) as TextView?
        if (codeTitle != null) {
            missingId = R.id.codeValue
            val codeValue = findChildViewById(R.id.codeValue, view) as EditText?
            if (codeValue != null) {
                val root = view as LinearLayoutCompat
                missingId = R.id.content
                val content = findChildViewById(R.id.content, view) as ScrollView?
                if (content != null) {
                    missingId = R.id.description
                    val description = findChildViewById(R.id.description, view) as TextView?
                    if (description != null) {
                        missingId = R.id.divider
                        val divider = findChildViewById(R.id.divider, view)
                        if (divider != null) {
                            missingId = R.id.stateRecyclerView
                            val stateRecyclerView = findChildViewById(R.id.stateRecyclerView, view) as RecyclerView?
                            if (stateRecyclerView != null) {
                                missingId = R.id.stateSwipeRefreshLayout
                                val stateSwipeRefreshLayout =
                                    findChildViewById(R.id.stateSwipeRefreshLayout, view) as SwipeRefreshLayout?
                                if (stateSwipeRefreshLayout != null) {
                                    missingId = R.id.subtitle
                                    val subtitle = findChildViewById(R.id.subtitle, view) as TextView?
                                    if (subtitle != null) {
                                        // This title id comes from the aliased library R class
                                        // rather than the app's own R.
                                        missingId = BrightcoveR.id.title
                                        val title = findChildViewById(BrightcoveR.id.title, view) as TextView?
                                        if (title != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = findChildViewById(R.id.toolbar, view) as RgToolbar?
                                            if (toolbar != null) {
                                                missingId = R.id.validate
                                                val validate = findChildViewById(R.id.validate, view) as LoaderButton?
                                                if (validate != null) {
                                                    return TicketImportBinding(
                                                        root, codeTitle, codeValue, content, description,
                                                        divider, stateRecyclerView, stateSwipeRefreshLayout,
                                                        subtitle, title, toolbar, validate
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
