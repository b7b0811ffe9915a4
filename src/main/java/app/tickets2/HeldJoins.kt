package app.tickets2

import app.core.SingleParamClickHandler
import app.core.ViewUtils

/** A click handler that runs [delegate] with [data], under the name the tickets mapper calls. */
internal fun ViewUtils.actionWith(delegate: (Any?) -> Unit, data: Any?): SingleParamClickHandler<Any?> =
    createSingleParamHandler(delegate, data)

// The import screen's names for its state, its content and its views.

internal val app.config.TicketImportUiState.state: app.config.ImportCellsState get() = content
internal val app.config.State.items: List<app.adapter.AdapterItem> get() = stateCells
internal val app.config.Content.helpText: app.model6.OptionalText get() = codeTitle
internal val app.config.Content.helpTextState: app.model6.ColorRef get() = codeTitleColor
internal val app.config.Content.inputText: app.model6.StringValue get() = codeValue
internal val app.config.Content.inputHint: app.model6.StringValue get() = codeHint
internal val app.config.Content.inputState: app.model6.ColorRef get() = codeValueColor
internal val app.config.Content.buttonState: app.model6.TicketButton get() = validateButton
internal val app.config.SuccessPopup.paragraph: String get() = description
internal val app.config.SuccessPopup.viewTicketsButton: app.model6.TextCell get() = viewMyTickets
internal val app.config.SuccessPopup.importMoreButton: app.model6.TextCell get() = importOtherTickets
/** A button's label, as the import screen's popup reads it. */
internal val app.model6.TextCell.label: app.model6.StringValue get() = text as app.model6.StringValue
internal val app.model6.StringValue.text: CharSequence get() = value

internal val app.ui.binding.TicketImportBinding.hintText get() = codeTitle
internal val app.ui.binding.TicketImportBinding.codeInput get() = codeValue
internal val app.ui.binding.TicketImportBinding.swipeRefreshLayout get() = stateSwipeRefreshLayout
internal val app.ui.binding.TicketImportBinding.recyclerView get() = stateRecyclerView
internal val app.ui.binding.TicketImportBinding.titleText get() = title
internal val app.ui.binding.TicketImportBinding.subtitleText get() = subtitle
internal val app.ui.binding.TicketImportBinding.descriptionText get() = description
internal val app.ui.binding.TicketImportBinding.importButton get() = validate
internal val app.ui.binding.TicketImportBinding.contentContainer get() = content

/**
 * Shows [text] in the code field, [watcher] left out while it is set so that it reports no change, and attached
 * after, also when the text was already shown; [force] sets it even when equal.
 */
internal fun app.ui.text.ViewTextHelpers.Companion.bindInput(
    input: android.widget.EditText, text: app.model6.OptionalText?, watcher: android.text.TextWatcher, force: Boolean,
) {
    val value = (text as? app.model6.StringValue)?.value?.toString().orEmpty()
    input.removeTextChangedListener(watcher)
    if (force || input.text.toString() != value) {
        input.setText(value)
        input.setSelection(value.length)
    }
    input.addTextChangedListener(watcher)
}

/** Shows [hint] as the field's hint. */
internal fun app.ui.text.ViewTextHelpers.Companion.bindHint(input: android.widget.EditText, hint: app.model6.OptionalText?) {
    input.hint = (hint as? app.model6.StringValue)?.value
}

// The player news mapper's names for its state and for the news cells' builder.

internal val app.news.PlayerDetailsNewsState.scene: app.model6.Scene<Any?> get() = configScene
internal val app.news.PlayerDetailsNewsState.pagination get() = newsPaginationState

/** A news cell's model, built with the page's config; [onClicked] gets the cell on a tap. */
internal fun app.media2.MediaUiMapper.map(news: api.model.Article, config: app.config2.InitConfig?, onClicked: (app.media2.MediaUi) -> Unit) =
    toMediaUi(news, config, onClicked)
