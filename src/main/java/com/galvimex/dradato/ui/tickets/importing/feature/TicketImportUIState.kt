/*
 * Models the ticket-import-by-code screen as one Content that is either an editable Form or a
 * refreshable list of cells. Callbacks are kept as private lambdas and reached only through
 * methods, so the view calls onCodeChanged, onSuccessPopupClosed or onRefresh without seeing them.
 */
package com.galvimex.dradato.ui.tickets.importing.feature

import androidx.recyclerview.widget.RecyclerView
import cells.CellItem
import uikit.ButtonUI
import uikit.ClickAction
import uikit.ColorUI
import uikit.LocalizedText
import uikit.RefreshListener

data class TicketImportUIState(
    val content: Content
) {

    sealed interface Content {

        /**
         * Data-class equality includes the private lambdas, so two Forms built with new lambda
         * instances are unequal even when every shown field matches.
         */
        data class Form(
            val title: LocalizedText,
            val subtitle: LocalizedText,
            val description: LocalizedText,
            val codeTitle: LocalizedText,
            val codeTitleColor: ColorUI,
            val codeHint: LocalizedText,
            val codeValue: LocalizedText,
            val codeValueColor: ColorUI,
            val validateButton: ButtonUI,
            val successPopup: SuccessPopup?,
            private val _onCodeChanged: (String) -> Unit,
            private val _onSuccessPopupClosed: () -> Unit
        ) : Content {

            fun onCodeChanged(code: String) {
                _onCodeChanged.invoke(code)
            }

            fun onSuccessPopupClosed() {
                _onSuccessPopupClosed.invoke()
            }

            // String form is labelled "Content" rather than the class name
            override fun toString(): String {
                return "Content(title=" + title + ", subtitle=" + subtitle + ", description=" + description +
                    ", codeTitle=" + codeTitle + ", codeTitleColor=" + codeTitleColor + ", codeHint=" + codeHint +
                    ", codeValue=" + codeValue + ", codeValueColor=" + codeValueColor + ", validateButton=" +
                    validateButton + ", successPopup=" + successPopup + ", _onCodeChanged=" + _onCodeChanged +
                    ", _onSuccessPopupClosed=" + _onSuccessPopupClosed + ")"
            }
        }

        /**
         * Serves as a RefreshListener, so pull-to-refresh reads isRefreshing and calls onRefresh
         * on this object.
         */
        data class State(
            val stateCells: List<CellItem<out Any, out RecyclerView.ViewHolder>>,
            override val isRefreshing: Boolean,
            private val _onRefresh: () -> Unit
        ) : Content, RefreshListener {
            override fun onRefresh() {
                _onRefresh.invoke()
            }
        }
    }

    data class SuccessPopup(
        val title: LocalizedText,
        val description: LocalizedText,
        val viewMyTickets: ClickAction,
        val importOtherTickets: ClickAction
    )
}
