/*
 * Defines the view callbacks the presenter drives during one order update.
 */
package com.galvimex.dradato.ui.food.compliteOrder

class Contract {
    interface View {
        fun showLoading()
        fun hideLoading()
        fun showErrorMessage(message: String)
        fun showSuccessMessage()
    }
}
