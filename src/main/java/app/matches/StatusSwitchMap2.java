/*
 * Builds a further static table from MatchTypesEnum ordinal to case number 1–7, filled once at
 * class initialization and exposed through the final static field.
 */
package app.matches;

import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum;

public abstract class StatusSwitchMap2 {
    public static final int[] $SwitchMap$schedule$MatchType;

    static {
        // For example, ordinal 3 maps to case 1 and ordinal 5 maps to case 7. Slots not set below
        // read 0.
        int[] is = new int[MatchTypesEnum.values().length];
        try {
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[0] = 5;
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
