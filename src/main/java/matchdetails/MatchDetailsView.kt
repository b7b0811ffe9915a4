package matchdetails

import model.MatchDetails

/** The native match details screen, as its presenter drives it. */
interface MatchDetailsView {
    fun setPresenter(presenter: MatchDetailsPresenter?)
    fun updateEmptyState()
    fun showMatchDetails(matchDetails: MatchDetails)
    fun showLoading()
    fun hideLoading()
}

/** Loads one match's details for a [MatchDetailsView]. */
interface MatchDetailsPresenter {
    /** Loads the details now and again at the match centre's refresh interval. */
    fun load()

    /** Stops loading; the view gets no more results. */
    fun detachView()
}
