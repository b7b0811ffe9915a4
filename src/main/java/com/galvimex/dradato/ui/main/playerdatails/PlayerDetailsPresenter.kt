/*
 * Loads one player's details from the remote API and gives the view either a filled PlayerImpl or
 * a no-data page. The presenter registers itself on the view when it is built. load() shows a
 * loader, replaces any pending request and copies birth and body fields on the main thread.
 * unsubscribe() cancels the pending request.
 */
package com.galvimex.dradato.ui.main.playerdatails

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.players.ContentPlayerDetails
import com.galvimex.dradato.models.players.PlayerImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

class PlayerDetailsPresenter(
    private val view: PlayerDetailsContract.View,
    private val playerId: Long
) : PlayerDetailsContract.Presenter {

    private var disposable: Disposable? = null

    init {
        view.presenter = this
    }

    override fun subscribe() {
        // do nothing here
    }

    override fun unsubscribe() {
        disposable?.dispose()
    }

    override fun load() {
        view.showPageLoader()
        // Disposing the earlier request first means that, after repeated load() calls, only the
        // latest response reaches the view.
        disposable?.dispose()
        disposable = RgApi.atosManager.getPlayerDetails(playerId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ContentPlayerDetails>() {

                override fun onSuccess(playerDetails: ContentPlayerDetails) {
                    // A response without a player and a failed request both end on the no-data
                    // page.
                    playerDetails.player?.let {
                        val playerImpl = PlayerImpl(it)
                        // Missing biography parts become empty strings, so these fields are filled
                        // even when the API leaves them out.
                        playerImpl.birthday = playerDetails.biography?.birth?.date ?: ""
                        playerImpl.birthPlace = playerDetails.biography?.birth?.place ?: ""
                        playerImpl.weight = playerDetails.biography?.info?.weight ?: ""
                        playerImpl.height = playerDetails.biography?.info?.height ?: ""
                        playerImpl.hand = playerDetails.biography?.info?.hand ?: ""
                        view.showResults(playerImpl)
                    } ?: view.showPageNoData()
                }

                override fun onError(e: Throwable) {
                    view.showPageNoData()
                }
            })
    }
}
