/*
 * Fills a static lookup table once, when the class is initialized; each slot is indexed by a
 * MatchTypesEnum ordinal and holds a case number from 1 to 7 that a switch over the enum can
 * branch on.
 */
package app.matches;

import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum;

public abstract class MatchStatusSwitchMap {
    public static final int[] $SwitchMap$schedule$MatchType;

    static {
        // The array is sized by the enum's constant count, and slots not set below stay 0. For
        // example, ordinal 3 yields case 2 and ordinal 0 yields case 1.
        int[] is = new int[MatchTypesEnum.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$schedule$MatchType = is;
    }
}
