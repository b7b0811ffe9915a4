/*
 * Builds a table, once at class load, from EntryType positions to the 1-based case numbers that a
 * switch over EntryType uses. The array is sized to the number of EntryType values, so any
 * position not set here stays 0 and matches no case. Each entry is set in its own try block, so a
 * NoSuchFieldError leaves the other entries in place.
 */
package ui.enums;

import app.entry.EntryType;
import app.lookup.TypeLookup;

// Maps EntryType ordinals to switch case labels.
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$entry$EntryType;

    static {
        int[] iArr = new int[EntryType.values().length];
        try {
            TypeLookup lookup = EntryType.LOOKUP;
            // Position 3 maps to case 1, so a switch on that entry jumps to its first case.
            iArr[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TypeLookup lookup = EntryType.LOOKUP;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            TypeLookup lookup = EntryType.LOOKUP;
            iArr[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            TypeLookup lookup = EntryType.LOOKUP;
            iArr[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            TypeLookup lookup = EntryType.LOOKUP;
            iArr[2] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            TypeLookup lookup = EntryType.LOOKUP;
            iArr[4] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            TypeLookup lookup = EntryType.LOOKUP;
            iArr[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$entry$EntryType = iArr;
    }
}
