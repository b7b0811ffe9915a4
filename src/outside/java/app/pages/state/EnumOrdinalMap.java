/*
 * Fills a static int table once, at class load.
 */
package app.pages.state;

import codes.ErrorCodes;

public abstract class EnumOrdinalMap {

    // Maps enum ordinals to the case labels of a switch.
    public static final int[] ordinalMap;

    static {
        // Indexes 0 to 6 are written below, so this array needs at least seven entries or class
        // initialization fails, and entries never written stay 0. For example, ordinal 5 maps to
        // label 4 and ordinal 1 to label 7.
        int[] map = new int[ErrorCodes.values(7).length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 7;
        } catch (NoSuchFieldError e) {}
        ordinalMap = map;
    }
}
