/*
 * Resolves a content POI to its Cybelio POI id and loads agenda events, handing each result to the
 * bound view on the main thread. Both requests share one disposable, so starting either one
 * cancels any request still running, and unsubscribe cancels it as well.
 */
package com.galvimex.dradato.ui.map.cybelio

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Result

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

class CybelioPresenter(private val view: CybelioContract.View) : CybelioContract.Presenter {

	init {
		view.presenter = this
	}

	private var disposable: Disposable? = null

	override fun subscribe() {
	}

	override fun unsubscribe() {
		disposable?.dispose()
	}

	override fun garviRoPoiId(id: String, type: Int) {
		disposable?.dispose()
		// Errors at either stage report an empty id to the view, as does a null id.
		disposable = RgApi.atosPrismicContentApiManager.loadPoiById(id, type)
				.flatMap { RgApi.cybelioApiManager.garviRoPoiId(it.id ?: "").toObservable() }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ view.onCybelioPoiIdLoaded(it.id ?: "") }, { view.onCybelioPoiIdLoaded("") })
	}

	override fun getEventOfAgenda(id: String) {
		// Errors here reach no view callback; zip combines the stored event list with the fetched
		// result.
		disposable?.dispose()
		// Prefer the locally stored event matching the fetched one, otherwise use the fetched event
		disposable = Observables.zip(
				DbManager.db.eventDao.allEventObserver.toObservable(),
				RgApi.atosPrismicContentApiManager.getEventsById(id),
				{ t1: List<Event>, t2: Result<Event> -> t1.firstOrNull { it == t2.data } ?: t2.data!! })
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ view.onEventLoaded(it) }, { })
	}
}
