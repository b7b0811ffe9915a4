/*
 * Pairs the video screen's view with its presenter: the presenter loads a point of interest or a
 * video by id, and the view shows either result or an error.
 */
package com.galvimex.dradato.ui.video

import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.mvp.BaseView

interface VideoContract {

    interface View : BaseView<Presenter> {

        fun showResult(poi: Poi?)

        fun showVideo(video: VideoActivity.VideoData)

        fun showVideoLoadingError()
    }

    interface Presenter : BasePresenter {

        fun load(prismicId: String)

        fun loadVideo(videoUID: String)

        val poi: Poi?
    }
}
