/*
 * Feeds the view a paged list of in-stadium items. Each page waits for the init config, then loads
 * a page of news and turns it into adapter items. On the first page, service tiles and an optional
 * fan item go ahead of the news. Separately, the presenter fetches tickets and reports their count
 * and unassigned state to the view's tickets bubble.
 */
package com.galvimex.dradato.ui.instadia

import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.instadia.Service
import com.galvimex.dradato.models.tickets.Ticket
import com.galvimex.dradato.utils.PreferenceUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InStadiaPresenter(val view: InStadiaContract.InStadiaView<InStadiumAdapterItem>) : InStadiaContract.InStadiaPresenter<InStadiumAdapterItem>(view) {
    override fun getObservable(page: Int): Observable<List<InStadiumAdapterItem>> {
        // The news request is chained through flatMap, so it starts only after the init config has
        // been emitted, and an error from either call ends the stream.
        return RgApi.initAtosApiManager.getInitConfigSingle(3000L)
                .toObservable()
                .flatMap({
                    RgApi.atosPrismicContentApiManager.getInStadiaNews(page.toString(), pageLimit.toString())
                            .map {
                                val items = ArrayList<InStadiumAdapterItem>()
                                // Only the start page gets the header items, so a request for page
                                // 2 yields MediaItems alone.
                                if (page == startPage) {
                                    items.addAll(getServices().map { ServicesItem(it) })
                                    if (RgApi.config.isPageAvailable("fan_pass_visible")) {
                                        items.add(FunItem())
                                    }
                                }

                                it.mapTo(items) { MediaItem(it) }

                                items.toList()
                            }
                            .toObservable()
                })
    }

    override val pageLimit: Int = 6

    override val startPage: Int = 1

    override fun addLoadingItem(isLoading: Boolean) {
        view.addItem(LoadingItem(isLoading))
    }

    override fun isLoadingItem(item: InStadiumAdapterItem?): Boolean {
        return item is LoadingItem
    }

    override fun loadTickets() {
        // The previous ticket subscription is disposed first, so an older request cannot update
        // the bubble after a newer one.
        disposable?.dispose()
        disposable = RgApi.instadiaApiManager.getTickets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    var tickets = ArrayList<Ticket>()
                    tickets.addAll(it)
                    if (tickets.isEmpty()) {
                        tickets.add(Ticket())
                        view.updateTicketsBubble(0, false)
                    } else {
                        val size = it.size
                        // The flag is true when any ticket has a non-empty id and is not assigned;
                        // for example, three tickets with one such ticket give (3, true).
                        view.updateTicketsBubble(size, tickets.any({ it.id != "" && !it.isAssigned() }))
                    }
                }, {
                    // errors are ignored
                })
    }

    /**
     * The four tiles are built fresh on each call, so the tickets and food badges reflect the
     * PreferenceUtils values at that moment.
     */
    override fun getServices(): List<Service> {
        val services = ArrayList<Service>()
        services.add(Service("ticketing_instadia", R.string.instadia_services_my_tickets, R.drawable.ic_tickets_service,
                PreferenceUtils.ticketsCount, PreferenceUtils.hasNotAssignedTickets))
        services.add(Service("map", R.string.instadia_services_map, R.drawable.ic_map))
        services.add(Service("fooding", R.string.instadia_services_food, R.drawable.ic_food_service,
                PreferenceUtils.activeFoodOrdersNumber, PreferenceUtils.hasNotCompleteFoodOrders))
        services.add(Service("agenda", R.string.instadia_services_diary, R.drawable.ic_agenda_service))
        return services
    }
}
