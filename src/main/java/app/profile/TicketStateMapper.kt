/*
 * Turns TicketAssignState into the ticket assignment screen model. While the config scene is
 * loading or failed, map yields a single full-screen loader or error cell. Once data is present,
 * it builds the form from TicketAssignContent: each field is colored by its error flag, one
 * summary error message is chosen, and the submit button and success popup are set from the flags
 * and validateState. The handlers are created once per mapper and reused on every map call. select
 * casts the raw state to TicketAssignState and throws on any other type.
 */
package app.profile

import app.cells.CommonFullErrorCell
import app.cells.CommonFullLoaderCell
import app.model6.ColorRef
import app.model6.DataState
import app.model6.EmptyMode
import app.model6.ErrorMode
import app.model6.ErrorState
import app.model6.LoadingState
import app.model6.NoneMode
import app.model6.SubmitMode
import app.model6.SuccessMode
import app.model6.TicketButton
import app.config.LoadConfig
import app.core.NoParamClickHandlerImpl
import app.core.ViewUtils
import app.core.anyLoading
import app.core.logDebug
import app.news2.InputHandler
import app.scene.SceneCellMapper
import app.scene.ErrorCellFactory.errorCellFromScene
import app.tickets2.EventAdapter
import app.ui.text.toTextModel
import com.galvimex.androlandgarros.R
import runtime.EventSender
import runtime.StateMapper

internal class TicketStateMapper(
    inputConsumer: EventSender,
    private val resources: SceneCellMapper
) : StateMapper<TicketAssignState, TicketAssignUIState> {

    /**
     * Retry for the config scene sends LoadConfig(true). The same handler goes to the error cell
     * and to the list state.
     */
    private val errorHandler = InputHandler(inputConsumer) { LoadConfig(true) }
    private val tapHandler = EventAdapter(inputConsumer, 11)
    private val onSurnameChange = InputHandler(inputConsumer) { OnLastNameFocused }
    private val onBirthDateChange = InputHandler(inputConsumer) { OnFirstNameFocused }
    private val onNationalityChange = InputHandler(inputConsumer) { OnBirthDateFocused }
    private val onPassportChange = InputHandler(inputConsumer) { OnEmailFocused }
    private val onLastNameInput = TextChangeHandler(inputConsumer, ::OnLastNameChanged)
    private val onFirstNameInput = TextChangeHandler(inputConsumer, ::OnFirstNameChanged)
    /**
     * Sends the entered text together with its length, which is 0 when the text is null.
     */
    private val onBirthDateInput = TextChangeHandler(inputConsumer) { OnBirthDateChanged(it, it?.length ?: 0) }
    private val onEmailInput = TextChangeHandler(inputConsumer, ::OnEmailChanged)
    private val onImportValidate = InputHandler(inputConsumer) { OnSubmitClicked }

    override fun map(state: TicketAssignState): TicketAssignUIState {
        val isEmailError = state.isEmailError
        val birthDate = state.birthDate
        val isBirthDateError = state.isBirthDateError
        val isFirstNameError = state.isFirstNameError
        val isLastNameError = state.isLastNameError
        val validateState = state.validateState
        val isGenderError = state.isGenderError
        val ticketConfigScene = state.ticketConfigScene

        // This when has no else branch, so loading, error and data are the scene kinds it has to
        // handle.
        val uiState: ScreenState = when (ticketConfigScene) {
            is LoadingState, is ErrorState -> {
                logDebug(resources, "mapSceneToCells")
                val items = when (ticketConfigScene) {
                    is LoadingState -> listOf(CommonFullLoaderCell())
                    is ErrorState -> listOf(CommonFullErrorCell(errorCellFromScene(ticketConfigScene, errorHandler), ViewUtils.defaults))
                    is DataState -> emptyList()
                }
                // The loading flag comes from anyLoading on the scene, and retry uses the same
                // errorHandler as the error cell.
                TicketAssignListState(items, anyLoading(ticketConfigScene), errorHandler)
            }
            is DataState -> {
                // The payload is cast, so data of any other type throws ClassCastException.
                // Destructuring yields config and then ticket.
                val (config, ticket) = ticketConfigScene.data as TicketAssignContent
                val isBirthDateMandatory = ticket.isBirthDateMandatory
                val ticketAssignTitle = config.ticketAssignTitle.orEmpty().toTextModel()
                val ticketAssignExplanatoryText = config.ticketAssignExplanatoryText.toTextModel()
                val ticketAssignCivilityTitle = config.ticketAssignCivilityTitle.orEmpty().toTextModel()
                // A gender error turns both the civility title and the civility value to the error
                // color. Otherwise the value uses the stroke color.
                val ticketAssignCivilityTitleColor = ColorRef(if (isGenderError) R.color.ticket_assign_error_text_color else R.color.ticket_assign_field_title_text_color)
                val ticketAssignCivilityMrTitle = config.ticketAssignCivilityMrValue.orEmpty().toTextModel()
                val ticketAssignCivilityMsTitle = config.ticketAssignCivilityMsValue.orEmpty().toTextModel()
                val isMale = state.isMale
                val ticketAssignCivilityValueColor = ColorRef(if (isGenderError) R.color.ticket_assign_error_text_color else R.color.ticket_assign_field_background_stroke_color)
                val ticketAssignSurname = createField(
                    config.ticketAssignLastNameTitle,
                    config.ticketAssignLastNamePlaceholder,
                    state.lastName,
                    state.isLastNameError,
                    onSurnameChange,
                    onLastNameInput
                )
                val ticketAssignName = createField(
                    config.ticketAssignFirstNameTitle,
                    config.ticketAssignFirstNamePlaceholder,
                    state.firstName,
                    state.isFirstNameError,
                    onBirthDateChange,
                    onFirstNameInput
                )
                // Only the title depends on whether the ticket makes the birth date mandatory. The
                // placeholder, value and handlers are the same either way.
                val ticketAssignMandatoryBirthDate = createField(
                    if (isBirthDateMandatory) config.ticketAssignMandatoryBirthDateTitle else config.ticketAssignOptionalBirthDateTitle,
                    config.ticketAssignBirthDatePlaceholder,
                    state.birthDate,
                    state.isBirthDateError,
                    onNationalityChange,
                    onBirthDateInput
                )
                // The cursor and change identifier pass through unchanged from state, so the view
                // can place the cursor after reformatted input.
                val ticketAssignMandatoryBirthDateTextCursorX = state.birthDateCursor
                val ticketAssignMandatoryBirthDateTextStateChangeIdentifier = state.birthDateStateChangeIdentifier
                val ticketAssignEmail = createField(
                    config.ticketAssignEmailTitle,
                    config.ticketAssignEmailEntryPlaceholder,
                    state.email,
                    state.isEmailError,
                    onPassportChange,
                    onEmailInput
                )
                // In ErrorMode, a non-empty message from the validate state wins; a null or empty
                // message falls back to the config API error, and a null text gives no error line.
                val ticketAssignError = when (validateState) {
                    is ErrorMode -> ((validateState.message as String?)?.takeIf { it.isNotEmpty() } ?: config.ticketAssignApiError)?.toTextModel()
                    is EmptyMode, NoneMode, is SubmitMode, is SuccessMode -> {
                        // Generic message unless a birth date or email error can be explained more precisely
                        val formatErrorMessage = when {
                            // Name and gender errors take precedence. For example, a last-name
                            // error plus an email error gives the generic fields error; an email
                            // error alone with "abc" typed gives the email format error, and with
                            // an empty email gives the generic fields error.
                            isGenderError || isLastNameError || isFirstNameError -> config.ticketAssignFieldsError
                            isBirthDateError -> if (!birthDate.isNullOrEmpty()) config.ticketAssignBirthDateValueError else config.ticketAssignFieldsError
                            isEmailError -> if (!state.email.isNullOrEmpty()) config.ticketAssignEmailFormatError else config.ticketAssignFieldsError
                            else -> null
                        }
                        formatErrorMessage?.toTextModel()
                    }
                }

                // The button is enabled only when no field has an error flag set, and isLoading is
                // true only in NoneMode.
                val ticketAssignButton = TicketButton(
                    when {
                        isGenderError || isLastNameError || isFirstNameError || isBirthDateError || isEmailError -> false
                        else -> true
                    },
                    isLoading = when (validateState) {
                        is ErrorMode, is EmptyMode, is SubmitMode, is SuccessMode -> false
                        NoneMode -> true
                    },
                    title = config.ticketAssignValidationButton.orEmpty().toTextModel(),
                    accentColor = ColorRef(R.color.ticket_import_validate_text_color),
                    action = NoParamClickHandlerImpl(onImportValidate)
                )
                // The success popup shows in both SubmitMode and SuccessMode, with a null title or
                // button text becoming empty.
                val successMessage = when (validateState) {
                    is ErrorMode, EmptyMode, NoneMode -> null
                    is SubmitMode, is SuccessMode -> SuccessPopup(config.ticketAssignSuccessPopinTitle.orEmpty(), config.ticketAssignSuccessPopinButton.orEmpty())
                }
                TicketAssignContent2(
                    ticketAssignTitle,
                    ticketAssignExplanatoryText,
                    ticketAssignCivilityTitle,
                    ticketAssignCivilityTitleColor,
                    ticketAssignCivilityMrTitle,
                    ticketAssignCivilityMsTitle,
                    isMale,
                    ticketAssignCivilityValueColor,
                    ticketAssignSurname,
                    ticketAssignName,
                    ticketAssignMandatoryBirthDate,
                    ticketAssignMandatoryBirthDateTextCursorX,
                    ticketAssignMandatoryBirthDateTextStateChangeIdentifier,
                    ticketAssignEmail,
                    ticketAssignError,
                    ticketAssignButton,
                    successMessage,
                    tapHandler
                )
            }
        }
        return TicketAssignUIState(uiState)
    }

    override fun select(state: Any) = state as TicketAssignState

    /**
     * Null title, placeholder or value become empty text. An error flag switches the title, value
     * and stroke colors together to the error color; otherwise each uses its own field color.
     */
    fun createField(
        title: String?,
        placeholder: String?,
        value: String?,
        isError: Boolean,
        onChange: InputHandler,
        validator: TextChangeHandler
    ) = FieldConfig(
        title.orEmpty().toTextModel(),
        ColorRef(if (isError) R.color.ticket_assign_error_text_color else R.color.ticket_assign_field_title_text_color),
        placeholder.orEmpty().toTextModel(),
        value.orEmpty().toTextModel(),
        ColorRef(if (isError) R.color.ticket_assign_error_text_color else R.color.ticket_assign_field_value_text_color),
        ColorRef(if (isError) R.color.ticket_assign_error_text_color else R.color.ticket_assign_field_background_stroke_color),
        onChange,
        validator
    )
}
