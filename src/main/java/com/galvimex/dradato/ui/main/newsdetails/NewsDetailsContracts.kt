/*
 * Defines the two-way contract for the news details screen. The presenter loads a news item or a
 * share link, then calls the view back to fill in the data, open sharing, or report a share error.
 */
package com.galvimex.dradato.ui.main.newsdetails

import com.galvimex.dradato.models.mvp.BaseContentView
import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.models.prismic.news.News
import com.galvimex.dradato.utils.ShareUtils

interface NewsDetailsContracts {
    interface View : BaseContentView<NewsDetailsContracts.Presenter> {
        fun fillData(item: News)
        fun share(socialType: ShareUtils.ShareRecipient, link: String)
        fun showShareErrorMessage()
    }

    interface Presenter : BasePresenter {
        fun reloadNews()
        fun onShareClick(socialType: ShareUtils.ShareRecipient)
    }
}
