package utils

import com.galvimex.dradato.utils.XitiTracker as Xiti

/**
 * The tracker that the in-stadium screen and the live button get from Koin: a screen view or a
 * click, sent at the in-stadium level through the app's AT Internet tracker.
 */
class XitiTracker {

    fun trackScreen(page: String, chapter: String) {
        Xiti.hitPage(page, Xiti.INSTADIA_LEVEL2, chapter)
    }

    fun trackClick(click: String, chapter1: String, chapter2: String) {
        Xiti.hitClick(click, Xiti.INSTADIA_LEVEL2, chapter1, chapter2)
    }

    companion object {
        val inStadiaPage = Xiti.PAGE_INSTADIA_HOME
        val inStadiaChapter = Xiti.PAGE_INSTADIA_NEWS
        val liveButtonClick = Xiti.CLICK_DIRECT
        val liveButtonChapter1 = Xiti.PAGE_INSTADIA_HOME
        val liveButtonChapter2 = Xiti.PAGE_LIVE
    }
}
