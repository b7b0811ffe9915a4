/*
 * Builds a lookup table once, at class load, from each JOINTrackingEvent ordinal to a case number
 * from 1 to 48, for switching over tracking events. Each entry is written in its own try block
 * that swallows NoSuchFieldError. If a constant is absent from the enum at run time, its slot
 * stays 0 and class initialisation does not fail. Ordinals that are not listed also stay 0, which
 * matches no case. The table goes into the public static field only after every entry has been
 * tried.
 */
package analytics.tracking;

import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent;

/** Maps each [JOINTrackingEvent] ordinal to its case number in a switch over tracking events. */
public abstract class TrackingEventOrdinalMap {

    /**
     * Index this by event.ordinal(); a value of 0 means the event has no numbered case.
     */
    public static final int[] $SwitchMap$com$telverio$androidsdk$internal$data$model$JOINTrackingEvent;

    static {
        // The size comes from values().length, so every ordinal of the running enum is a valid
        // index even if constants were added or reordered. Case numbers are distinct, so each
        // matched constant selects exactly one case.
        int[] map = new int[JOINTrackingEvent.values().length];
        try {
            // Entries 1 to 8 cover the EVENT_STORY_ constants. For example, if EVENT_STORY_VIEW
            // had ordinal 5, map[5] would become 4.
            map[JOINTrackingEvent.EVENT_STORY_CHAPTER_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The first and last chapter views get their own numbers, 2 and 3, apart from the
            // plain chapter view at 1.
            map[JOINTrackingEvent.EVENT_STORY_FIRST_CHAPTER_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_STORY_LAST_CHAPTER_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_STORY_VIEW.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_STORY_CHAPTER_EXIT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_STORY_EXIT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_STORY_UNPAUSE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_STORY_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Entries 9 to 13 cover the EVENT_INTERACTION_ constants.
            map[JOINTrackingEvent.EVENT_INTERACTION_VIEW.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_INTERACTION_COMPLETED.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_INTERACTION_ENGAGE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_INTERACTION_EXIT.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_INTERACTION_ERROR.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // EVENT_WIDGET_PLAYER_CLOSE takes 14, separate from the later EVENT_WIDGET_ group.
            map[JOINTrackingEvent.EVENT_WIDGET_PLAYER_CLOSE.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Entries 15 to 24 cover the product constants and the two sell constants, with
            // EVENT_CART_SELL at 23.
            map[JOINTrackingEvent.EVENT_PRODUCT_LOADED.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_PRODUCT_VIEW.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_PRODUCT_DETAILS_VIEW.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_PRODUCT_ENGAGE.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_PRODUCT_ADD_TO_CART.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_PRODUCT_REMOVE_FROM_CART.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_PRODUCT_ADD_TO_FAVORITE.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_PRODUCT_ERROR.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_CART_SELL.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_PRODUCT_SELL.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Entries 25 to 34 cover the EVENT_AD_ constants.
            map[JOINTrackingEvent.EVENT_AD_REQUEST_SENT.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_AD_FILLED.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_AD_LOADED.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_AD_INSERTED.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_AD_VIEW.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_AD_ENGAGE.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_AD_EXIT.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_AD_PAUSE.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_AD_UNPAUSE.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_AD_ERROR.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Entries 35 to 45 cover the remaining EVENT_WIDGET_ constants.
            map[JOINTrackingEvent.EVENT_WIDGET_INITIALIZED.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_WIDGET_DISPLAYED.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_WIDGET_THUMBNAIL_READY.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Each view threshold gets its own case number: 50 maps to 38, 75 to 39, 100 to 40 and
            // 100 extended to 41.
            map[JOINTrackingEvent.EVENT_WIDGET_VIEW_50.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_WIDGET_VIEW_75.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_WIDGET_VIEW_100.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_WIDGET_VIEW_100_EXTENDED.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_WIDGET_CLICK.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_WIDGET_CLOSE.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_WIDGET_SCROLLED.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_WIDGET_ERROR.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Entries 46 to 48 cover the EVENT_PAGE_ constants and end the sequence at 48.
            map[JOINTrackingEvent.EVENT_PAGE_EXIT.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_PAGE_CHECK.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[JOINTrackingEvent.EVENT_PAGE_ENGAGE.ordinal()] = 48;
        } catch (NoSuchFieldError ignored) {
        }
        // This assignment comes last, so the final static field is set once, with the complete
        // table.
        $SwitchMap$com$telverio$androidsdk$internal$data$model$JOINTrackingEvent = map;
    }
}
