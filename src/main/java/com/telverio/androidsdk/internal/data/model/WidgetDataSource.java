/*
 * Names the two sources widget data can come from, API and CACHE, each with the lowercase label
 * getSource returns. getEntries returns both in one list built at class load.
 */
package com.telverio.androidsdk.internal.data.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum WidgetDataSource {
    API("api"),
    CACHE("cache");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String source;

    private WidgetDataSource(String str) {
        this.source = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getSource() {
        return this.source;
    }

}
