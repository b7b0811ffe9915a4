package com.telverio.androidsdk.internal.data.model;

import w8.BuiltinSerializers;

import xj.AnimationType;

/**
 * getState() returns lowercase, hyphenated text such as "already-completed", which differs from
 * name() for every constant.
 */
public enum InteractionState {

    IGNORED("ignored"),
    ENGAGED("engaged"),
    COMPLETED("completed"),
    ALREADY_COMPLETED("already-completed"),
    CANCELED("canceled");

    private static final AnimationType $ENTRIES = BuiltinSerializers.entriesOf(values());
    private final String state;

    private InteractionState(String str) {
        this.state = str;
    }

    public static AnimationType getEntries() {
        return $ENTRIES;
    }

    public final String getState() {
        return this.state;
    }

}
