/*
 * Records one analytics event from a widget: the owner, widget alias and version, timestamp, event
 * name and, optionally, the story that was clicked. Every instance also carries the fixed
 * eventCategory "widget" and eventType PrizeItem.TRIGGER. The hand-written equals and hashCode
 * cover both the constructor values and these fixed ones, so the two always agree.
 */
package app.model

data class TriggerAnalyticsEvent(
        val eventOwner : String,
        val cpWidgetAlias : String,
        val cpWidgetVersion : String,
        val date : Long,
        val eventTypeName : String,
        val storyClicked : String?
) {

        /**
         * Declared in the body, so copy and destructuring never include it.
         */
        val eventCategory = "widget"
        val eventType = PrizeItem.TRIGGER

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TriggerAnalyticsEvent) return false

                if (eventOwner != other.eventOwner) return false
                if (cpWidgetAlias != other.cpWidgetAlias) return false
                if (cpWidgetVersion != other.cpWidgetVersion) return false
                if (date != other.date) return false
                if (eventCategory != other.eventCategory) return false
                if (eventTypeName != other.eventTypeName) return false
                if (eventType != other.eventType) return false
                // storyClicked may be null; two nulls compare as equal here.
                if (storyClicked != other.storyClicked) return false

                return true
        }

        override fun hashCode(): Int {
                var result = eventOwner.hashCode()
                result = 31 * result + cpWidgetAlias.hashCode()
                result = 31 * result + cpWidgetVersion.hashCode()
                result = 31 * result + date.hashCode()
                result = 31 * result + eventCategory.hashCode()
                result = 31 * result + eventTypeName.hashCode()
                result = 31 * result + eventType.hashCode()
                // A null storyClicked adds 0, so it hashes the same way on every instance where it
                // is null.
                result = 31 * result + (storyClicked?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                // The text begins with the label JOINAnalyticsTrigger, not with the class name.
                return "JOINAnalyticsTrigger(eventOwner=$eventOwner, cpWidgetAlias=$cpWidgetAlias, cpWidgetVersion=$cpWidgetVersion, date=$date, eventCategory=$eventCategory, eventTypeName=$eventTypeName, eventType=$eventType, storyClicked=$storyClicked)"
        }
}
