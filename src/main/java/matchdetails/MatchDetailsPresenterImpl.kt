package matchdetails

import com.galvimex.dradato.models.matchdetails.ContentMatchDetails
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsContract
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsPresenter as MatchDetailsLoader

/**
 * The match details presenter of [view], which it registers with the view: the polling loader of
 * the match details (MatchDetailsContract's presenter) for [matchId], its results handed on.
 */
class MatchDetailsPresenterImpl(private val view: MatchDetailsView, matchId: String) :
    MatchDetailsPresenter, MatchDetailsContract.View {

    override lateinit var presenter: MatchDetailsContract.Presenter

    private val loader = MatchDetailsLoader(this, matchId)

    init {
        view.setPresenter(this)
    }

    override fun load() = loader.load()

    override fun detachView() = loader.unsubscribe()

    override fun showPageLoader() = view.showLoading()

    override fun hidePageLoader() = view.hideLoading()

    override fun showPageNoData() = view.updateEmptyState()

    override fun showMatch(matchDetails: ContentMatchDetails) = view.showMatchDetails(matchDetails)
}
