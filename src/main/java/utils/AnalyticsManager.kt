package utils

import com.galvimex.dradato.utils.XitiTracker as Xiti

/**
 * The older screens' tracking of match taps and filters, sent through the app's AT Internet
 * tracker: the click is named by the action, under the screen as first chapter.
 */
class AnalyticsManager {

    fun trackMatchClick(matchId: String, screen: String, action: String) {
        Xiti.hitClick(action, Xiti.OUTSTADIA_LEVEL2, screen, matchId)
    }

    fun trackMatchTypeClick(typeCode: String, screen: String, action: String) {
        Xiti.hitClick(action, Xiti.OUTSTADIA_LEVEL2, screen, typeCode)
    }

    companion object {
        val screenSchedule = Xiti.CHAPTER_SCHEDULE
        val sectionMatches = Xiti.CHAPTER_MATCHES
        val sourceSchedule = Xiti.CHAPTER_SCHEDULE
        val statusFinished = Xiti.CHAPTER_RESULTS
        val statusUpcoming = Xiti.CHAPTER_UPCOMING
        val actionMatchClick = Xiti.CHAPTER_DETAILS
        val actionMatchTypeFilter = Xiti.CLICK_FILTER_TABLES
    }
}
