/*
 * Turns a TicketListState into a TicketListUiState made of a cell list, a refreshing flag, a
 * refresh handler and an optional import action. When the scene holds content, the cells are one
 * introduction cell followed, for each session, by a title cell and then either a quota-exceeded
 * block or one cell per ticket. When the scene holds an error, they are a dedicated timeout cell
 * or a generic error cell whose retry triggers a reload. Each click in the produced cells is sent
 * back as a TicketListInput through the consumer given at construction.
 */
package com.galvimex.dradato.ui.tickets.list.ui

import android.app.Application
import android.content.Context
import android.text.Html
import com.galvimex.dradato.ui.tickets.formatBirthDate
import com.galvimex.dradato.ui.tickets.getTicketBeneficiaryIdentity
import com.galvimex.dradato.ui.tickets.underline
import com.galvimex.dradato.ui.tickets.base.TicketsTimeoutException
import com.galvimex.dradato.ui.tickets.base.ui.TicketsTimeoutErrorCell
import com.galvimex.dradato.ui.tickets.base.ui.TicketsTimeoutUi
import com.galvimex.dradato.ui.tickets.list.feature.TicketListData
import com.galvimex.dradato.ui.tickets.list.feature.TicketListInput
import com.galvimex.dradato.ui.tickets.list.feature.TicketListState
import com.galvimex.dradato.ui.tickets.list.ui.cell.TicketCell
import com.galvimex.dradato.ui.tickets.list.ui.cell.TicketExceededCell
import com.galvimex.dradato.ui.tickets.list.ui.cell.TicketIntroductionCell
import com.galvimex.dradato.ui.tickets.list.ui.cell.TicketSessionTitleCell
import ticketing.TicketConfig
import ticketing.TicketItem
import ticketing.TicketSession
import com.galvimex.kotlin.extensions.dpToPx
import model.Scene
import uimodel.ClickAction
import uimodel.LocalizedText
import app.model6.StringValue
import uimodel.toContextualText
import app.ui.text.toTextModel as toText
import mvi.InputConsumer
import mvi.UiMapper
import uikit.clickListener
import uikit.errorDecoration
import uikit.formatDateText
import uikit.isLoading
import uikit.itemClickListener
import scenemapper.BaseSceneMapper
import scenemapper.ErrorUiMapper
import java.util.Date
import r7.CellItem
import decoration.PaddingDecoration

internal class TicketListUiStateMapper(
    private val baseSceneMapper: BaseSceneMapper,
    inputConsumer: InputConsumer<TicketListInput>,
    app: Application,
    private val errorUIMapper: ErrorUiMapper
) : UiMapper<TicketListState, TicketListUiState> {

    /**
     * Listeners are built once and shared by every cell; each one only forwards a fixed input, and
     * the per-item ones receive the config or ticket handed to itemClickListener with them.
     */
    private val importTicketsClick: () -> Unit = { inputConsumer.consume(TicketListInput.Ui.ImportTicketsClick) }
    private val onOpenKnowMoreClick: (TicketConfig) -> Unit = { config -> inputConsumer.consume(TicketListInput.Ui.OpenKnowMore(config)) }
    private val refreshListener: () -> Unit = { inputConsumer.consume(TicketListInput.Ui.LoadContent) }
    private val transfer: (TicketItem) -> Unit = { ticket -> inputConsumer.consume(TicketListInput.Ui.TransferTicket(ticket)) }
    private val display: (TicketItem) -> Unit = { ticket -> inputConsumer.consume(TicketListInput.Ui.OpenTicket(ticket)) }

    /**
     * Converted from dp to whole pixels once. The small margin pads the introduction on every side
     * and the top of other cells, while the large margin insets session content horizontally.
     */
    private val smallMargin = app.dpToPx(10f).toInt()
    private val largeMargin = app.dpToPx(20f).toInt()

    /**
     * Handed to formatDateText so the birth date is formatted later with the Context it is
     * rendered in.
     */
    private val birthdayFormatter: (context: Context, birthdayLabel: String, date: Date) -> String =
        { context, birthdayLabel, date -> context.formatBirthDate(birthdayLabel, date) }

    /**
     * Uses a constant id because the list holds exactly one introduction cell.
     */
    private fun createIntroductionCell(config: TicketConfig) =
        TicketIntroductionCell(
            TicketListUiItem.Introduction(
                id = INTRODUCTION_ID,
                text = StringValue(config.introduction),
                knowMore = ClickAction(
                    StringValue(config.knowMore.underline()),
                    itemClickListener(config, onOpenKnowMoreClick)
                )
            ),
            PaddingDecoration(top = smallMargin, start = smallMargin, end = smallMargin)
        )

    /**
     * Html.fromHtml lets markup in the session message render as styled text. The id is the
     * session id, which is also used by that session's title cell.
     */
    private fun createQuotaExceededCell(
        session: TicketSession,
        config: TicketConfig
    ) =
        TicketExceededCell(
            TicketListUiItem.ExceededBlock(
                id = session.id,
                title = StringValue(config.quotaExceededTitle),
                description = StringValue(Html.fromHtml(session.quotaExceededMessage))
            ),
            PaddingDecoration(top = smallMargin, start = largeMargin, end = largeMargin)
        )

    private fun createSessionTitleCell(
        session: TicketSession,
        config: TicketConfig
    ) = TicketSessionTitleCell(
        TicketListUiItem.Title(
            id = session.id,
            title = StringValue(session.title),
            subTitle = formatSessionSubtitle(session, config)?.let { StringValue(it) }
        )
    )

    /**
     * The counter is 1-based and uses the session's declared quantity, not the list size: index 0
     * with quantity 3 gives "1/3". The birth row is null when the ticket has no birth date.
     */
    private fun createTicketCell(
        ticket: TicketItem,
        config: TicketConfig,
        quantityForSession: Int,
        ticketIndex: Int
    ) = TicketCell(
        TicketListUiItem.Ticket(
            id = ticket.id,
            counter = "${ticketIndex + 1}/$quantityForSession".toText(),
            owner = config.getTicketBeneficiaryIdentity(ticket).toText(),
            birth = ticket.birthDate?.let {
                formatDateText(config.birthdayLabel, it, birthdayFormatter).toContextualText()
            },
            court = ticket.code.toText(),
            transfer = ClickAction(config.transferLabel.toText(), itemClickListener(ticket, transfer)),
            open = ClickAction(config.displayLabel.toText(), itemClickListener(ticket, display))
        ),
        PaddingDecoration(top = smallMargin, start = largeMargin, end = largeMargin)
    )

    /**
     * Returns null for exceeded sessions and for quantities of zero or less. Quantity 1 gives "1 "
     * plus the singular label, and quantity 4 gives "4 " plus the plural label.
     */
    private fun formatSessionSubtitle(session: TicketSession, config: TicketConfig) =
        when {
            session.isQuotaExceeded -> null
            session.quantity == 1 -> session.quantity.toString() + " " + config.ticketSingular
            session.quantity > 1 -> session.quantity.toString() + " " + config.ticketPlural
            else -> null
        }

    /**
     * The let only gives the function an expression body; the result is the TicketListUiState
     * built at the end.
     */
    override fun mapFrom(state: TicketListState) = let {
        // mapScene chooses between the error lambda and the content lambda based on the scene's
        // state.
        val scene = baseSceneMapper.mapScene<TicketListData>(
            state.scene,
            errorScene = {
                when (val error = it.value) {
                    is TicketsTimeoutException -> listOf(
                            TicketsTimeoutErrorCell(
                                TicketsTimeoutUi(
                                    title = error.title.toText(),
                                    message = error.description.toText()
                                )
                            )
                    )

                    else -> listOf(
                            baseSceneMapper.mapError(
                                errorUIMapper.map(it, refreshListener),
                                decoration = errorDecoration()
                            )
                    )
                }
            },
            contentScene = {
                val data = it.value
                val config = data.config

                ArrayList<CellItem<Any, *>>().apply {
                    // The introduction is always the first cell of loaded content.
                    add(createIntroductionCell(config))

                    for (session in data.data) {
                        add(createSessionTitleCell(session, config))
                        // An exceeded session shows only its warning block; its tickets are not
                        // listed even if present.
                        if (session.isQuotaExceeded) {
                            add(createQuotaExceededCell(session, config))
                        } else {
                            session.tickets.withIndex().forEach { (index, ticket) ->
                                add(createTicketCell(ticket, config, session.quantity, index))
                            }
                        }
                    }
                }
            }
        )

        // The import action exists only for Success, because its label comes from the loaded
        // config. Error and Loading yield null.
        TicketListUiState(
            cells = scene,
            isRefreshing = isLoading(state.scene),
            refreshHandler = { refreshListener() },
            `import` = when (val sceneState = state.scene) {
                is Scene.Success ->
                    ClickAction(
                        StringValue(sceneState.value.config.importTicketsLabel),
                        clickListener(importTicketsClick)
                    )
                is Scene.Error, is Scene.Loading -> null
            }
        )
    }

    companion object {
        private const val INTRODUCTION_ID = "INTRODUCTION_ID"
    }
}
