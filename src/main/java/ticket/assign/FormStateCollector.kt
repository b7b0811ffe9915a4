/*
 * Renders each emitted ticket-assignment state into the form's views. The fragment collects its
 * store's state flow with one instance, so emit runs once per state. A list state feeds cells to
 * the recycler and shows the refresh layout. A form state hides that layout and rebinds the
 * gender, name, birth date, email, error and button views, plus an optional success dialog. The
 * scroll view ends up visible exactly when the refresh layout is hidden.
 */
package ticket.assign

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import analytics.XitiTracker
import app.newsdetails2.ParagraphDialog
import app.profile.TicketAssignContent2 as TicketAssignContent
import app.profile.TicketAssignListState
import app.profile.TicketAssignUIState
import app.ui.binding.TicketAssignBinding
import app.ui.color.ViewColorHelpers
import app.ui.dialog.ValueTag
import app.core.submitCellsRefreshing
import app.ui.text.bindText
import app.ui.text.resolveText
import cells.CellAdapter
import com.galvimex.androlandgarros.R
import kotlinx.coroutines.flow.FlowCollector
import ticket.assign.TicketAssignFragment.Companion.applyStrokeColor
import ticket.assign.TicketAssignFragment.Companion.bindField

/** Lädt die Form-State-Änderungen als [TicketAssignUIState] und aktualisiert die Anzeige. */
class FormStateCollector(
        private val binding: TicketAssignBinding,
        private val adapter: CellAdapter,
        private val fragment: TicketAssignFragment,
        private val lastNameWatcher: TextChangeWatcher,
        private val firstNameWatcher: TextChangeWatcher,
        private val birthDateWatcher: TextChangeWatcher,
        private val hintBuilder: StringBuilder,
        private val emailWatcher: TextChangeWatcher,
        private val analytics: XitiTracker,
        private val ticketId: String
) : FlowCollector<TicketAssignUIState> {

    /**
     * Each call rewrites every bound view from the given state. The only thing carried over from
     * the previous emission is the reused hintBuilder buffer.
     */
    override suspend fun emit(state: TicketAssignUIState) {
        val stateSwipeRefreshLayout = binding.stateSwipeRefreshLayout
        val uiState = state.content
        when (uiState) {
            is TicketAssignListState -> {
                submitCellsRefreshing(
                        binding.stateRecyclerView,
                        adapter,
                        stateSwipeRefreshLayout,
                        uiState.isRefreshing,
                        uiState.stateCells
                )
                // Showing the refresh layout here makes the last line hide the form's scroll view.
                stateSwipeRefreshLayout.isVisible = true
            }
            is TicketAssignContent -> {
                // Hiding the refresh layout here makes the last line show the scroll view that
                // holds the form.
                stateSwipeRefreshLayout.isVisible = false
                val birthDate = uiState.birthDate

                binding.title.bindText(uiState.title)
                binding.description.bindText(uiState.description)

                binding.genderTitle.bindText(uiState.genderTitle)
                // This color must be applied before tintGenderOption runs, because that step reads
                // genderTitle.currentTextColor.
                ViewColorHelpers.applyTextColor(binding.genderTitle, uiState.genderTitleColor)

                binding.male.bindText(uiState.maleHint)
                // isMale has three values: true selects only male, false selects only female, and
                // null leaves both unselected. The selected option gets the bold font and the
                // other gets the regular one.
                binding.male.isSelected = uiState.isMale == true
                binding.male.typeface =
                        if (binding.male.isSelected) {
                            ResourcesCompat.getFont(
                                    binding.genderTitle.context,
                                    R.font.rg_text_bold
                            )!!
                        } else {
                            ResourcesCompat.getFont(
                                    binding.genderTitle.context,
                                    R.font.rg_text_regular
                            )!!
                        }

                binding.female.bindText(uiState.femaleHint)
                binding.female.isSelected = uiState.isMale == false
                binding.female.typeface =
                        if (binding.female.isSelected) {
                            ResourcesCompat.getFont(
                                    binding.genderTitle.context,
                                    R.font.rg_text_bold
                            )!!
                        } else {
                            ResourcesCompat.getFont(
                                    binding.genderTitle.context,
                                    R.font.rg_text_regular
                            )!!
                        }

                val genderTitle = binding.genderTitle
                // An option's drawables take the title's color when that option is selected or
                // when no gender is chosen yet; otherwise they take the option's own text color.
                // For example, isMale = true gives male the title color and female its own color,
                // while isMale = null gives both the title color.
                val tintGenderOption = { radioButton: TextView ->
                    val color =
                            if (radioButton.isSelected || uiState.isMale == null) {
                                genderTitle.currentTextColor
                            } else {
                                radioButton.currentTextColor
                            }
                    radioButton.compoundDrawablesRelative.filterNotNull().forEach { it.setTint(color) }
                }
                tintGenderOption(binding.male)
                tintGenderOption(binding.female)

                bindField(binding.lastNameTitle, binding.lastName, lastNameWatcher, false, uiState.lastName)
                bindField(binding.firstNameTitle, binding.firstName, firstNameWatcher, false, uiState.firstName)

                // The container border is colored separately because bindField strokes only the
                // EditText itself.
                binding.birthDateContainer.applyStrokeColor(birthDate.borderColor)
                bindField(binding.birthDateTitle, binding.birthDateValue, birthDateWatcher, true, birthDate)
                // The state's cursor is applied only when there is text to place it in.
                if (!binding.birthDateValue.text.isNullOrEmpty()) {
                    binding.birthDateValue.setSelection(uiState.birthDateCursor)
                }
                // Zeigt den noch nicht eingegebenen Rest des Platzhalters hinter dem Text an
                val hint = birthDate.hint.resolveText(binding.root.context)
                // hintBuilder is shared across emissions, so it is cleared before the remainder is
                // written. With a 10-character hint and 4 typed characters, hint characters 4 to 9
                // are shown. HintLengthFilter caps typed input at the hint length, which keeps the
                // start index within the hint.
                hintBuilder.clear()
                hintBuilder.append(
                        hint.subSequence(binding.birthDateValue.text.length, hint.length)
                )

                // The fragment's alignHint shifts this view by the typed text's width, so the
                // remainder appears right after the text.
                binding.birthDateHint.hint = hintBuilder

                bindField(binding.emailTitle, binding.email, emailWatcher, false, uiState.email)

                binding.error.bindText(uiState.error)

                binding.validate.setState(uiState.validateButton)

                // Every emission that carries a success popup shows the dialog and tracks the page
                // again. The dialog goes into childFragmentManager, where the fragment listens for
                // REQUEST_CODE_DISMISS.
                uiState.successPopup?.let { popup ->
                    ValueTag
                            .newParagraphDialog(
                                    popup.title,
                                    null,
                                    popup.okButton
                            )
                            .show(
                                    fragment.childFragmentManager,
                                    ParagraphDialog::class.simpleName
                            )
                    analytics.trackPage(
                            ticketId,
                            2,
                            "Tickets",
                            "attribution",
                            "validation_attribution"
                    )
                }
            }
        }
        // Runs after either branch, so the form and the list are never shown together.
        binding.scrollView.isVisible = !stateSwipeRefreshLayout.isVisible
    }
}
