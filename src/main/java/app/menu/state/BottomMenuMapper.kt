/*
 * Turns the bottom-menu store state into a list of BottomMenuUI cells, one per menu item. Whether
 * an item's type equals selectedItem decides its icon variant and text color. The MATCHES item
 * gets a bubble when the live-matches scene reports more than zero live matches. A click runs from
 * the cell's onClick through stateReducer and inputAction to inputConsumer.send, carrying the
 * clicked cell.
 */
package app.menu.state

import app.core.ViewUtils

import app.model6.Cell
import app.model6.ColorRef
import app.model6.ErrorMessage
import app.model6.IconRef

import com.galvimex.androlandgarros.R

import live.LiveMatchesData

import menu.BottomMenuType

import runtime.EventSender
import runtime.StateMapper

/**
 * select takes the store state as it is. map builds one cell per menu item and keeps the
 * menu's order.
 */
class BottomMenuMapper(inputConsumer: EventSender) : StateMapper<BottomMenuState, BottomMenuUiState> {

    /**
     * The cast throws ClassCastException for any other state type, so callers must pass a
     * BottomMenuState.
     */
    override fun select(state: Any) = state as BottomMenuState

    override fun map(state: BottomMenuState) = BottomMenuUiState(
        ArrayList(state.menu
            .map { item ->
                val selected = state.selectedItem == item.type
                // None of these whens has an else branch, so adding a BottomMenuType value will
                // not compile until each one handles it.
                val hasBubble = when (item.type) {
                    BottomMenuType.HOME,
                    BottomMenuType.NEWS,
                    BottomMenuType.DRAWS -> false
                    // Missing scene data gives a count of 0, so no bubble; a count of 2 gives
                    // true. Non-null data of another type makes the cast throw.
                    BottomMenuType.MATCHES -> ((ViewUtils.getDataOrNull(state.liveMatchesScene) as LiveMatchesData?)?.liveMatchCount
                        ?: 0) > 0
                    BottomMenuType.SCHEDULE -> false
                }
                // Every cell gets the same stateReducer, so the cell passed back by onClick is
                // what tells the receiver which item was clicked.
                BottomMenuUI(
                    isSelected = selected,
                    type = item.type,
                    hasBubble = hasBubble,
                    text = ErrorMessage(
                        when (item.type) {
                            // The label is wrapped in ErrorMessage, while contentDescription below
                            // stays a raw resource id.
                            BottomMenuType.HOME -> R.string.tab_bar_home
                            BottomMenuType.NEWS -> R.string.tab_bar_news
                            BottomMenuType.MATCHES -> R.string.tab_bar_matches
                            BottomMenuType.SCHEDULE -> R.string.tab_bar_schedule
                            BottomMenuType.DRAWS -> R.string.tab_bar_draws
                        }
                    ),
                    icon = IconRef(
                        when (item.type) {
                            // Each type has a selected and an unselected drawable, chosen by the
                            // same flag that sets textColor.
                            BottomMenuType.HOME -> {
                                if (selected) R.drawable.bottom_menu_ic_home_selected
                                else R.drawable.bottom_menu_ic_home_unselected
                            }
                            BottomMenuType.NEWS -> {
                                if (selected) R.drawable.bottom_menu_ic_news_selected
                                else R.drawable.bottom_menu_ic_news_unselected
                            }
                            BottomMenuType.MATCHES -> {
                                if (selected) R.drawable.bottom_menu_ic_matches_selected
                                else R.drawable.bottom_menu_ic_matches_unselected
                            }
                            BottomMenuType.SCHEDULE -> {
                                if (selected) R.drawable.bottom_menu_ic_schedule_selected
                                else R.drawable.bottom_menu_ic_schedule_unselected
                            }
                            BottomMenuType.DRAWS -> {
                                if (selected) R.drawable.bottom_menu_ic_draws_selected
                                else R.drawable.bottom_menu_ic_draws_unselected
                            }
                        }
                    ),
                    textColor = ColorRef(
                        if (selected) R.color.bottom_menu_text_color_selected
                        else R.color.bottom_menu_text_color_unselected
                    ),
                    contentDescription = when (item.type) {
                        BottomMenuType.HOME -> R.string.AriaLabeltab_bar_home
                        BottomMenuType.NEWS -> R.string.AriaLabeltab_bar_news
                        BottomMenuType.MATCHES -> R.string.AriaLabeltab_bar_matches
                        BottomMenuType.SCHEDULE -> R.string.AriaLabeltab_bar_schedule
                        BottomMenuType.DRAWS -> R.string.AriaLabeltab_bar_draws
                    },
                    onClicked = stateReducer
                )
            }))

    /**
     * Forwards a clicked cell straight to the EventSender given to the constructor.
     */
    val inputAction = { action: Cell -> inputConsumer.send(action) }
    /**
     * This is read only inside map, which runs after construction, so it is already set by
     * then.
     */
    val stateReducer: (Cell) -> Unit = { action -> inputAction(action) }

}
