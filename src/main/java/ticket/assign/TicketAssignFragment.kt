/*
 * Shows the ticket-assignment form and wires its views to a store-backed view model. onViewCreated
 * resolves the view model by a qualifier built from type names. It attaches listeners and input
 * filters that turn user input into TicketAssignUIAction calls, then collects the store's state
 * with a FormStateCollector that redraws the views. The companion helpers bind one labelled field,
 * read the current form state and color a view's border; the collector and the input filter both
 * rely on them. Analytics are sent on resume, on validation and when a child fragment reports a
 * dismiss result.
 */
package ticket.assign

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.getSystemService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.coreui.ui.LoaderButton
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import analytics.XitiTracker
import app.dispatch.KeyboardLayoutState
import app.model6.ColorRef
import app.profile.FieldConfig
import app.profile.TicketAssignContent2 as TicketAssignContent
import app.profile.TicketAssignListState
import app.profile.TicketAssignUIState
import app.toolbar.model.NavigationMode
import app.ui.binding.TicketAssignBinding
import app.ui.color.ViewColorHelpers
import app.core.setupRecycler
import app.ui.text.bindHint
import app.ui.text.bindText
import app.ui.text.findChildView
import app.ui.text.findChildViewById
import app.ui.text.setTextSafely
import app.ui2.ViewBindingFragment
import cells.CellAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import viewmodel.StateStoreViewModel

/** Zeigt das Formular zur Zuweisung eines Tickets an. */
class TicketAssignFragment : ViewBindingFragment<TicketAssignBinding>() {

    /**
     * Each required view is looked up in turn, and its id is stored in missingId before the
     * lookup. The first lookup that returns null exits the bind block, and the name of that id
     * goes into the thrown NullPointerException. appBarLayout and content are only checked for
     * presence and are not kept in the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TicketAssignBinding {
        val view = inflater.inflate(R.layout.fragment_ticket_assign, container, false)
        var missingId = R.id.appBarLayout
        run bind@{
            if (findChildView<AppBarLayout>(R.id.appBarLayout, view) == null) return@bind
            missingId = R.id.birthDateContainer
            val birthDateContainer = findChildView<FrameLayout>(R.id.birthDateContainer, view) ?: return@bind
            missingId = R.id.birthDateHint
            val birthDateHint = findChildView<TextView>(R.id.birthDateHint, view) ?: return@bind
            missingId = R.id.birthDateTitle
            val birthDateTitle = findChildView<TextView>(R.id.birthDateTitle, view) ?: return@bind
            missingId = R.id.birthDateValue
            val birthDateValue = findChildView<EditText>(R.id.birthDateValue, view) ?: return@bind
            // The root is cast without a check, so a layout with a root of another type fails with
            // ClassCastException.
            val root = view as LinearLayoutCompat
            missingId = R.id.content
            if (findChildView<LinearLayoutCompat>(R.id.content, view) == null) return@bind
            missingId = R.id.description
            val description = findChildView<TextView>(R.id.description, view) ?: return@bind
            missingId = R.id.divider
            val divider = findChildView<View>(R.id.divider, view) ?: return@bind
            missingId = R.id.email
            val email = findChildView<EditText>(R.id.email, view) ?: return@bind
            missingId = R.id.emailTitle
            val emailTitle = findChildView<TextView>(R.id.emailTitle, view) ?: return@bind
            missingId = R.id.error
            val error = findChildView<TextView>(R.id.error, view) ?: return@bind
            missingId = R.id.female
            val female = findChildView<TextView>(R.id.female, view) ?: return@bind
            missingId = R.id.firstName
            val firstName = findChildView<EditText>(R.id.firstName, view) ?: return@bind
            missingId = R.id.firstNameTitle
            val firstNameTitle = findChildView<TextView>(R.id.firstNameTitle, view) ?: return@bind
            missingId = R.id.genderTitle
            val genderTitle = findChildView<TextView>(R.id.genderTitle, view) ?: return@bind
            missingId = R.id.keyboardHeight
            val keyboardHeight = findChildView<Space>(R.id.keyboardHeight, view) ?: return@bind
            missingId = R.id.lastName
            val lastName = findChildView<EditText>(R.id.lastName, view) ?: return@bind
            missingId = R.id.lastNameTitle
            val lastNameTitle = findChildView<TextView>(R.id.lastNameTitle, view) ?: return@bind
            missingId = R.id.male
            val male = findChildView<TextView>(R.id.male, view) ?: return@bind
            missingId = com.google.android.material.R.id.scrollView
            val scrollView =
                    findChildView<ScrollView>(com.google.android.material.R.id.scrollView, view) ?: return@bind
            missingId = R.id.stateRecyclerView
            val stateRecyclerView = findChildView<RecyclerView>(R.id.stateRecyclerView, view) ?: return@bind
            missingId = R.id.stateSwipeRefreshLayout
            val stateSwipeRefreshLayout =
                    findChildView<SwipeRefreshLayout>(R.id.stateSwipeRefreshLayout, view) ?: return@bind
            missingId = com.brightcove.player.R.id.title
            val title = findChildView<TextView>(com.brightcove.player.R.id.title, view) ?: return@bind
            missingId = R.id.toolbar
            val toolbar = findChildView<RgToolbar>(R.id.toolbar, view) ?: return@bind
            missingId = R.id.validate
            val validate = findChildView<LoaderButton>(R.id.validate, view) ?: return@bind
            return TicketAssignBinding(root, birthDateContainer, birthDateHint, birthDateTitle, birthDateValue,
                description, divider, email, emailTitle, error, female, firstName, firstNameTitle, genderTitle,
                keyboardHeight, lastName, lastNameTitle, male, scrollView, stateRecyclerView,
                stateSwipeRefreshLayout, title, toolbar, validate)
        }
        // Reached only after a failed lookup, because the successful path returns from inside the
        // block.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        // The ticket id argument is mandatory, and a missing value throws here. listOfNotNull
        // drops the leading null, so the qualifier is the two full type names followed by
        // Store.Default.Qualifier, joined without separators. The session id and ticket id are the
        // view model's parameters.
        val ticketId = requireArguments().getString("EXTRA_TICKET_ID")!!
        // Qualifier des Stores aus State- und Aktionstyp
        val viewModel =
                getViewModel<StateStoreViewModel>(
                        qualifier = named(
                                listOfNotNull(
                                        null,
                                        TicketAssignUIState::class.getFullName(),
                                        Unit::class.getFullName(),
                                        "Store.Default.Qualifier"
                                ).joinToString("")
                        ),
                        parameters = { parametersOf(requireArguments().getString("EXTRA_SESSION_ID"), ticketId) }
                )
        val analytics = GlobalContext.get().get<XitiTracker>()

        KeyboardLayoutState(binding.root, binding.keyboardHeight, viewLifecycleOwner)
        binding.toolbar.setup(
                NavigationMode.TICKETS,
                { requireActivity().onBackPressedDispatcher.onBackPressed() },
                { }
        )

        val adapter = CellAdapter()
        setupRecycler(
                binding.stateRecyclerView,
                adapter,
                LinearLayoutManager(binding.stateRecyclerView.context),
                false
        )
        // Reads the theme's colorAccent, defaulting to black, for all three refresh colors. The
        // TypedArray is recycled right after the read.
        val attributes =
                binding.stateSwipeRefreshLayout.context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
        val accentColor = attributes.getColor(0, Color.BLACK)
        attributes.recycle()
        binding.stateSwipeRefreshLayout.setColorSchemeColors(accentColor, accentColor, accentColor)

        binding.stateSwipeRefreshLayout.apply {
            // Pulling to refresh sends RetryClick.
            setOnRefreshListener { viewModel.invoke(TicketAssignUIAction.RetryClick) }
        }

        binding.male.setOnClickListener {
            // Dispatches only when the tap changes the choice. With isMale true, tapping male does
            // nothing. With null, false or a list state (where getAssignmentState returns null),
            // it sends OnGenderChange(true).
            if (getAssignmentState(viewModel)?.isMale != true) {
                viewModel.invoke(TicketAssignUIAction.OnGenderChange(true))
            }
        }
        binding.female.setOnClickListener {
            // The same rule holds for female: only a current value of false suppresses the action.
            if (getAssignmentState(viewModel)?.isMale != false) {
                viewModel.invoke(TicketAssignUIAction.OnGenderChange(false))
            }
        }
        // Each field reports only gaining focus; losing focus sends nothing.
        binding.lastName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.invoke(TicketAssignUIAction.FocusLastName)
        }
        binding.firstName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.invoke(TicketAssignUIAction.FocusFirstName)
            }
        }
        binding.birthDateValue.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.invoke(TicketAssignUIAction.FocusBirthDate)
            }
        }
        binding.email.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.invoke(TicketAssignUIAction.FocusEmail)
            }
        }

        // One LettersOnlyFilter instance serves both name fields. += appends to any filters the
        // view already has, and the letters filter runs before AllCaps.
        val lettersOnlyFilter = LettersOnlyFilter()
        binding.lastName.filters +=
                arrayOf(
                        lettersOnlyFilter,
                        InputFilter.AllCaps(),
                )

        binding.firstName.filters +=
                arrayOf(
                        lettersOnlyFilter,
                        InputFilter.AllCaps(),
                )

        // Tapping anywhere in the container focuses the date field and asks the input method to
        // show the keyboard.
        binding.birthDateContainer.setOnClickListener {
            binding.birthDateValue.run {
                requestFocus()
                context.getSystemService<InputMethodManager>()?.showSoftInput(this, 0)
            }
        }

        // Limits the date to the hint's length, which the hint-remainder code in
        // FormStateCollector relies on.
        binding.birthDateValue.filters += arrayOf(HintLengthFilter(this, viewModel, view))

        // Each watcher maps its field's new text to that field's change action. The watchers are
        // handed to FormStateCollector so that bindField can pass them to setTextSafely when
        // writing state values.
        val lastNameWatcher =
                TextChangeWatcher(this, viewModel, binding.lastName) {
                    TicketAssignUIAction.OnLastNameChange(it)
                }
        val firstNameWatcher =
                TextChangeWatcher(this, viewModel, binding.firstName) {
                    TicketAssignUIAction.OnFirstNameChange(it)
                }
        val birthDateWatcher =
                TextChangeWatcher(this, viewModel, binding.birthDateValue) {
                    TicketAssignUIAction.OnBirthDateChange(it)
                }
        val emailWatcher =
                TextChangeWatcher(this, viewModel, binding.email) {
                    TicketAssignUIAction.OnEmailChange(it)
                }

        // Adds a validation analytics call for this ticket to the button.
        binding.validate.setAdditionalClickListener {
            analytics.trackValidation(ticketId)
        }

        // This one builder is shared with the collector, which clears and refills it on every form
        // state.
        val hintBuilder = StringBuilder()
        // Setzt den Platzhalter-Rest hinter den bereits eingegebenen Text
        val alignHint = {
            val value = binding.birthDateValue
            val textWidth = value.paint.measureText(value.text, 0, value.text.length)
            binding.birthDateHint.translationX =
                    if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) -textWidth else textWidth
        }
        // alignHint reruns whenever either view is laid out again. In LTR, typed text 48 px wide
        // moves the hint 48 px right; in RTL, it moves the hint 48 px left.
        binding.birthDateHint.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> alignHint() }
        binding.birthDateValue.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> alignHint() }

        val stateFlow = viewModel.store.stateHolder.state
        // Collection is tied to the view lifecycle scope and starts once that lifecycle is at
        // least CREATED. A single collector instance handles every emission.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            stateFlow.collect(
                    FormStateCollector(
                            binding,
                            adapter,
                            this@TicketAssignFragment,
                            lastNameWatcher,
                            firstNameWatcher,
                            birthDateWatcher,
                            hintBuilder,
                            emailWatcher,
                            analytics,
                            ticketId
                    )
            )
        }

        // The host must be a TicketsActivity; the cast throws otherwise.
        val activity = requireActivity() as TicketsActivity
        // Screen tracking fires on every resume of the view, not only the first.
        viewLifecycleOwner.lifecycle.addObserver(
                LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        analytics.trackScreen(activity, ticketId)
                    }
                }
        )

        // A REQUEST_CODE_DISMISS result from any child fragment makes the activity handle the
        // assigned ticket. The listener stays registered for the view's lifetime.
        childFragmentManager.setFragmentResultListener(
                "REQUEST_CODE_DISMISS",
                viewLifecycleOwner
        ) { _, _ ->
            activity.onTicketAssigned(analytics, ticketId)
        }
    }

    companion object {

        /**
         * Binds one labelled field in a fixed order: label text and color, then the value through
         * setTextSafely with the field's watcher and mask flag, then the hint, the text color and
         * finally the border color.
         */
        fun bindField(
                view: TextView,
                text: EditText,
                watcher: TextChangeWatcher,
                masked: Boolean,
                config: FieldConfig
        ) {
            view.bindText(config.label)
            ViewColorHelpers.applyTextColor(view, config.labelColor)
            text.setTextSafely(config.value, watcher, masked)
            text.bindHint(config.hint)
            ViewColorHelpers.applyTextColor(text, config.textColor)
            text.applyStrokeColor(config.borderColor)
        }

        /**
         * Reads the store's current value at call time and returns null while the list state is
         * shown. The click handlers and HintLengthFilter treat null as having no form.
         */
        internal fun getAssignmentState(viewModel: StateStoreViewModel): TicketAssignContent? =
                when (val uiState = viewModel.store.stateHolder.state.value.content) {
                    is TicketAssignContent -> uiState
                    is TicketAssignListState -> null
                }

        /**
         * Does nothing when the background is not a GradientDrawable. Otherwise it sets a stroke
         * in the resolved color, with a width of UiHelpers.d(context, 2f) truncated to Int.
         */
        fun View.applyStrokeColor(color: ColorRef) {
            val drawable = background as? GradientDrawable ?: return
            val contextVar = context
            val strokeSize = com.bumptech.glide.UiHelpers.d(contextVar, 2f).toInt()
            drawable.setStroke(
                    strokeSize,
                    ViewColorHelpers.resolveColor(color, contextVar)
            )
        }
    }
}
