package app.model5;

import analytics.PreferencesManager;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;

/**
 * A player as the players list and the player page show it, mapped from the scoring server's
 * {@link Player} (with its biography and events on the player page). The favourite flag is read from
 * the stored favourite ids.
 */
public final class PlayerInfo2 {
    /** The rank of a player with no ranking. */
    public static final int NO_RANK = 100001;

    public long id;
    /** The player's tag in the news search and the push properties, e.g. "JANE_DOE". */
    public String tag = "";
    public String firstName = "";
    public String lastName = "";
    public String shortName = "";
    /** "M" or "F". */
    public String sex = "";
    public String countryCode = "";
    public String countryName = "";
    /** The country as the player page shows it. */
    public String country = "";
    public String imageUrl;
    /** Singles rank used to sort and label the list; {@link #NO_RANK} when unranked. */
    public int rank = NO_RANK;
    /** Ranks shown on the player page; 0 when the player has none. */
    public int singlesRank;
    public int doublesRank;
    public int juniorRank;
    public boolean isWheelchair;
    /** yyyy-MM-dd, or empty. */
    public String birthDate = "";
    public String birthPlace = "";
    public String club = "";
    public String hand = "";
    public List<EventItem> events = Collections.emptyList();

    public long getPlayerId() {
        return id;
    }

    public boolean isMale() {
        return "M".equals(sex);
    }

    /** Whether the player has a singles or doubles rank, so the list shows it beside the name. */
    public boolean hasSinglesOrDoubles() {
        return singlesRank != 0 || doublesRank != 0;
    }

    /** Whether the stored favourite ids hold the player now, so a second tap on the star removes it. */
    public boolean isFavorite() {
        PreferencesManager preferences = (PreferencesManager) GlobalContext.INSTANCE.get()
            .get(JvmClassMappingKt.getKotlinClass(PreferencesManager.class), null, null);
        return preferences.getPreferenceSet().contains(String.valueOf(id));
    }
}
