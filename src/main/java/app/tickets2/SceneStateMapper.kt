/*
 * Turns the state of four kinds of screen into UI state models, with the integer kind fixed by the
 * constructor deciding which kind an instance serves. Each constructor fills the same untyped
 * fields with the handlers, mapper or helpers its kind needs, so one field such as dayFormatter
 * holds a date formatter for one kind, a spacing decoration for another and an action function for
 * the rest. select and map both switch on kind and cast the incoming state, and map then casts the
 * fields back to the types its branch expects. The branches share one pattern: a loading or error
 * scene becomes a single full-screen loader or error cell, while a data scene is expanded into a
 * list or form built from config texts, colors and callbacks. The constructor used must therefore
 * match the state type later passed in.
 */
package app.tickets2

import analytics.LocaleUtils
import android.app.Application
import android.text.SpannableString
import app.adapter.AdapterItem
import app.api.ApiException
import app.apierror.ApiErrorCell
import app.apierror.ApiErrorUiModel
import app.cells.CommonFullEmptyCell
import app.cells.CommonFullErrorCell
import app.cells.CommonFullLoaderCell
import app.config.State as ImportCellsState
import app.config.SuccessPopup
import app.config.ImportCellsState as TicketImportContent
import app.config.Content as TicketImportForm
import app.config.TicketImportState
import app.config.TicketImportUiState
import app.core.LabeledAction
import app.core.ViewUtils
import app.decoration.SpaceItemDecoration
import app.dispatch.NoWhenBranchException
import app.lists.ListFactory
import app.media.MediaCell
import app.media2.MediaUiMapper
import app.news.PlayerDetailsNewsState
import app.news.PlayerNewsUiState
import app.player.PlayerData
import app.scene.ErrorCellFactory
import app.scene.SceneCellMapper
import app.sessions.DateLabelFormatter
import app.span.ActionSpan
import app.span.EqualUnderlineSpan
import app.text.TextFactory
import app.ui.text.ViewTextHelpers
import app.ticket.TicketConfigEntity
import app.tickets.TicketsCalendarData
import app.tickets.TicketsCalendarState
import ticket.transmit.ApiError
import app.transmit.InvalidCodeError
import ticket.transmit.ListCellsState
import ticket.transmit.TicketTransmitContent
import ticket.transmit.TicketTransmitEntity
import app.transmit.TicketTransmitForm
import ticket.transmit.TicketTransmitState
import ticket.transmit.TicketTransmitUIState
import app.transmit.TransmitSuccessPopup
import app.util.Ordinals
import app.viewstate.ActionLink
import app.model6.ColorRef
import app.model6.DataState
import app.model6.ErrorMode
import app.model6.ErrorState
import app.viewstate.LoadingMode
import app.model6.LoadingState
import app.model6.EmptyMode as NoneMode
import app.viewstate.ResourceText
import app.model6.StringValue
import app.model6.TicketButton as SubmitButton
import app.viewstate.SuccessMode
import app.model6.TicketButton
import com.galvimex.androlandgarros.R
import java.text.SimpleDateFormat
import java.util.TimeZone
import runtime.EventSender
import runtime.StateMapper

// Maps the state of one of several screens to its UI state; kind selects the screen.
class SceneStateMapper : StateMapper<Any, Any> {
    /**
     * Set only by the constructors: 0 by the second, 1 by the first, and whatever the caller
     * passes to the third; select and map treat 0, 1 and 2 specially and every other value as the
     * transmit case.
     */
    val kind: Int
    /**
     * Holds an Application for kind 0, a MediaUiMapper for kind 1 and a SceneCellMapper for the
     * third constructor; map casts it to the matching type, so the pairing with kind must hold.
     */
    val context: Any?
    val linkFactory: Function<*>
    /**
     * These factories are built from the EventSender with fixed integer arguments per constructor
     * and are cast back to ActionFunction or EventAdapter in map; the class of each differs by
     * kind, e.g. linkFactory is an ActionFunction for kind 1 but an EventAdapter for kind 0.
     */
    val imageFactory: Function<*>
    val eventFactory: Function<*>
    val textFactory: Function<*>
    /**
     * dayFormatter and monthFormatter hold date formatters only for kind 0: for kind 1 they hold
     * spacing decorations, and for the third constructor action handlers or a DateLabelFormatter.
     */
    val dayFormatter: Any?
    val monthFormatter: Any?
    constructor(
        inputConsumer: EventSender,
        sceneCellMapper: SceneCellMapper,
        mediaUiMapper: MediaUiMapper
    ) {
        // Kind 1: the media mapper is kept in context and applied to each article in map.
        kind = 1
        context = mediaUiMapper
        linkFactory = ActionFunction(inputConsumer, 15)
        imageFactory = EventAdapter(inputConsumer, 4)
        eventFactory = ActionFunction(inputConsumer, 16)
        textFactory = ActionFunction(inputConsumer, 17)
        val application = sceneCellMapper.application
        // The same helper call on 10.0f supplies top, right and bottom, leaving left at its
        // default.
        val decoration = SpaceItemDecoration(
            top = com.bumptech.glide.UiHelpers.d(application, 10.0f).toInt(),
            right = com.bumptech.glide.UiHelpers.d(application, 10.0f).toInt(),
            bottom = com.bumptech.glide.UiHelpers.d(application, 10.0f).toInt()
        )
        dayFormatter = decoration
        // The copy adds a left inset equal to top; map gives this decoration to the first article
        // and dayFormatter to every other, so only the first cell gets that extra left space.
        monthFormatter = decoration.copy(left = decoration.top)
    }
    constructor(
        context: Application,
        inputConsumer: EventSender,
        sceneCellMapper: SceneCellMapper,
        errorCellFactory: ErrorCellFactory
    ) {
        // Kind 0: context must be the Application, because map passes it to the spacing helper for
        // each day cell.
        kind = 0
        this.context = context
        linkFactory = EventAdapter(inputConsumer, 0)
        imageFactory = ActionFunction(inputConsumer, 0)
        eventFactory = EventAdapter(inputConsumer, 1)
        textFactory = ActionFunction(inputConsumer, 1)
        // Two-digit day and abbreviated month patterns in the app locale, both pinned to GMT+0, so
        // a timestamp is rendered as its UTC calendar day whatever the device zone; a timestamp
        // one hour before UTC midnight shows the earlier day on every device.
        val simpledateformat = SimpleDateFormat("dd", LocaleUtils.getLocale())
        simpledateformat.timeZone = TimeZone.getTimeZone("GMT+0")
        dayFormatter = simpledateformat
        val simpleDateFormat = SimpleDateFormat("MMM", LocaleUtils.getLocale())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+0")
        monthFormatter = simpleDateFormat
    }
    /**
     * Kinds 2 and 3 are the ones this constructor fills for: kind 3 stores a DateLabelFormatter in
     * monthFormatter, which the transmit branch casts to, and every other kind stores an
     * ActionFunction there, which the import branch casts to. Kinds 0 and 1 expect field types
     * this constructor does not set, and any value above 3 is mapped as transmit while holding an
     * ActionFunction where that branch expects a DateLabelFormatter.
     */
    constructor(inputConsumer: EventSender, sceneCellMapper: SceneCellMapper, kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                context = sceneCellMapper
                linkFactory = ActionFunction(inputConsumer, 25)
                imageFactory = EventAdapter(inputConsumer, 8)
                eventFactory = ActionFunction(inputConsumer, 26)
                textFactory = ActionFunction(inputConsumer, 27)
                dayFormatter = ActionFunction(inputConsumer, 28)
                monthFormatter = DateLabelFormatter(1)
            }
            else -> {
                context = sceneCellMapper
                linkFactory = ActionFunction(inputConsumer, 18)
                imageFactory = EventAdapter(inputConsumer, 5)
                eventFactory = ActionFunction(inputConsumer, 19)
                textFactory = ActionFunction(inputConsumer, 20)
                dayFormatter = ActionFunction(inputConsumer, 21)
                monthFormatter = ActionFunction(inputConsumer, 22)
            }
        }
    }
    /**
     * The cast must match kind: a state of another type throws ClassCastException here and in
     * map.
     */
    override fun select(state: Any): Any = when (kind) {
        0 -> state as TicketsCalendarState
        1 -> state as PlayerDetailsNewsState
        2 -> state as TicketImportState
        else -> state as TicketTransmitState
    }
    /**
     * Each branch recasts the state and only the fields it needs, so the field types set by the
     * matching constructor are a precondition of that branch.
     */
    override fun map(state: Any): Any = when (this.kind) {
        0 -> {
            val calendarState = state as TicketsCalendarState
            val application = context as Application
            // textFactory acts as the calendar's refresh handler: it feeds both the generic error
            // cell and the refresh action of the returned UI state.
            val refreshAction = textFactory as ActionFunction
            val scene = calendarState.scene
            // A scene other than loading, error or data throws; loading and error each yield a
            // one-cell list with the flag true, while the empty-dates case yields a one-cell list
            // with the flag false.
            val content: CalendarContent = when (scene) {
                is LoadingState -> CalendarCellsContent(true, ListFactory.single(CommonFullLoaderCell()))
                is ErrorState -> {
                    val error = scene.error as Throwable
                    // An ApiException carries its own title and body, shown as they are; any other
                    // throwable gets the generic error cell, whose retry uses refreshAction.
                    val errorCell: AdapterItem = if (error is ApiException) {
                        ApiErrorCell(ApiErrorUiModel(ViewTextHelpers.toTextModel(error.title), ViewTextHelpers.toTextModel(error.body)))
                    } else {
                        CommonFullErrorCell(
                            ErrorCellFactory.fromErrorState(scene, refreshAction),
                            ViewUtils.defaults
                        )
                    }
                    CalendarCellsContent(true, ListFactory.single(errorCell))
                }
                is DataState -> {
                    val data = scene.data as TicketsCalendarData
                    val config = data.config
                    // With no dates a single timeout card is built from the config texts, nullable
                    // ones falling back to an empty string; its two buttons fire imageFactory
                    // plainly and linkFactory with the configured link target.
                    if (data.dates.isEmpty()) {
                        val timeout = TimeoutUiModel(
                            ViewTextHelpers.toTextModel(config.calendarEmptyTitle ?: ""),
                            ViewTextHelpers.toTextModel(config.calendarEmptySubtitle ?: ""),
                            ViewTextHelpers.toTextModel(config.calendarEmptyText),
                            ViewTextHelpers.toTextModel(config.calendarEmptyDetails),
                            TicketButton(
                                ViewTextHelpers.toTextModel(config.calendarEmptyButtonLabel ?: ""),
                                ViewUtils.action(imageFactory as ActionFunction)
                            ),
                            TicketButton(
                                ViewTextHelpers.toTextModel(config.calendarEmptyLinkLabel ?: ""),
                                ViewUtils.actionWith(linkFactory as EventAdapter, config.calendarEmptyLinkTarget ?: "")
                            )
                        )
                        CalendarCellsContent(false, ListFactory.single(TicketsTimeoutItem(timeout)))
                    } else {
                        // One cell per date in list order; only the date whose index equals
                        // selectedIndex is marked selected, so an index outside the list selects
                        // none. Example: three dates and selectedIndex 1 give flags false, true,
                        // false.
                        val days = data.dates.mapIndexed { index, date ->
                            val dayText = (dayFormatter as SimpleDateFormat).format(date.timestamp)
                            val monthText = (monthFormatter as SimpleDateFormat).format(date.timestamp)
                            // The timestamp fills both the first and the sixth argument, and the
                            // click action carries the whole date object through eventFactory.
                            val day = CalendarDayUiModel(
                                date.timestamp,
                                StringValue(dayText),
                                StringValue(monthText),
                                date.status,
                                data.selectedIndex == index,
                                date.timestamp,
                                ViewUtils.actionWith(eventFactory as EventAdapter, date)
                            )
                            // Right and bottom spacing come from the same helper call on 5.0f,
                            // recomputed inside the loop for each date, leaving top and left at
                            // their defaults.
                            val bottom = com.bumptech.glide.UiHelpers.d(application, 5.0f).toInt()
                            val right = com.bumptech.glide.UiHelpers.d(application, 5.0f).toInt()
                            CalendarDayItem(day, SpaceItemDecoration(right = right, bottom = bottom))
                        }
                        CalendarDaysContent(days)
                    }
                }
                else -> throw NoWhenBranchException()
            }
            // The loading flag is derived from the scene through ViewUtils.anyLoading, separately
            // from the content chosen above, and the refresh action reuses textFactory.
            TicketsCalendarUiState(content, ViewUtils.anyLoading(scene), ViewUtils.action(refreshAction))
        }
        1 -> {
            val newsState = state as PlayerDetailsNewsState
            // linkFactory serves as retry for kind 1: it goes to the empty and error cells and is
            // also returned in the UI state.
            val retryAction = linkFactory as ActionFunction
            val scene = newsState.scene
            val pagination = newsState.pagination
            val status = pagination.status
            // The status ordinal picks the content: 0 an empty-state cell, 1 a loader, 2 an error
            // cell, and every other ordinal the mapped article list, which is empty when the
            // pagination holds no items.
            val cells: List<AdapterItem> = when (Ordinals.ordinal(status)) {
                0 -> ListFactory.single(
                    CommonFullEmptyCell(
                        ErrorCellFactory.empty(
                            "news",
                            ResourceText(R.string.common_content_no_data_general),
                            retryAction
                        )
                    )
                )
                1 -> ListFactory.single(CommonFullLoaderCell())
                2 -> {
                    // A null pagination error is replaced by a NullPointerException with a fixed
                    // message, so the error cell is still built from a throwable.
                    val error = pagination.error
                    ListFactory.single(
                        CommonFullErrorCell(
                            ErrorCellFactory.fromThrowable(
                                "playerNewsScene",
                                error ?: NullPointerException("Exception from PaginationState"),
                                retryAction
                            ),
                            ViewUtils.defaults
                        )
                    )
                }
                else -> pagination.items.mapIndexed { index, article ->
                    val media = (context as MediaUiMapper).map(
                        article,
                        ViewUtils.getDataOrNull(scene) as PlayerData?,
                        imageFactory as EventAdapter
                    )
                    // the first item gets its own spacing
                    val decoration = if (index == 0) monthFormatter as SpaceItemDecoration else dayFormatter as SpaceItemDecoration
                    // Each cell pairs the media model, built from the article, the scene data cast
                    // as nullable PlayerData and imageFactory as click handler, with one of the
                    // two decorations made in the first constructor.
                    MediaCell(media, decoration)
                }
            }
            // Loading is reported when status.ordinal equals 5 or the scene itself is loading;
            // either one suffices.
            val isLoading = status.ordinal == 5 || ViewUtils.anyLoading(scene)
            // eventFactory and textFactory are passed through unchanged as two further callbacks
            // of the news UI state.
            PlayerNewsUiState(cells, isLoading, eventFactory as ActionFunction, retryAction, textFactory as ActionFunction)
        }
        2 -> {
            val importState = state as TicketImportState
            val retryAction = linkFactory as ActionFunction
            val code = importState.code
            val scene = importState.scene
            val submitMode = importState.submitMode
            // submitMode drives three derived values: hasError only for ErrorMode, isSubmitting
            // only for LoadingMode and the popup only for SuccessMode, while NoneMode yields none
            // of them; any other mode throws NoWhenBranchException at each of these checks.
            val isError = submitMode is ErrorMode
            val hasError = when {
                isError -> true
                submitMode == NoneMode || submitMode == LoadingMode || submitMode is SuccessMode -> false
                else -> throw NoWhenBranchException()
            }
            val content: TicketImportContent
            // Only a data scene builds the form; loading and error scenes go to the cell list in
            // the else branch, and any other scene type throws on the next line.
            if (scene !is LoadingState && scene !is ErrorState) {
                if (scene !is DataState<*>) throw NoWhenBranchException()
                val config = scene.data as TicketConfigEntity
                val title = ViewTextHelpers.toTextModel(config.importTitle ?: "")
                val subtitle = ViewTextHelpers.toTextModel(config.importSubtitle ?: "")
                val description = ViewTextHelpers.toTextModel(config.importDescription)
                // In error mode the code title shows the mode's message, falling back to the
                // generic friendly-error resource when that message is null or empty; otherwise
                // the configured code title is used.
                val codeTitle = if (isError) {
                    val message = (submitMode as ErrorMode).message as String?
                    if (!message.isNullOrEmpty()) ViewTextHelpers.toTextModel(message)
                    else ResourceText(R.string.common_content_friendly_error)
                } else {
                    if (submitMode != NoneMode && submitMode != LoadingMode && submitMode !is SuccessMode) {
                        throw NoWhenBranchException()
                    }
                    ViewTextHelpers.toTextModel(config.importCodeTitle ?: "")
                }
                // hasError switches the title color and, below, the code text color to their error
                // variants together.
                val titleColor = ColorRef(
                    if (hasError) R.color.ticket_import_code_error_color
                    else R.color.ticket_import_code_title_color
                )
                val codeHint = ViewTextHelpers.toTextModel(config.importCodeHint ?: "")
                val codeText = ViewTextHelpers.toTextModel(code)
                val codeColor = ColorRef(
                    if (hasError) R.color.ticket_import_code_text_color_error
                    else R.color.ticket_import_code_text_color_default
                )
                // The submit button is enabled by length alone: "AB12C" (5 characters) is
                // incomplete and "AB12CD" (6) is complete; no check of the characters is made
                // here.
                val isCodeComplete = code.length >= 6
                val isSubmitting = when {
                    isError || submitMode == NoneMode || submitMode is SuccessMode -> false
                    submitMode == LoadingMode -> true
                    else -> throw NoWhenBranchException()
                }
                val submitButton = SubmitButton(
                    isCodeComplete,
                    isSubmitting,
                    ViewTextHelpers.toTextModel(config.importValidateLabel ?: ""),
                    ColorRef(R.color.ticket_import_validate_text_color),
                    eventFactory as ActionFunction
                )
                // The success popup text comes from the config and from the mode's message, empty
                // if null, and its two buttons fire textFactory and dayFormatter.
                val popup: SuccessPopup? = if (!isError && submitMode !is NoneMode && submitMode !is LoadingMode) {
                    if (submitMode !is SuccessMode) throw NoWhenBranchException()
                    SuccessPopup(
                        config.importSuccessTitle ?: "",
                        (submitMode.message as String?) ?: "",
                        TextFactory.button(
                            config.importSuccessPrimaryLabel ?: "",
                            ViewUtils.action(textFactory as ActionFunction)
                        ),
                        TextFactory.button(
                            config.importSuccessSecondaryLabel ?: "",
                            ViewUtils.action(dayFormatter as ActionFunction)
                        )
                    )
                } else {
                    null
                }
                // The form also receives imageFactory and monthFormatter as two more callbacks,
                // both cast to the types the third constructor stores for kind 2.
                content = TicketImportForm(
                    title,
                    subtitle,
                    description,
                    codeTitle,
                    titleColor,
                    codeHint,
                    codeText,
                    codeColor,
                    submitButton,
                    popup,
                    imageFactory as EventAdapter,
                    monthFormatter as ActionFunction
                )
            } else {
                // For a loading or error scene a debug log tagged mapSceneToCells goes through the
                // SceneCellMapper before the single cell is built.
                ViewUtils.logDebug(context as SceneCellMapper, "mapSceneToCells")
                val cells: List<AdapterItem> = when (scene) {
                    is LoadingState -> ListFactory.single(CommonFullLoaderCell())
                    is ErrorState -> ListFactory.single(
                        CommonFullErrorCell(
                            ErrorCellFactory.fromErrorState(scene, retryAction),
                            ViewUtils.defaults
                        )
                    )
                    is DataState<*> -> emptyList()
                    else -> throw NoWhenBranchException()
                }
                // The cell state carries the retry action and a loading flag derived from the
                // scene.
                content = ImportCellsState(cells, ViewUtils.anyLoading(scene), retryAction)
            }
            TicketImportUiState(content)
        }
        else -> {
            val transmitState = state as TicketTransmitState
            val retryAction = linkFactory as ActionFunction
            val code = transmitState.code
            val scene = transmitState.scene
            val error = transmitState.error
            // Any non-null error, whatever its type, turns on the error colors below.
            val hasError = error != null
            val content: TicketTransmitContent
            if (scene !is LoadingState && scene !is ErrorState) {
                if (scene !is DataState<*>) throw NoWhenBranchException()
                val data = scene.data as TicketTransmitEntity
                val config = data.config
                val ticket = data.ticket
                val event = data.event
                val title = ViewTextHelpers.toTextModel(config.transmitTitle ?: "")
                val subtitle = ViewTextHelpers.toTextModel(config.transmitSubtitle)
                val description = ViewTextHelpers.toTextModel(config.transmitDescription)
                val linkLabel = config.transmitLinkLabel ?: ""
                // The link label is wrapped twice: an underline span over its full length, then a
                // copy into a second SpannableString that keeps that span and adds an ActionSpan
                // firing textFactory, so the whole label is both underlined and clickable.
                val underlined = SpannableString(linkLabel)
                underlined.setSpan(EqualUnderlineSpan(), 0, linkLabel.length, 0)
                val linkAction = ViewUtils.action(textFactory as ActionFunction)
                val linkText = SpannableString(underlined)
                linkText.setSpan(ActionSpan(linkAction), 0, underlined.length, 0)
                val link = ViewTextHelpers.toTextModel(linkText)
                val linkColor = ColorRef(R.color.ticket_list_introduction_link_color)
                // InvalidCodeError uses the configured invalid-code message, ApiError its own
                // message or the configured fallback when that is null, and any other case,
                // including no error, the plain code title.
                val codeTitle = when (error) {
                    is InvalidCodeError -> ViewTextHelpers.toTextModel(config.transmitInvalidCodeMessage ?: "")
                    is ApiError -> {
                        val message = error.errorMessage
                        if (message != null) {
                            ViewTextHelpers.toTextModel(message)
                        } else {
                            ViewTextHelpers.toTextModel(config.transmitErrorFallback ?: "")
                        }
                    }
                    else -> ViewTextHelpers.toTextModel(config.transmitCodeTitle ?: "")
                }
                val titleColor = ColorRef(
                    if (hasError) R.color.ticket_import_code_error_color
                    else R.color.ticket_import_code_title_color
                )
                val codeHint = ViewTextHelpers.toTextModel(config.transmitCodeHint ?: "")
                val codeText = ViewTextHelpers.toTextModel(code)
                val codeColor = ColorRef(
                    if (hasError) R.color.ticket_import_code_text_color_error
                    else R.color.ticket_import_code_text_color_default
                )
                // Same six-character rule as the import form, but the submitting flag is read
                // straight from the state rather than derived from a mode.
                val isCodeComplete = code.length >= 6
                val isSubmitting = transmitState.isSubmitting
                val submitButton = SubmitButton(
                    isCodeComplete,
                    isSubmitting,
                    ViewTextHelpers.toTextModel(config.transmitValidateLabel ?: ""),
                    ColorRef(R.color.ticket_import_validate_text_color),
                    eventFactory as ActionFunction
                )
                val email = transmitState.email
                // The popup exists only once the state holds an email, and it carries the popup's
                // own loading flag plus dayFormatter as its callback.
                val popup: TransmitSuccessPopup? = if (email != null) {
                    TransmitSuccessPopup(
                        config.transmitSuccessTitle ?: "",
                        config.transmitSuccessText,
                        config.transmitSuccessEmailLabel ?: "",
                        email,
                        config.transmitSuccessPrimaryLabel ?: "",
                        config.transmitSuccessSecondaryLabel ?: "",
                        transmitState.isPopupLoading,
                        config.transmitSuccessFooter ?: "",
                        dayFormatter as ActionFunction
                    )
                } else {
                    null
                }
                val seating = com.bumptech.glide.TicketHelpers.x(ticket, com.bumptech.glide.TicketHelpers.a(event, ticket))
                val ticketTitle = ViewTextHelpers.toTextModel(ticket.title ?: "")
                val ticketLabel = ViewTextHelpers.toTextModel(com.bumptech.glide.AppHelpers.m(config, ticket, true) ?: "")
                val eventDate = data.event.date
                val locale = LocaleUtils.getLocale()
                // Built on each call in the app locale and pinned to GMT+0 like the calendar
                // formatters, rendering weekday, day, month name and four-digit year.
                val dateFormat = SimpleDateFormat("EEEE d MMMM yyyy", locale)
                dateFormat.timeZone = TimeZone.getTimeZone("GMT+0")
                val formattedDate = dateFormat.format(eventDate)
                val dateText = StringValue(formattedDate ?: "")
                // A missing venue becomes an empty string.
                val venueText = StringValue(data.event.venue ?: "")
                val seatId = ticket.details?.birth
                // The birth-date link exists only when the holder's birth date is known.
                val seatLink = if (seatId != null) {
                    // The value from details.birth is converted with toLong and passed, with the
                    // configured label, to a LabeledAction using the DateLabelFormatter that kind
                    // 3 stores in monthFormatter.
                    val id = seatId.toLong()
                    ActionLink(LabeledAction(config.seatLinkLabel ?: "", id, monthFormatter as DateLabelFormatter))
                } else {
                    null
                }
                // Stays null when the ticket is not transferable; otherwise it holds the
                // configured label, empty if none.
                val transferableText = ticket.takeIf { it.transferable }?.let {
                    ViewTextHelpers.toTextModel(config.transferableLabel ?: "")
                }
                content = TicketTransmitForm(
                    title,
                    subtitle,
                    description,
                    link,
                    linkColor,
                    codeTitle,
                    titleColor,
                    codeHint,
                    codeText,
                    codeColor,
                    submitButton,
                    popup,
                    ticketTitle,
                    seatLink,
                    ticketLabel,
                    venueText,
                    dateText,
                    seating,
                    transferableText,
                    imageFactory as EventAdapter
                )
            } else {
                // Same fallback as the import branch: a loader or an error cell with retry,
                // wrapped in ListCellsState with a loading flag from the scene.
                ViewUtils.logDebug(context as SceneCellMapper, "mapSceneToCells")
                val cells: List<AdapterItem> = when (scene) {
                    is LoadingState -> ListFactory.single(CommonFullLoaderCell())
                    is ErrorState -> ListFactory.single(
                        CommonFullErrorCell(
                            ErrorCellFactory.fromErrorState(scene, retryAction),
                            ViewUtils.defaults
                        )
                    )
                    is DataState<*> -> emptyList()
                    else -> throw NoWhenBranchException()
                }
                content = ListCellsState(cells, ViewUtils.anyLoading(scene), retryAction)
            }
            TicketTransmitUIState(content)
        }
    }
}
