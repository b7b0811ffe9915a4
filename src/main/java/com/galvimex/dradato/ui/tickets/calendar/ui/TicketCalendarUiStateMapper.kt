/*
 * Turns a TicketsCalendarState into the screen's TicketsCalendarUiState. mapFrom switches on the
 * scene. A success with no dates gives an empty-state cell built from the config, and a success
 * with dates gives one tab cell per date. An error gives a timeout cell or a generic error cell,
 * and loading gives a loading cell. The click lambdas built in the constructor each forward a
 * TicketsCalendarInput to the input consumer, so user actions come back as inputs rather than
 * being handled here.
 */
package com.galvimex.dradato.ui.tickets.calendar.ui

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import cell.CellItem
import com.galvimex.dradato.ui.tickets.base.TicketsTimeoutException
import com.galvimex.dradato.ui.tickets.base.ui.TicketsTimeoutErrorCell
import com.galvimex.dradato.ui.tickets.base.ui.TicketsTimeoutUi
import com.galvimex.dradato.ui.tickets.calendar.feature.TicketsCalendarInput
import com.galvimex.dradato.ui.tickets.calendar.feature.TicketsCalendarState
import mvi.InputConsumer
import mvi.UiMapper
import decoration.PaddingDecoration
import domain.TicketDate
import extensions.ClickListeners
import extensions.isLoading
import extensions.noArg
import extensions.withArg
import java.text.SimpleDateFormat
import java.util.TimeZone
import mapper.BaseSceneMapper
import mapper.ErrorUiMapper
import model.ClickAction
import model.LocalizedText
import app.model6.StringValue
import model.Scene
import model.wrap
import utils.AppLocales
import com.galvimex.kotlin.extensions.dpToPx

class TicketCalendarUiStateMapper(
    private val baseSceneMapper: BaseSceneMapper,
    private val app: Application,
    inputConsumer: InputConsumer<TicketsCalendarInput>,
    private val errorUIMapper: ErrorUiMapper
) : UiMapper<TicketsCalendarState, TicketsCalendarUiState> {

    private val onOpenWebsiteClick: (String) -> Unit = { inputConsumer.consume(TicketsCalendarInput.Ui.OpenWebsite(it)) }
    private val importTicketsClick: () -> Unit = { inputConsumer.consume(TicketsCalendarInput.Ui.ImportTickets) }
    private val onSelectDate: (TicketDate) -> Unit = { inputConsumer.consume(TicketsCalendarInput.Ui.OnDateSelected(it)) }
    private val refreshListener: () -> Unit = { inputConsumer.consume(TicketsCalendarInput.Ui.LoadContent) }

    /**
     * Both formats use UTC rather than the device zone, so an instant at 00:00 UTC prints the same
     * day everywhere; in the device zone it would print as the previous day on a device west of
     * UTC.
     */
    private val dayFormat = SimpleDateFormat("dd", AppLocales.primary()).apply {
        timeZone = TimeZone.getTimeZone("GMT+0")
    }

    private val monthFormat = SimpleDateFormat("MMM", AppLocales.primary()).apply {
        timeZone = TimeZone.getTimeZone("GMT+0")
    }

    override fun mapFrom(state: TicketsCalendarState): TicketsCalendarUiState {
        val scene = state.scene
        val uiContent = when (scene) {
            is Scene.Success -> {
                // An empty date list shows the config's texts and two actions: import tickets, or
                // open the configured website URL.
                if (scene.data.dates.isEmpty()) {
                    with(scene.data.config) {
                        val mappedDates = TicketsCalendarEmptyUI(
                            title = StringValue(title),
                            subTitle = StringValue(description),
                            text1 = StringValue(richTitle),
                            text2 = StringValue(richDescription),
                            importTicket = ClickAction(
                                title = StringValue(importButtonText),
                                onClickListener = importTicketsClick.noArg()
                            ),
                            website = ClickAction(
                                title = StringValue(websiteButtonText),
                                onClickListener = withArg(websiteUrl, onOpenWebsiteClick)
                            )
                        )
                        // Not loading: the empty state is a final result shown as a single cell.
                        TicketCalendarContentUiState.State(isLoading = false, stateCells = listOf(TicketsEmptyCalendarCell(mappedDates)))
                    }
                } else {
                    // Only the tab whose position equals selectedIndex is marked selected; for
                    // example, selectedIndex 2 highlights the third tab, and an index outside the
                    // list highlights none.
                    val mappedDates = scene.data.dates.mapIndexed { index, it ->
                        val uiData = TicketDateUi(
                            id = it.date.time,
                            day = StringValue(dayFormat.format(it.date)),
                            month = StringValue(monthFormat.format(it.date)),
                            status = it.status,
                            isSelected = scene.data.selectedIndex == index,
                            date = it.date,
                            clickHandler = { onSelectDate(it) }
                        )
                        // The 5dp padding on each side is converted to pixels with the
                        // application's display density.
                        TicketDateCell(
                            data = uiData,
                            decoration = PaddingDecoration(
                                paddingHorizontal = app.dpToPx(5f).toInt(),
                                paddingVertical = app.dpToPx(5f).toInt()
                            )
                        )
                    }
                    TicketCalendarContentUiState.Content(tabs = mappedDates)
                }
            }

            is Scene.Error -> {
                val stateCells = listOf<CellItem<out Any, out RecyclerView.ViewHolder>>(
                    if (scene.error is TicketsTimeoutException) {
                        val errorUi = with(scene.error) { TicketsTimeoutUi(title.wrap(), description.wrap()) }
                        TicketsTimeoutErrorCell(errorUi)
                    } else {
                        baseSceneMapper.withErrorCell(
                            errorUiData = errorUIMapper.map(scene, refreshListener),
                            onClickListenerData = ClickListeners.empty()
                        )
                    }
                )
                TicketCalendarContentUiState.State(isLoading = true, stateCells = stateCells)
            }

            is Scene.Loading -> TicketCalendarContentUiState.State(
                isLoading = true,
                stateCells = listOf(baseSceneMapper.loadingCell())
            )
        }
        // isRefreshing follows the scene's loading state, separate from the content's own
        // isLoading flag; the refresh handler dispatches LoadContent.
        return TicketsCalendarUiState(
            state = uiContent,
            isRefreshing = state.scene.isLoading(),
            clickHandler = { refreshListener() }
        )
    }
}
