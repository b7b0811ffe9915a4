/*
 * Holds the display options for story bubbles, with a default for each: label text and font,
 * thumbnail size and spacing, loader colours and width, the viewed-indicator colour, the play
 * icon, the animation type and several optional flags. It overrides the data-class equality so
 * that the loaderColors array is compared by its elements. equals and hashCode read the same
 * fields, so equal instances always hash alike; playIcon and enableRead take no part in either, so
 * two configurations that differ only there count as equal.
 */
package app.model

import android.graphics.Color
import android.graphics.Typeface

/**
 * The generated data-class equality would compare the IntArray by reference, which is why all
 * three methods below are written by hand.
 */
data class BubbleConfiguration(
    val showLabel : Boolean = true,
    val labelFont : Typeface? = Typeface.DEFAULT,
    val labelColor : Int = Color.BLACK,
    val labelFontSize : Float = 12f,
    val thumbViewSpacing : Int? = null,
    val thumbViewSize : Int = 74,
    val loaderColors : IntArray? = null,
    val loaderWidth : Int = 2,
    val storyViewedIndicatorColor : Int = Color.GRAY,
    val showPlayButton : Boolean? = null,
    val playIcon : String? = null,
    val animationType : AnimationType = AnimationType.NONE,
    val reorderedReadStories : Boolean? = null,
    val muted : Boolean? = null,
    val enableRead : Boolean? = null){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as BubbleConfiguration

        if (showLabel != other.showLabel) return false
        if (labelColor != other.labelColor) return false
        if (labelFontSize != other.labelFontSize) return false
        if (thumbViewSpacing != other.thumbViewSpacing) return false
        if (thumbViewSize != other.thumbViewSize) return false
        if (loaderWidth != other.loaderWidth) return false
        if (storyViewedIndicatorColor != other.storyViewedIndicatorColor) return false
        if (showPlayButton != other.showPlayButton) return false
        if (reorderedReadStories != other.reorderedReadStories) return false
        if (muted != other.muted) return false
        if (labelFont != other.labelFont) return false
        // The nullable contentEquals treats two null arrays as equal and a null against a non-null
        // array as unequal.
        if (!loaderColors.contentEquals(other.loaderColors)) return false
        if (animationType != other.animationType) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold; each nullable field adds 0 when null, and any field
        // added to equals must be added here too.
        var result = showLabel.hashCode()
        result = 31 * result + labelColor
        result = 31 * result + labelFontSize.hashCode()
        result = 31 * result + (thumbViewSpacing ?: 0)
        result = 31 * result + thumbViewSize
        result = 31 * result + loaderWidth
        result = 31 * result + storyViewedIndicatorColor
        result = 31 * result + (showPlayButton?.hashCode() ?: 0)
        result = 31 * result + (reorderedReadStories?.hashCode() ?: 0)
        result = 31 * result + (muted?.hashCode() ?: 0)
        result = 31 * result + (labelFont?.hashCode() ?: 0)
        // contentHashCode gives arrays with the same elements the same hash, matching the
        // contentEquals check in equals.
        result = 31 * result + (loaderColors?.contentHashCode() ?: 0)
        result = 31 * result + animationType.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the array's elements rather than its identity; muted is not part
        // of this text.
        return "BubbleConfiguration(showLabel=$showLabel, labelFont=$labelFont, labelColor=$labelColor, labelFontSize=$labelFontSize, thumbViewSpacing=$thumbViewSpacing, thumbViewSize=$thumbViewSize, loaderColors=${loaderColors.contentToString()}, loaderWidth=$loaderWidth, storyViewedIndicatorColor=$storyViewedIndicatorColor, showPlayButton=$showPlayButton, playIcon=$playIcon, animationType=$animationType, reorderedReadStories=$reorderedReadStories, enableRead=$enableRead)"
    }


}
