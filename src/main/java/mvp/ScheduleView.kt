package mvp

import com.galvimex.dradato.models.mvp.BaseView
import model.ScheduleMatches

/** The older order of play screen, as its presenter drives it. */
interface ScheduleView : BaseView<SchedulePresenter?> {
    fun onMatchesLoaded(matches: ScheduleMatches)
    fun showLoading()
    fun showEmptyState()
    fun hasContent(): Boolean
}
