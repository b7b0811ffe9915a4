/*
 * Maps each of five interaction outcomes to a lowercase, hyphenated label that getState returns.
 * getEntries returns one list of all five constants, built once when the class loads.
 */
package com.telverio.androidsdk.internal.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum InteractionState {

    IGNORED("ignored"),
    ENGAGED("engaged"),
    COMPLETED("completed"),
    ALREADY_COMPLETED("already-completed"),
    CANCELED("canceled");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String state;

    private InteractionState(String str) {
        this.state = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getState() {
        return this.state;
    }

}
