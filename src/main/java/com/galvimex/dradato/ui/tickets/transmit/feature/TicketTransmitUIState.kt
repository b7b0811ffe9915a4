/*
 * Describes the ticket transmit screen as one wrapper around a sealed Content, which is either a
 * refreshable list of cells or a form with ticket details, an email field, a validate button and
 * an optional success popup. Callbacks are passed in as lambdas and exposed through methods, so
 * the view calls back into whoever built the state.
 */
package com.galvimex.dradato.ui.tickets.transmit.feature

import androidx.recyclerview.widget.RecyclerView
import bd.CellItem
import com.galvimex.dradato.ui.tickets.details.ui.SeatingInfoUI
import t7.ButtonUI
import t7.ColorUI
import t7.LocalizedText
import t7.RefreshListener

data class TicketTransmitUIState(val content: Content) {

    /**
     * Texts and code color of the popup held in Content.successPopup, which is null when there is
     * no popup.
     */
    data class SuccessPopup(
        val title: LocalizedText,
        val description: LocalizedText,
        val code: LocalizedText,
        val codeDescription: LocalizedText,
        val codeColorUI: ColorUI,
        val button: LocalizedText
    )

    sealed interface Content {

        /**
         * Variant that draws the screen as a list of cells and supports refresh.
         */
        data class State(
            val stateCells: List<CellItem<out Any, out RecyclerView.ViewHolder>>,
            override val isRefreshing: Boolean,
            private val _onRefresh: () -> Unit
        ) : TicketTransmitUIState.Content, RefreshListener {

            /**
             * Forwards the RefreshListener call to the lambda supplied by the state's creator.
             */
            override fun onRefresh() {
                _onRefresh()
            }
        }

        /**
         * This class has the same name as the outer sealed interface, so its supertype has to be
         * written as TicketTransmitUIState.Content.
         */
        data class Content(
            val title: LocalizedText,
            val subtitle: LocalizedText,
            val description: LocalizedText,
            val knowMoreLabel: LocalizedText?,
            val knowMoreLabelColorUI: ColorUI,
            val emailTitle: LocalizedText,
            val emailTitleColor: ColorUI,
            val emailHint: LocalizedText,
            val emailValue: LocalizedText,
            val emailValueColor: ColorUI,
            val validateButton: ButtonUI,
            val successPopup: SuccessPopup?,
            val courtName: LocalizedText,
            val birthDay: LocalizedText?,
            val owner: LocalizedText,
            val name: LocalizedText,
            val date: LocalizedText,
            val seatingInfo: SeatingInfoUI,
            val transmitProgress: LocalizedText?,
            private val _onEmailChanged: (String) -> Unit
        ) : TicketTransmitUIState.Content {

            /**
             * Passes each edited email to the creator's lambda. Since emailValue is a val, it only
             * changes when a new state is built.
             */
            fun onEmailChanged(email: String) = _onEmailChanged(email)

        }
    }

}
