package home;

import app.model5.PlayerInfo2;
import prefs.PreferenceKeyFactory;

import java.util.Comparator;

public final class PlayerComparator implements Comparator<PlayerInfo2> {

    public final int order;

    public PlayerComparator(int order) {
        this.order = order;
    }

    // 0 sorts by rank, any other value by last name
    @Override
    public int compare(PlayerInfo2 p1, PlayerInfo2 p2) {
        return switch (order) {
            // The ordering and any null handling come from PreferenceKeyFactory.compareValues, not
            // from this class.
            case 0 -> PreferenceKeyFactory.compareValues(p1.rank, p2.rank);
            default -> PreferenceKeyFactory.compareValues(p1.lastName, p2.lastName);
        };
    }

}
