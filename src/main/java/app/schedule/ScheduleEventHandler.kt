/*
 * One-argument callback on a ScheduleFragment. Its eventId chooses between scrolling to a group,
 * refiltering matches and logging a table click, and it returns Unit in every case.
 */
package app.schedule

import analytics.AnalyticsTracker
import analytics.NavigationType as TrackingType
import chat.ChatItem

class ScheduleEventHandler(
    private val screen: ScheduleFragment,
    private val eventId: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (eventId) {
            0 -> {
                val groupId = obj as Int
                screen.scrollToGroup(groupId)
            }

            1 -> {
                // These casts only check the argument's type: a wrong type throws, though the
                // value itself is never used.
                obj as ChatItem?
                screen.filterMatches(true)
            }

            2 -> {
                val item = obj as ChatItem
                (screen.remoteConfig.value as AnalyticsTracker).hitClickWithDefaults(
                    TrackingType.NAVIGATION,
                    item.code,
                    1,
                    "Table"
                )
            }

            3 -> {
                obj as Set<*>?
                if (screen.selectedFilter == ScheduleTab.FAVORITES) {
                    screen.filterMatches(true)
                }
            }

            else -> {
                obj as String?
                screen.filterMatches(true)
            }
        }
        return Unit
    }
}
