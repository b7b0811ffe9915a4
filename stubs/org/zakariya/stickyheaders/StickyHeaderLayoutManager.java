// Stand-in for the StickyHeaders library (no registry serves it): lays the sections of a
// SectioningAdapter out as one vertical list; headers are not pinned.
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {
    public StickyHeaderLayoutManager() {
        super(null);
    }
}
