/*
 * Builds a static table of the same shape as the status map but with a different ordering: slots
 * indexed by MatchTypesEnum ordinal hold case numbers, filled once during class initialization.
 */
package app.matches;

import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum;

public abstract class MatchTypeSwitchMap {
    public static final int[] $SwitchMap$schedule$MatchType;

    static {
        // For example, ordinal 0 maps to case 7 and ordinal 1 maps to case 1. Any ordinal left
        // unassigned keeps the default 0.
        int[] is = new int[MatchTypesEnum.values().length];
        try {
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[0] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$schedule$MatchType = is;
    }
}
