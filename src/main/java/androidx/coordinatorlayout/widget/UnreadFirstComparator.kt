package androidx.coordinatorlayout.widget

import app.feed.FeedValue

/**
 * The app's story-order comparator that R8 moved into this package (the stories player builds it
 * with kind 10 when it plays the stories one after another): unread stories come before read ones.
 */
class UnreadFirstComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int =
        compareValues((first as FeedValue).isRead, (second as FeedValue).isRead)
}
