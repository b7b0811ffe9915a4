package utils

import com.galvimex.dradato.utils.XitiTracker as Xiti

/**
 * The tracker that screens get from Koin (the in-stadium screen, the live button, the native match
 * details): screen views and clicks, sent through the app's AT Internet tracker.
 */
class XitiTracker {

    fun trackScreen(page: String, chapter: String) {
        Xiti.hitPage(page, Xiti.INSTADIA_LEVEL2, chapter)
    }

    fun trackClick(click: String, chapter1: String, chapter2: String) {
        Xiti.hitClick(click, Xiti.INSTADIA_LEVEL2, chapter1, chapter2)
    }

    fun sendScreen(page: String, level2: Int, chapter1: String?, chapter2: String?, chapter3: String?) {
        Xiti.hitPage(page, level2, chapter1, chapter2, chapter3)
    }

    /** A click on an item (e.g. a podcast's play/pause): the click is the action, the item's name its second chapter. */
    fun sendClick(name: String, chapter: String, level2: Int, click: String) {
        Xiti.hitClick(click, level2, chapter, name)
    }

    companion object {
        fun podcastPage() = "Podcasts"

        fun podcastLevel2() = Xiti.OUTSTADIA_LEVEL2

        val inStadiaPage = Xiti.PAGE_INSTADIA_HOME
        val inStadiaChapter = Xiti.PAGE_INSTADIA_NEWS
        val liveButtonClick = Xiti.CLICK_DIRECT
        val liveButtonChapter1 = Xiti.PAGE_INSTADIA_HOME
        val liveButtonChapter2 = Xiti.PAGE_LIVE

        /** Page name of a match's details: event, round and match id, e.g. "<SM>_<Final>_<SM001>". */
        fun matchDetailsPageFormat() = Xiti.PAGE_PARAMS3

        fun matchDetailsLevel2() = Xiti.OUTSTADIA_LEVEL2
    }
}
