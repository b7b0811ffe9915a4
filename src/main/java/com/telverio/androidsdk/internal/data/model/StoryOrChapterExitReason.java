/*
 * Pairs each of eleven exit causes with a lowercase, hyphenated label that getReason returns;
 * TAP_NEXT, for example, gives "tap-next".
 */
package com.telverio.androidsdk.internal.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StoryOrChapterExitReason {

    SWIPE_DOWN("swipe-down"),
    SWIPE_NEXT("swipe-next"),
    SWIPE_PREVIOUS("swipe-previous"),
    TAP_NEXT("tap-next"),
    TAP_PREVIOUS("tap-previous"),
    CLOSE_BUTTON("close-button"),
    INTERACTION_REDIRECT("interaction-redirect"),
    AUTO_ADVANCE("auto-advance"),
    BACK_PRESS("back-press"),
    APP_STATE("app-state"),
    PROGRAMMATIC("programmatic");

    /**
     * Built once from values() at class load, so getEntries returns the same list on each call
     * instead of the fresh array copy that values() makes.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String reason;

    private StoryOrChapterExitReason(String str) {
        this.reason = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getReason() {
        return this.reason;
    }
}
