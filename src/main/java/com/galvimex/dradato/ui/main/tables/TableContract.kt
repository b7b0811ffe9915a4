/*
 * Pairs the table screen's view, which shows loaded table content or an error, with a presenter
 * that takes a match type and loads data.
 */
package com.galvimex.dradato.ui.main.tables

import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.mvp.BaseView
import com.galvimex.dradato.models.table.TableContent

interface TableContract {

    interface View : BaseView<Presenter?> {
        fun showResult(result: TableContent)
        fun showError()
    }

    interface Presenter : BasePresenter {
        fun setMachType(type: String)
        fun load()
    }
}
