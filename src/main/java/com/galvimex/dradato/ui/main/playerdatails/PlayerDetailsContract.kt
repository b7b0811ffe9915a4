/*
 * Pairs a player-details presenter that exposes one load call with a view that can show a loader,
 * an empty state or a loaded player.
 */
package com.galvimex.dradato.ui.main.playerdatails

import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.mvp.BaseView
import com.galvimex.dradato.models.players.PlayerImpl

interface PlayerDetailsContract {
    interface Presenter : BasePresenter {
        fun load()
    }

    interface View : BaseView<Presenter> {
        fun showPageLoader()
        fun showPageNoData()
        fun showResults(player: PlayerImpl)
    }
}
