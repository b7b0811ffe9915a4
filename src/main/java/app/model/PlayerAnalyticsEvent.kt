/*
 * Records one analytics event from the story player: the page count, owner, story id, timestamp,
 * position and title, event name and call-to-action URL. Two further values are fixed for every
 * instance, eventCategory "story" and eventType PrizeItem.PLAYER. equals, hashCode and toString
 * are written by hand and cover both the constructor values and these fixed ones.
 */
package app.model

data class PlayerAnalyticsEvent(
    val storyPageCount: Int,
    val eventOwner : String,
    val storyId : String,
    val date : Long,
    val cpIndex : Int,
    val cpTitle : String,
    val eventTypeName : String,
    val ctaUrl: String
) {

    /**
     * Declared in the body rather than the constructor, so copy and the component functions never
     * carry it.
     */
    val eventCategory = "story"
    val eventType = PrizeItem.PLAYER

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerAnalyticsEvent) return false

        if (storyPageCount != other.storyPageCount) return false
        if (eventOwner != other.eventOwner) return false
        if (storyId != other.storyId) return false
        if (date != other.date) return false
        if (eventCategory != other.eventCategory) return false
        if (cpIndex != other.cpIndex) return false
        if (cpTitle != other.cpTitle) return false
        if (eventType != other.eventType) return false
        if (eventTypeName != other.eventTypeName) return false
        if (ctaUrl != other.ctaUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int hashes to itself, so the page count seeds the fold directly.
        var result = storyPageCount
        result = 31 * result + eventOwner.hashCode()
        result = 31 * result + storyId.hashCode()
        // Long.hashCode folds the high and low 32 bits of the timestamp together.
        result = 31 * result + date.hashCode()
        result = 31 * result + eventCategory.hashCode()
        result = 31 * result + cpIndex
        result = 31 * result + cpTitle.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + eventTypeName.hashCode()
        result = 31 * result + ctaUrl.hashCode()
        return result
    }

    override fun toString(): String {
        // The text starts with the label JOINAnalyticsPlayer, not with the class name.
        return "JOINAnalyticsPlayer(storyPageCount=$storyPageCount, eventOwner=$eventOwner, storyId=$storyId, date=$date, eventCategory=$eventCategory, cpIndex=$cpIndex, cpTitle=$cpTitle, eventType=$eventType, eventTypeName=$eventTypeName, ctaUrl=$ctaUrl)"
    }
}
