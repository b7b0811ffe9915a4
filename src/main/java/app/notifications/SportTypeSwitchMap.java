package app.notifications;

import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum;

/**
 * Indexed by position in MatchTypesEnum.values() and holds case numbers 1 to 7. Entries left unset stay
 * 0, which no case uses.
 */
public abstract class SportTypeSwitchMap {
    public static final int[] $SwitchMap$sport$SportType;

    static {
        // Sized by values(). The fixed indices below assume at least seven constants, and an index
        // past the end is not covered by the catch.
        int[] switchMap = new int[MatchTypesEnum.values().length];
        // Each entry touches the enum's companion so a missing constant only skips that entry.
        try {
            MatchTypesEnum.Companion companion = MatchTypesEnum.Companion;
            switchMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MatchTypesEnum.Companion companion = MatchTypesEnum.Companion;
            switchMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MatchTypesEnum.Companion companion = MatchTypesEnum.Companion;
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MatchTypesEnum.Companion companion = MatchTypesEnum.Companion;
            switchMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MatchTypesEnum.Companion companion = MatchTypesEnum.Companion;
            switchMap[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MatchTypesEnum.Companion companion = MatchTypesEnum.Companion;
            switchMap[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MatchTypesEnum.Companion companion = MatchTypesEnum.Companion;
            switchMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sport$SportType = switchMap;
    }
}
