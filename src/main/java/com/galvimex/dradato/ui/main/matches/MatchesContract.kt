/*
 * Pairs the match-list view and presenter contracts. The presenter loads matches, optionally for a
 * given date with or without a progress indicator, and the view shows the results, a loader or a
 * no-data page.
 */
package com.galvimex.dradato.ui.main.matches

import com.galvimex.dradato.models.matches.BaseMatchesFeed
import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.mvp.BaseView

interface MatchesContract {

    interface View : BaseView<Presenter?> {
        fun showResults(matches: BaseMatchesFeed?)

        fun showPageLoader()

        fun hidePageLoader()

        fun showPageNoData()
    }

    interface Presenter : BasePresenter {
        fun load()

        fun loadMatchesByDate(date: String, showProgress: Boolean)
    }
}
