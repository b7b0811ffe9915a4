/*
 * Holds the player's appearance settings: the animation origin, vertical anchor, background
 * colour, corner radius, progress-bar colours and sizes, interaction font and a cover-and-title
 * flag. It is a plain class with a no-argument constructor. Only playerCornerRadius and
 * showFeedStoryCoverAndTitle can change, and every other property gets the same value on every
 * instance, so in practice two instances are equal exactly when those two match. Because both
 * mutable properties feed equals and hashCode, changing one while the object sits in a hash-based
 * set or map makes it impossible to find there.
 */
package app.model

import android.graphics.Color
import android.graphics.Typeface

/**
 * As a non-data class it has no copy or component functions, and its equality comes only from the
 * overrides below.
 */
class PlayerConfiguration(){

    val playerStandaloneAnimationOrigin = PrizesAdapter.BOTTOM
    val playerVerticalAnchor = PrizesClickListener.CENTER
    val playerBackgroundColor = Color.BLACK
    var playerCornerRadius = 0
    /**
     * parseColor reads #AARRGGBB, so this is white with an alpha of 0x80, or 128 of 255.
     */
    val playerProgressBarDefaultColor = Color.parseColor("#80FFFFFF")
    val playerProgressBarFillColor = Color.WHITE
    val playerProgressBarThickness = 2
    val playerProgressBarRadius = 6
    val playerInteractionsFont = Typeface.DEFAULT
    /**
     * Null means unset; equals and hashCode both treat null as a value of its own.
     */
    var showFeedStoryCoverAndTitle : Boolean? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerConfiguration) return false

        if (playerStandaloneAnimationOrigin != other.playerStandaloneAnimationOrigin) return false
        if (playerVerticalAnchor != other.playerVerticalAnchor) return false
        if (playerBackgroundColor != other.playerBackgroundColor) return false
        if (playerCornerRadius != other.playerCornerRadius) return false
        if (playerProgressBarDefaultColor != other.playerProgressBarDefaultColor) return false
        if (playerProgressBarFillColor != other.playerProgressBarFillColor) return false
        if (playerProgressBarThickness != other.playerProgressBarThickness) return false
        if (playerProgressBarRadius != other.playerProgressBarRadius) return false
        if (playerInteractionsFont != other.playerInteractionsFont) return false
        if (showFeedStoryCoverAndTitle != other.showFeedStoryCoverAndTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = playerStandaloneAnimationOrigin.hashCode()
        result = 31 * result + playerVerticalAnchor.hashCode()
        result = 31 * result + playerBackgroundColor
        // horizontal margins are always 0
        result = 31 * result
        // The bare multiply just above adds nothing, which keeps a zero slot in the hash for the
        // margin value that toString prints.
        result = 31 * result + playerCornerRadius
        result = 31 * result + playerProgressBarDefaultColor
        result = 31 * result + playerProgressBarFillColor
        result = 31 * result + playerProgressBarThickness
        result = 31 * result + playerProgressBarRadius
        // Typeface.DEFAULT arrives as a platform type, and the safe call lets a null font add 0.
        result = 31 * result + (playerInteractionsFont?.hashCode() ?: 0)
        result = 31 * result + (showFeedStoryCoverAndTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // playerHorizontalMargins=0 is fixed text with no property behind it.
        return "PlayerConfiguration(playerStandaloneAnimationOrigin=$playerStandaloneAnimationOrigin, playerVerticalAnchor=$playerVerticalAnchor, playerBackgroundColor=$playerBackgroundColor, playerHorizontalMargins=0, playerCornerRadius=$playerCornerRadius, playerProgressBarDefaultColor=$playerProgressBarDefaultColor, playerProgressBarFillColor=$playerProgressBarFillColor, playerProgressBarThickness=$playerProgressBarThickness, playerProgressBarRadius=$playerProgressBarRadius, playerInteractionsFont=$playerInteractionsFont, showFeedStoryCoverAndTitle=$showFeedStoryCoverAndTitle)"
    }


}
