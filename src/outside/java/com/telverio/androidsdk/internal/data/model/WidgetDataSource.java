package com.telverio.androidsdk.internal.data.model;

import w8.BuiltinSerializers;

import xj.AnimationType;

public enum WidgetDataSource {
    API("api"),
    CACHE("cache");

    private static final AnimationType $ENTRIES = BuiltinSerializers.entriesOf(values());
    private final String source;

    private WidgetDataSource(String str) {
        this.source = str;
    }

    public static AnimationType getEntries() {
        return $ENTRIES;
    }

    /**
     * This returns lowercase text, "api" or "cache", not the constant's name().
     */
    public final String getSource() {
        return this.source;
    }

}
