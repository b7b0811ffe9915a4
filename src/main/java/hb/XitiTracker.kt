/*
 * Forwards screen and click hits to the app's static Xiti tracker, while the companion gives
 * callers the site level, chapter, page names and action labels to pass in. The caller fills
 * pageFormat's two %s slots to build a ticket page name.
 */
package hb

import com.galvimex.dradato.utils.XitiTracker as Xiti

/**
 * The older ticket details screen's tracker: its page and its actions, sent through the app's
 * AT Internet tracker with the tickets chapter.
 */
class XitiTracker {

    fun trackPage(page: String, level2: Int, chapter1: String, chapter2: String) {
        Xiti.hitPage(page, level2, chapter1, chapter2)
    }

    fun trackAction(action: String, level2: Int, chapter: String) {
        Xiti.hitClick(action, level2, chapter)
    }

    /**
     * Resell clicks are sent exactly as any other action.
     */
    fun trackResell(action: String, level2: Int, chapter: String) = trackAction(action, level2, chapter)

    companion object {
        fun siteName(): Int = Xiti.OUTSTADIA_LEVEL2
        fun sectionName(): String = Xiti.CHAPTER_TICKETS
        fun levelName(): String = Xiti.PAGE_TICKETS
        fun pageFormat(): String = "Ticket_%s_%s"
        fun ticketPage(): String = Xiti.ASSIGNED
        fun resellPage(): String = "Resell"
        fun unassignedPage(): String = Xiti.NOT_ASSIGNED
        fun assignAction(): String = "assign"
        fun editAction(): String = Xiti.CLICK_TICKET_EDIT_INFO
        fun placeAction(): String = Xiti.CLICK_TICKET_GO_TO_MY_PLACE
        fun resellAction(): String = Xiti.CLICK_TICKET_RESELL
    }
}
