/*
 * Defines the match-details screen contract: a View, typed to its Presenter through BaseView, that
 * can show or hide a page loader, show a no-data page or render a ContentMatchDetails, and a
 * Presenter exposing load().
 */
package com.galvimex.dradato.ui.main.matchdetails

import com.galvimex.dradato.models.matchdetails.ContentMatchDetails
import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.mvp.BaseView

interface MatchDetailsContract {

    interface View : BaseView<Presenter> {

        fun showPageLoader()
        fun hidePageLoader()
        fun showPageNoData()
        fun showMatch(matchDetails: ContentMatchDetails)
    }

    interface Presenter : BasePresenter {

        fun load()
    }
}
