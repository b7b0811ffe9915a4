/*
 * Pairs the main screen's view and presenter: the presenter loads live matches and ends the
 * tutorial, and the view receives the match results, or null on failure.
 */
package com.galvimex.dradato.ui.main

import com.galvimex.dradato.models.matches.LiveMatches
import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.mvp.BaseView

interface MainContract {

    interface View : BaseView<Presenter> {
        fun handleLiveMatches(liveMatches: LiveMatches?)
    }

    interface Presenter: BasePresenter {
        fun loadLiveMatches()
        fun finishTutorial()
    }

}
