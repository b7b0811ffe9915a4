/*
 * Pairs a presenter that loads a news item's photos by id with a view that receives the loaded
 * News.
 */
package com.galvimex.dradato.ui.main.gallery

import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.mvp.BaseView
import com.galvimex.dradato.models.prismic.news.News

interface PhotoGalleryContract {
    interface Presenter : BasePresenter {
        fun loadPhotos(id: String)
    }

    interface View: BaseView<PhotoGalleryContract.Presenter>{
        fun showNewsPhotos(news: News)
    }
}
