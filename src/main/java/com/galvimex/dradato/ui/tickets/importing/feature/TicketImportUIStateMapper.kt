/*
 * Maps the ticket-import screen state to its UI model, and sends user actions back as
 * TicketImportInput values through the injected InputConsumer. While the ticket config scene is
 * loading or in error, the screen gets scene cells from BaseSceneMapper, with retry and
 * pull-to-refresh both forcing a config reload. Once the config has loaded, it gets a form built
 * from the config content, the typed code and the validation state. The callbacks are fields
 * created once per mapper, so every UI state it maps shares the same lambda instances.
 */
package com.galvimex.dradato.ui.tickets.importing.feature

import com.galvimex.androlandgarros.R
import t7.ButtonUI
import model.Scene as SceneState
import model.ValidateState
import model.action
import model.color
import model.text
import mvi.InputConsumer
import mvi.UiMapper
import scene.BaseSceneMapper
import utils.clickHandler
import utils.isLoadingScene

class TicketImportUIStateMapper(
    inputConsumer: InputConsumer<TicketImportInput>,
    private val baseSceneMapper: BaseSceneMapper
) : UiMapper<TicketImportState, TicketImportUIState> {

    /**
     * Sends a forced config reload; the same lambda serves as the error-scene retry and as the
     * pull-to-refresh action.
     */
    private val loadConfig: () -> Unit = {
        inputConsumer.accept(TicketImportInput.UI.LoadConfig(force = true))
    }

    private val onCodeChanged: (String) -> Unit = {
        inputConsumer.accept(TicketImportInput.UI.OnCodeChanged(it))
    }

    private val onValidateCodeClicked: () -> Unit = {
        inputConsumer.accept(TicketImportInput.UI.OnValidateCodeClicked)
    }

    private val onViewMyTicketsClicked: () -> Unit = {
        inputConsumer.accept(TicketImportInput.UI.OnViewMyTicketsClicked)
    }

    private val onImportOtherTicketsClicked: () -> Unit = {
        inputConsumer.accept(TicketImportInput.UI.OnImportOtherTicketsClicked)
    }

    private val onSuccessPopupClosed: () -> Unit = {
        inputConsumer.accept(TicketImportInput.UI.OnSuccessPopupClosed)
    }

    /**
     * Only the config scene chooses between State and Form content; the code and the validation
     * state are read only once the config has loaded.
     */
    override fun mapFrom(state: TicketImportState): TicketImportUIState {

        val validateState = state.validateState
        // Computed once so that the code title color and the code value color switch to their
        // error variants together.
        val isError = validateState is ValidateState.Error

        return TicketImportUIState(
            content = when (val scene = state.ticketConfigScene) {
                is SceneState.Error,
                is SceneState.Loading -> TicketImportUIState.Content.State(
                    stateCells = baseSceneMapper.mapScene(
                        sceneState = state.ticketConfigScene,
                        retry = loadConfig
                    ) {
                        // A loaded config is shown as Ready content, not as scene cells
                        emptyList()
                    },
                    isRefreshing = scene.isLoadingScene,
                    _onRefresh = loadConfig
                )
                is SceneState.Success -> {
                    val content = scene.value
                    // The validate button is enabled only when the code has at least 6 characters,
                    // so 5 typed characters leave it disabled and 6 enable it, and it shows
                    // progress while validation is Loading. The success popup exists only in the
                    // Success state, with the success value as its description, or empty text when
                    // that value is null; in any other state it is null.
                    TicketImportUIState.Content.Form(
                        title = content.title().text(),
                        subtitle = content.subtitle().text(),
                        description = content.description().text(),
                        codeHint = when (validateState) {
                            is ValidateState.Error -> {
                                // An Error carries an optional message: a null or empty message
                                // falls back to the generic friendly error string, and any other
                                // message is shown as the hint. Outside Error, the hint is the
                                // config's default validation error text.
                                val message = validateState.value
                                if (message.isNullOrEmpty()) {
                                    R.string.common_content_friendly_error.text()
                                } else {
                                    message.text()
                                }
                            }
                            else -> content.validateDefaultError().text()
                        },
                        codeTitleColor = when (isError) {
                            true -> R.color.ticket_import_code_error_color.color()
                            else -> R.color.ticket_import_code_title_color.color()
                        },
                        codeTitle = content.codeLabel().text(),
                        codeValue = state.code.text(),
                        codeValueColor = when (isError) {
                            true -> R.color.ticket_import_code_text_color_error.color()
                            else -> R.color.ticket_import_code_text_color_default.color()
                        },
                        validateButton = ButtonUI(
                            isEnabled = state.code.length >= 6,
                            showProgress = validateState is ValidateState.Loading,
                            title = content.validateLabel().text(),
                            textColor = R.color.ticket_import_validate_text_color.color(),
                            onClicked = onValidateCodeClicked,
                        ),
                        successPopup = when (validateState) {
                            is ValidateState.Success -> TicketImportUIState.SuccessPopup(
                                title = content.popupTitle().text(),
                                description = validateState.value.orEmpty().text(),
                                viewMyTickets = content.viewMyTicketsLabel().action(clickHandler(onViewMyTicketsClicked)),
                                importOtherTickets = content.importOtherTicketsLabel().action(clickHandler(onImportOtherTicketsClicked))
                            )
                            else -> null
                        },
                        _onCodeChanged = onCodeChanged,
                        _onSuccessPopupClosed = onSuccessPopupClosed
                    )
                }
            }
        )
    }
}
