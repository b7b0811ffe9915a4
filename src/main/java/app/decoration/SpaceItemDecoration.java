/*
 * Immutable value holding four integer insets that back the CellDecoration getters, with value
 * equality, a combined hash and readable text. A second constructor and copy$default let callers
 * zero or keep chosen sides through a bit mask.
 */
package app.decoration;

import app.dispatch.SpecialEffectsUtils;

import decoration.CellDecoration;

// Spacing values for the top, bottom, start and end of an item
public final class SpaceItemDecoration extends CellDecoration {
    public final int top;

    public final int bottom;

    public final int start;

    public final int end;

    @Override
    public final int getTop() {
        return this.top;
    }

    @Override
    public final int getBottom() {
        return this.bottom;
    }

    @Override
    public final int getEnd() {
        return this.end;
    }

    @Override
    public final int getStart() {
        return this.start;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.top);
        int hashCode2 = Integer.hashCode(this.bottom);
        // Folds the sides in the order top, bottom, start, end with factor 31: for 1, 2, 3, 4 this
        // gives ((1*31+2)*31+3)*31+4 = 31810, so equal objects hash alike.
        return Integer.hashCode(this.end) + ((Integer.hashCode(this.start) + ((hashCode2 + (hashCode * 31)) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpaceItemDecoration)) {
            return false;
        }
        SpaceItemDecoration spaceItemDecoration = (SpaceItemDecoration) other;
        return this.top == spaceItemDecoration.top && this.bottom == spaceItemDecoration.bottom && this.start == spaceItemDecoration.start && this.end == spaceItemDecoration.end;
    }

    @Override
    public final String toString() {
        StringBuilder m = SpecialEffectsUtils.newBuilderMixed("SpaceItemDecoration(top=", this.top, ", bottom=", this.bottom, ", start=");
        m.append(this.start);
        m.append(", end=");
        m.append(this.end);
        m.append(")");
        return m.toString();
    }

    public SpaceItemDecoration(int top, int bottom, int start, int end) {
        this.top = top;
        this.bottom = bottom;
        this.start = start;
        this.end = end;
    }

    /**
     * Bits 1, 2, 4 and 8 zero top, bottom, start and end in turn; for instance values 8, 8, 8, 8
     * with mask 5 give top 0, bottom 8, start 0, end 8.
     */
    public SpaceItemDecoration(int top, int bottom, int start, int end, int mask) {
        this((mask & 1) != 0 ? 0 : top, (mask & 2) != 0 ? 0 : bottom, (mask & 4) != 0 ? 0 : start, (mask & 8) != 0 ? 0 : end);
    }

    /**
     * Bits 1, 4 and 8 keep the source's top, start and end instead of the given ones, and bottom
     * is always taken from the source since no bottom is passed.
     */
    public static SpaceItemDecoration copy$default(SpaceItemDecoration spaceItemDecoration, int top, int start, int end, int mask) {
        if ((mask & 1) != 0) {
            top = spaceItemDecoration.top;
        }
        int bottom = spaceItemDecoration.bottom;
        if ((mask & 4) != 0) {
            start = spaceItemDecoration.start;
        }
        int newStart = start;
        if ((mask & 8) != 0) {
            end = spaceItemDecoration.end;
        }
        return new SpaceItemDecoration(top, bottom, newStart, end);
    }
}
