/*
 * Turns a ticket list scene into the flat list of adapter cells the ticket screen shows.
 * TicketListMapper builds two SceneMapper instances on each map call and invokes the one matching
 * the scene type, so each instance casts its scene without checking. An error scene becomes
 * exactly one cell. A data scene becomes an introduction cell, then for each session a title cell
 * followed by either one quota-exceeded warning or one cell per ticket. Click handlers and sizes
 * are read from the TicketListMapper passed in, which owns the input-consumer actions and the
 * margin and spacing values.
 */
package app.tickets5

import android.text.Html
import android.text.SpannableString
import app.adapter.AdapterItem
import app.cells.CommonFullErrorCell
import app.core.DoubleParamContextHandlerImpl
import app.core.ViewUtils
import app.decoration.SpaceItemDecoration
import app.errors.ApiException
import app.model6.ColorRef
import app.model6.ContextDelegate
import app.model6.DataState
import app.model6.ErrorState
import app.model6.StringValue
import app.model6.TextCell
import app.scene.ErrorCellFactory
import app.span.EqualUnderlineSpan
import app.ticket.TicketStatus
import app.tickets4.TicketListData
import app.ui.text.toTextModel
import com.galvimex.androlandgarros.R
import tickets.TicketsTimeoutItem
import tickets.TimeoutUiModel
import tickets.ui.TicketCell
import tickets.ui.TicketExceededCell
import tickets.ui.TicketIntroductionCell
import tickets.ui.TicketSessionTitleCell

/**
 * Maps a ticket list scene to its cells: [mode] 0 maps an error scene, any other value a data scene.
 */
internal class SceneMapper(
    private val mapper: TicketListMapper,
    private val mode: Int,
) : (Any?) -> Any? {

    /**
     * The result is typed Any? to fit the function type, and TicketListMapper casts it back to
     * List<*>. A scene of the wrong kind for the mode fails with ClassCastException at the first
     * cast.
     */
    override fun invoke(scene: Any?): Any? {
        return when (mode) {
            0 -> {
                val errorScene = scene as ErrorState
                // The error payload must be a Throwable, or this cast throws.
                val errorData = errorScene.error as Throwable
                // An ApiException is shown as a timeout item built from its own title and message.
                // Any other Throwable goes through the shared error cell factory.
                val cell: AdapterItem = if (errorData is ApiException) {
                    TicketsTimeoutItem(
                        TimeoutUiModel(
                            errorData.title.toTextModel(),
                            errorData.message.toTextModel(),
                        ),
                    )
                } else {
                    // cellBuilder3 is the same action TicketListMapper wraps as the refresh
                    // handler, so the error cell's action and pull-to-refresh lead to one shared
                    // action.
                    val error = ErrorCellFactory.errorCellFromScene(
                        errorScene,
                        mapper.cellBuilder3,
                    )
                    CommonFullErrorCell(
                        error,
                        ViewUtils.defaults,
                    )
                }
                listOf(cell)
            }

            else -> {
                // Data scenes must carry TicketListData. Its config supplies every label and
                // format used below.
                val dataScene = scene as DataState<*>
                val state = dataScene.data as TicketListData
                val config = state.config
                val list = ArrayList<Any>()

                // A null import link text becomes an empty string, so the underline span then
                // covers the zero-length range 0 to 0.
                val condition = config.importLinkText.orEmpty()
                val importLink = SpannableString(condition)
                // The span runs from the first to the last character, so a 10-character text is
                // underlined from 0 to 10.
                importLink.setSpan(EqualUnderlineSpan(), 0, condition.length, 0)

                val importTicketTitle = StringValue(config.importTitle)
                // The link's tap handler receives the whole config as its parameter through
                // cellBuilder2.
                val textCell = TextCell(
                    StringValue(importLink),
                    ViewUtils.createSingleParamHandler(mapper.cellBuilder2, config),
                )
                // The introduction cell is always first, even when there are no sessions. Its
                // decoration uses margin in the slots where the per-session cells use spacing.
                list.add(
                    TicketIntroductionCell(
                        IntroductionBlock(
                            importTicketTitle,
                            textCell,
                        ),
                        SpaceItemDecoration(
                            mapper.margin,
                            0,
                            mapper.margin,
                            mapper.margin,
                            2,
                        ),
                    ),
                )

                // Sessions keep the order of state.tickets, and each one adds its title cell
                // before its content.
                for (session in state.tickets) {
                    val sessionId = session.id
                    val quotaOverflow = session.quotaOverflow
                    val ticketCount = session.ticketCount
                    val sessionName = session.sessionName
                    val sessionSummary = sessionName.orEmpty().toTextModel()
                    // A null ticket count is treated as 0, which leads to no subtitle.
                    val ticketNumber = ticketCount ?: 0

                    // Worked cases: overflow gives null whatever the count; a count of 1 gives "1
                    // " plus ticketLabel; a count of 3 gives "3 " plus ticketsLabel; 0 or below
                    // gives null. A null label still leaves the number and a trailing space.
                    val subtitle = when {
                        quotaOverflow -> null
                        ticketNumber == 1 -> {
                            "$ticketNumber ${config.ticketLabel.orEmpty()}"
                        }

                        ticketNumber > 1 -> {
                            "$ticketNumber ${config.ticketsLabel.orEmpty()}"
                        }

                        else -> null
                    }

                    // A null subtitle stays null, so the title cell then carries no subtitle text.
                    val sessionSubtitle = subtitle?.toTextModel()

                    list.add(
                        TicketSessionTitleCell(
                            Title(
                                id = sessionId,
                                title = sessionSummary,
                                subTitle = sessionSubtitle,
                            ),
                        ),
                    )
                    // When the quota is exceeded, the warning takes the place of the ticket cells,
                    // and the session's tickets are not mapped at all.
                    if (quotaOverflow) {
                        // quotaDescription is parsed as HTML, so markup in it renders as styled
                        // text. The title comes from config and is the same for every session.
                        val warning = ExceededBlock(
                            id = session.id,
                            title = StringValue(config.quotaExceededTitle.orEmpty()),
                            description = StringValue(Html.fromHtml(session.quotaDescription)),
                        )
                        list.add(
                            TicketExceededCell(
                                warning,
                                SpaceItemDecoration(
                                    mapper.margin,
                                    0,
                                    mapper.spacing,
                                    mapper.spacing,
                                    2,
                                ),
                            ),
                        )
                    } else {
                        // The counter's denominator comes from ticketCount, defaulting to 0, while
                        // the numerator walks session.tickets from 1. With ticketCount 3, the
                        // second ticket reads "2/3".
                        val count = ticketCount ?: 0
                        // A null ticket list adds no ticket cells for the session.
                        session.tickets?.forEachIndexed { index, ticket ->
                            val gates = ticket.accessGates.orEmpty()
                            // Names are joined with a comma and no space, so gates A and B give
                            // "A,B".
                            val gatesName = gates.joinToString(separator = ",")

                            // This when lists every status with no else branch, so a new status
                            // needs its own branch here. NORMAL and UNKNOWN show no status
                            // text, only NOT_ASSIGNED shows the icon, and only SCANNED uses the default
                            // colour.
                            val (status, statusColor, showStatusIcon) = when (ticket.status) {
                                TicketStatus.SCANNED -> {
                                    Triple(
                                        config.bookedStatusLabel.orEmpty(),
                                        ColorRef(R.color.ticket_cell_status_text_color_default),
                                        false,
                                    )
                                }

                                TicketStatus.IN_PROGRESS -> {
                                    Triple(
                                        config.attributedStatusLabel.orEmpty(),
                                        ColorRef(R.color.ticket_cell_status_text_color_highlighted),
                                        false,
                                    )
                                }

                                TicketStatus.NORMAL -> {
                                    Triple(
                                        null,
                                        ColorRef(R.color.ticket_cell_status_text_color_highlighted),
                                        false,
                                    )
                                }

                                TicketStatus.NOT_ASSIGNED -> {
                                    Triple(
                                        config.expiredStatusLabel.orEmpty(),
                                        ColorRef(R.color.ticket_cell_status_text_color_highlighted),
                                        true,
                                    )
                                }

                                TicketStatus.UNKNOWN -> {
                                    Triple(
                                        null,
                                        ColorRef(R.color.ticket_cell_status_text_color_highlighted),
                                        false,
                                    )
                                }
                            }

                            // build ticket
                            val cell = Ticket(
                                id = ticket.id,
                                counter = "${index.inc()}/$count".toTextModel(),
                                owner = com.bumptech.glide.AppHelpers.m(config, ticket, false)?.toTextModel(),
                                showStatusIcon = showStatusIcon,
                                status = status?.toTextModel(),
                                statusColor = statusColor,
                                courtName = ticket.courtName?.toTextModel(),
                                openingTime = ticket.openingDate?.let { openingDate ->
                                    ContextDelegate(
                                        DoubleParamContextHandlerImpl(
                                            config.openingTimeFormat,
                                            openingDate.toLong(),
                                            mapper.delegate,
                                        ),
                                    )
                                },
                                accessGate = when {
                                    // One gate uses the singular label, so label "Gate" with ["A"]
                                    // gives "Gate A". Two or more gates use the plural label
                                    // followed by "A,B". An empty list gives a null accessGate.
                                    gates.size == 1 -> "${config.accessGateLabel.orEmpty()} $gatesName"
                                    gates.size > 1 -> "${config.accessGatesLabel.orEmpty()} $gatesName"
                                    else -> null
                                }?.toTextModel(),
                                _open = ViewUtils.createSingleParamHandler(
                                    mapper.cellBuilder4,
                                    ticket,
                                ),
                            )
                            // Each ticket cell uses spacing in the same slots as the exceeded
                            // cell, while the introduction cell uses margin there.
                            list.add(
                                TicketCell(
                                    cell,
                                    SpaceItemDecoration(
                                        mapper.margin,
                                        0,
                                        mapper.spacing,
                                        mapper.spacing,
                                        2,
                                    ),
                                ),
                            )
                        }
                    }
                }
                // The list is returned untyped. The caller relies on it being a List.
                list
            }
        }
    }
}
