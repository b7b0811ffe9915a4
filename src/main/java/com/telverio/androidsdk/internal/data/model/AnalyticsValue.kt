/*
 * Maps each tracking event to the category label it is grouped under for analytics. One when
 * expression over the event enum returns one of seven labels: story, widget, interaction, ad,
 * external, product or performance. Any event not named in a branch falls back to widget.
 */
package com.telverio.androidsdk.internal.data.model

/**
 * The when has an else branch, so the compiler does not force new enum constants to be mapped; an
 * unmapped constant quietly returns widget instead of failing to compile.
 */
fun JOINTrackingEvent.toCategory(): String {
    return when (this) {
        // Story playback and navigation events map to story. These include chapter views, taps,
        // swipes, pause and mute toggles, share, react, comment and errors.
        JOINTrackingEvent.EVENT_STORY_CHAPTER_VIEW,
        JOINTrackingEvent.EVENT_STORY_FIRST_CHAPTER_VIEW,
        JOINTrackingEvent.EVENT_STORY_LAST_CHAPTER_VIEW,
        JOINTrackingEvent.EVENT_STORY_VIEW,
        JOINTrackingEvent.EVENT_STORY_COMPLETED,
        JOINTrackingEvent.EVENT_STORY_CHAPTER_EXIT,
        JOINTrackingEvent.EVENT_STORY_EXIT,
        JOINTrackingEvent.EVENT_STORY_TAP_NEXT,
        JOINTrackingEvent.EVENT_STORY_TAP_PREVIOUS,
        JOINTrackingEvent.EVENT_STORY_SWIPE_NEXT,
        JOINTrackingEvent.EVENT_STORY_SWIPE_PREVIOUS,
        JOINTrackingEvent.EVENT_STORY_PAUSE,
        JOINTrackingEvent.EVENT_STORY_UNPAUSE,
        JOINTrackingEvent.EVENT_STORY_MUTE,
        JOINTrackingEvent.EVENT_STORY_UN_MUTE,
        JOINTrackingEvent.EVENT_STORY_SHARE,
        JOINTrackingEvent.EVENT_STORY_REACT,
        JOINTrackingEvent.EVENT_STORY_COMMENT,
        JOINTrackingEvent.EVENT_STORY_ERROR -> "story"

        // The widget view thresholds 50, 75, 100 and 100 extended are separate events but share
        // one label, so the category alone cannot tell them apart.
        JOINTrackingEvent.EVENT_WIDGET_INITIALIZED,
        JOINTrackingEvent.EVENT_WIDGET_DATA_LOADED,
        JOINTrackingEvent.EVENT_WIDGET_DISPLAYED,
        JOINTrackingEvent.EVENT_WIDGET_THUMBNAIL_READY,
        JOINTrackingEvent.EVENT_WIDGET_VIEW_50,
        JOINTrackingEvent.EVENT_WIDGET_VIEW_75,
        JOINTrackingEvent.EVENT_WIDGET_VIEW_100,
        JOINTrackingEvent.EVENT_WIDGET_VIEW_100_EXTENDED,
        JOINTrackingEvent.EVENT_WIDGET_CLICK,
        JOINTrackingEvent.EVENT_WIDGET_PLAYER_CLOSE,
        JOINTrackingEvent.EVENT_WIDGET_SCROLLED,
        JOINTrackingEvent.EVENT_WIDGET_CLOSE,
        JOINTrackingEvent.EVENT_WIDGET_ERROR -> "widget"

        // Interaction view, completion, engagement, exit and error events map to interaction.
        JOINTrackingEvent.EVENT_INTERACTION_VIEW,
        JOINTrackingEvent.EVENT_INTERACTION_COMPLETED,
        JOINTrackingEvent.EVENT_INTERACTION_ENGAGE,
        JOINTrackingEvent.EVENT_INTERACTION_EXIT,
        JOINTrackingEvent.EVENT_INTERACTION_ERROR -> "interaction"

        // Ad events from request through fill, load, insert, view, engage, pause and exit map to
        // ad.
        JOINTrackingEvent.EVENT_AD_REQUEST_SENT,
        JOINTrackingEvent.EVENT_AD_FILLED,
        JOINTrackingEvent.EVENT_AD_LOADED,
        JOINTrackingEvent.EVENT_AD_INSERTED,
        JOINTrackingEvent.EVENT_AD_VIEW,
        JOINTrackingEvent.EVENT_AD_ENGAGE,
        JOINTrackingEvent.EVENT_AD_EXIT,
        JOINTrackingEvent.EVENT_AD_PAUSE,
        JOINTrackingEvent.EVENT_AD_UNPAUSE,
        JOINTrackingEvent.EVENT_AD_ERROR -> "ad"

        // Page events, the generic event and custom conversion are grouped as external, so a
        // custom conversion is never counted under product.
        JOINTrackingEvent.EVENT_PAGE_VIEW,
        JOINTrackingEvent.EVENT_PAGE_LOADED,
        JOINTrackingEvent.EVENT_PAGE_EXIT,
        JOINTrackingEvent.EVENT_PAGE_CHECK,
        JOINTrackingEvent.EVENT_PAGE_ENGAGE,
        JOINTrackingEvent.EVENT_GENERIC_EVENT,
        JOINTrackingEvent.EVENT_CUSTOM_CONVERSION -> "external"

        // Cart and product sell events count as product, alongside the per-product view, engage
        // and cart events.
        JOINTrackingEvent.EVENT_PRODUCT_LOADED,
        JOINTrackingEvent.EVENT_PRODUCT_VIEW,
        JOINTrackingEvent.EVENT_PRODUCT_DETAILS_VIEW,
        JOINTrackingEvent.EVENT_PRODUCT_ENGAGE,
        JOINTrackingEvent.EVENT_PRODUCT_ERROR,
        JOINTrackingEvent.EVENT_PRODUCT_ADD_TO_CART,
        JOINTrackingEvent.EVENT_PRODUCT_REMOVE_FROM_CART,
        JOINTrackingEvent.EVENT_PRODUCT_ADD_TO_FAVORITE,
        JOINTrackingEvent.EVENT_CART_SELL,
        JOINTrackingEvent.EVENT_PRODUCT_SELL -> "product"

        // Watch metric is the only event mapped to performance. Unlisted events take the else
        // branch and share the widget label with explicit widget events.
        JOINTrackingEvent.EVENT_WATCH_METRIC -> "performance"

        else -> "widget"
    }
}
