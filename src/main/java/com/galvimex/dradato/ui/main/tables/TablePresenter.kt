/*
 * Loads table content for the current match type on the io scheduler and delivers it on the main
 * thread. subscribe and unsubscribe track whether the UI is visible; a result that arrives while
 * the UI is hidden is dropped, and unsubscribe disposes the pending request. setMachType stores
 * the type and starts a load, and load does nothing until a type has been set.
 */
package com.galvimex.dradato.ui.main.tables

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.table.TableContent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TablePresenter(private val view: TableContract.View) : TableContract.Presenter {

    private var matchType: String? = null
    private var disposable: Disposable? = null
    private var isUIVisible: Boolean = false

    init {
        view.presenter = this
    }

    override fun subscribe() {
        isUIVisible = true
    }

    override fun unsubscribe() {
        isUIVisible = false
        disposable?.dispose()
    }

    override fun load() {
        // Disposing first cancels any earlier request, so a result for a previous type cannot
        // reach the view after the type changes.
        disposable?.dispose()
        matchType?.apply {
            disposable = RgApi.atosManager.getTableMatches(this)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ content: TableContent ->
                        if (isUIVisible) {
                            view.showResult(content)
                        }
                    }, {
                        // Unlike a successful result, the error path calls showError without
                        // checking isUIVisible.
                        view.showError()
                    })
        }
    }

    override fun setMachType(type: String) {
        matchType = type
        load()
    }
}
