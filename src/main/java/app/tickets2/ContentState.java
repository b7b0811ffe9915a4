/*
 * Holds the calendar's day tabs as adapter items and derives from them a parallel list of each
 * day's date. Equality, hashing and text use only the tabs, because the dates follow from them.
 */
package app.tickets2;

import app.adapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final /* data */ class ContentState implements SceneState {
    public final ArrayList tabIds;
    public final ArrayList tabs;

    /** The days as a mapper lists them. */
    public ContentState(List list) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach this state.
        this(new ArrayList(list));
    }

    public ContentState(ArrayList arrayList) {
        this.tabs = arrayList;
        // Each element must be an AdapterItem whose item data is a TicketDateUi; any other type
        // throws ClassCastException here.
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ids.add(Long.valueOf(((TicketDateUi) ((AdapterItem) arrayList.get(i)).getItemData()).date));
        }
        // Positions line up. A tab at index 2 whose date is 1700 gives tabIds.get(2) == 1700L.
        this.tabIds = ids;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentState)) {
            return false;
        }
        return this.tabs.equals(((ContentState) obj).tabs);
    }

    @Override
    public final int hashCode() {
        return this.tabs.hashCode();
    }

    @Override
    public final String toString() {
        return "Content(tabs=" + this.tabs + ")";
    }
}
