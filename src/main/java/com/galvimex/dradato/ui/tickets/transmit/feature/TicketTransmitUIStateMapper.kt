/*
 * Turns a ticket-transmit state into the screen's UI state and routes the screen's callbacks back
 * into the input consumer. Loading and error scenes go through the base scene mapper, with a retry
 * that reloads the config. A successful scene builds the full form from the loaded config, ticket
 * and session. The email error drives the hint text and colors, the email length gates the
 * validate button, and a present success code adds a popup. The callback lambdas are built once
 * per mapper, so every mapped state reuses the same instances.
 */
package com.galvimex.dradato.ui.tickets.transmit.feature

import android.content.Context
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.click
import com.galvimex.dradato.ui.tickets.formatBirthDate
import com.galvimex.dradato.ui.tickets.getTicketBeneficiaryIdentity
import com.galvimex.dradato.ui.tickets.underline
import com.galvimex.dradato.ui.tickets.bannerColor
import com.galvimex.dradato.ui.tickets.toSeatingInfo
import lc.DateFormatter
import t7.ButtonUI
import t7.ImageBackgroundBinder
import t7.LocalizedText
import app.model6.StringValue
import model.Scene as SceneState
import t7.TextBinder
import v7.BaseSceneMapper
import mvi.InputConsumer
import mvi.UiMapper
import x7.BirthdayFormatting
import x7.ClickHandling
import x7.toSceneState
import java.util.Date

internal class TicketTransmitUIStateMapper(
    inputConsumer: InputConsumer<TicketTransmitInput>,
    private val baseSceneMapper: BaseSceneMapper,
) : UiMapper<TicketTransmitState, TicketTransmitUIState> {

    /**
     * Reload action shared by the base scene mapper's retry and the State content, so both trigger
     * the same LoadConfig(true) input.
     */
    private val loadConfig = { inputConsumer.consume(TicketTransmitInput.UI.LoadConfig(true)) }

    /**
     * Forwards each edit of the email field as raw text. The state's email, which this mapper
     * reads back, is what drives the validate button.
     */
    private val onEmailChanged: (String) -> Unit = { text ->
        inputConsumer.consume(TicketTransmitInput.UI.OnEmailChanged(text))
    }

    private val onValidateEmailClicked = {
        inputConsumer
            .consume(TicketTransmitInput.UI.OnTransmitEmailClicked)
    }

    private val knowMoreClick = {
        inputConsumer.consume(TicketTransmitInput.UI.KnowMoreClick)
    }

    /**
     * Adapts Context.formatBirthDate to a plain function, so BirthdayFormatting can format the
     * date later with whatever Context it is given.
     */
    private val birthdayFormatter: (Context, String, Date) -> String =
        { context, birthdayLabel, date -> context.formatBirthDate(birthdayLabel, date) }

    override fun mapFrom(state: TicketTransmitState): TicketTransmitUIState {
        // True for either error kind. Only the two colors use it; the hint text below tells
        // WrongFormat and ApiError apart.
        val hasError = state.emailTransmitError != null
        // Loading and Error share one branch; the empty-list lambda gives the base scene mapper no
        // extra items to show.
        val content = when (val sceneState = state.ticketScene) {
            is SceneState.Loading,
            is SceneState.Error -> TicketTransmitUIState.Content.State(
                baseSceneMapper.map(state.ticketScene, loadConfig) { emptyList() },
                sceneState.toSceneState(),
                loadConfig,
            )

            is SceneState.Success -> {
                val config = sceneState.value.config
                val ticket = sceneState.value.ticket
                val session = sceneState.value.session
                TicketTransmitUIState.Content.Content(
                    title = TextBinder.text(config.title),
                    description = TextBinder.text(config.introduction),
                    subtitle = TextBinder.text(config.subtitle),
                    knowMoreLabel = config.knowMoreText
                        ?.underline()
                        ?.click(ClickHandling.wrap(knowMoreClick))
                        ?.let(TextBinder::text),
                    knowMoreLabelColorUI = ImageBackgroundBinder.color(R.color.ticket_list_introduction_link_color),
                    emailHint = when (val emailTransmitError = state.emailTransmitError) {
                        is EmailTransmitError.WrongFormat -> TextBinder.text(config.wrongFormatError)
                        is EmailTransmitError.ApiError -> {
                            // An ApiError with a null description falls back to
                            // config.apiErrorFallback. No error at all shows the plain
                            // config.emailHint.
                            emailTransmitError.description?.let(TextBinder::text) ?: TextBinder.text(config.apiErrorFallback)
                        }

                        else -> TextBinder.text(config.emailHint)
                    },
                    emailTitleColor = ImageBackgroundBinder.color(
                        if (hasError) R.color.ticket_import_code_error_color else R.color.ticket_import_code_title_color,
                    ),
                    emailTitle = TextBinder.text(config.codeLabel),
                    emailValue = TextBinder.text(state.email),
                    emailValueColor = ImageBackgroundBinder.color(
                        if (hasError) R.color.ticket_import_code_text_color_error else R.color.ticket_import_code_text_color_default,
                    ),
                    validateButton = ButtonUI(
                        enabled = state.email.length >= 6,
                        isLoading = state.isLoading,
                        content = TextBinder.text(config.validateText),
                        textColor = ImageBackgroundBinder.color(R.color.ticket_import_validate_text_color),
                        onClick = onValidateEmailClicked,
                    ),
                    successPopup = state.transmitSuccessCode?.let {
                        // Built only when transmitSuccessCode is non-null, and that code itself is
                        // shown as the popup's code text. A null code leaves successPopup null.
                        TicketTransmitUIState.SuccessPopup(
                            title = TextBinder.text(config.successTitle),
                            description = TextBinder.text(config.successSubtitle),
                            code = TextBinder.text(it),
                            codeDescription = TextBinder.text(config.successAction),
                            codeColorUI = ImageBackgroundBinder.color(R.color.ticket_transmit_success_code_color),
                            button = TextBinder.text(config.successCloseText),
                        )
                    },
                    seatingInfo = ticket.toSeatingInfo(session.bannerColor()),
                    name = TextBinder.text(ticket.name),
                    owner = TextBinder.text(config.getTicketBeneficiaryIdentity(ticket)),
                    courtName = StringValue(sceneState.value.sessionLabel),
                    date = StringValue(DateFormatter.format(sceneState.value.ticketDate).orEmpty()),
                    birthDay = ticket.birthDate?.let {
                        // Reached only for a non-null birth date. Without one, birthDay is null
                        // rather than an empty label.
                        TextBinder.formatted(BirthdayFormatting.format(config.birthdayLabel, it, birthdayFormatter))
                    },
                    transmitProgress = ticket.takeIf { it.isBeneficiaryRequired }
                        ?.let { TextBinder.text(config.beneficiaryLabel) },
                    _onEmailChanged = onEmailChanged,
                )
            }
        }

        // Both branches end in a single wrapper, so callers always get one TicketTransmitUIState
        // whatever the scene.
        return TicketTransmitUIState(content)
    }
}
