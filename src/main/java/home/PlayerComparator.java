package home;

import app.model5.PlayerInfo2;

import java.util.Comparator;

import static kotlin.comparisons.ComparisonsKt.compareValues;

public final class PlayerComparator implements Comparator<PlayerInfo2> {

    public final int order;

    public PlayerComparator(int order) {
        this.order = order;
    }

    // 0 sorts by rank, any other value by last name
    @Override
    public int compare(PlayerInfo2 p1, PlayerInfo2 p2) {
        return switch (order) {
            // The ordering and any null handling come from Kotlin's compareValues, not from this
            // class.
            case 0 -> compareValues(p1.rank, p2.rank);
            default -> compareValues(p1.lastName, p2.lastName);
        };
    }

}
