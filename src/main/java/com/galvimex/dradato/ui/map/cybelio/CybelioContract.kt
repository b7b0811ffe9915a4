package com.galvimex.dradato.ui.map.cybelio

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.mvp.BaseView

/**
 * Contract between the Cybelio map screen and its presenter. Results come back through the View
 * callbacks.
 */
interface CybelioContract {
    interface Presenter : BasePresenter {
        fun garviRoPoiId(id: String, type: Int)
        fun getEventOfAgenda(id: String)
    }

    interface View : BaseView<Presenter> {
        fun onCybelioPoiIdLoaded(cybelioPoiId: String)
        fun onEventLoaded(event: Event)
    }
}
