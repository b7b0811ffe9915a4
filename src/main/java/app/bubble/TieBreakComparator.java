package app.bubble;

import java.util.Comparator;

import app.feed.FeedValue;
import app.model2.TriggerValue;

/**
 * Wraps a primary comparator that must be an UnreadFirstComparator instance. Kind 0 casts elements to TriggerValue,
 * and any other kind casts them to FeedValue.
 */
public final class TieBreakComparator implements Comparator {
    public final int kind;
    public final Comparator primary;

    public TieBreakComparator(Comparator comparator, int kind) {
        this.kind = kind;
        this.primary = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Ties of the primary comparator are broken by position
        switch (this.kind) {
            case 0:
                // Elements of the wrong type for this kind fail the cast with ClassCastException.
                int primary =
                        ((androidx.coordinatorlayout.widget.UnreadFirstComparator) this.primary).compare(first, second);
                return primary != 0 ?
                        primary :
                        kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((TriggerValue) first).getPosition()),
                                Integer.valueOf(((TriggerValue) second).getPosition()));
            default:
                int primary1 =
                        ((androidx.coordinatorlayout.widget.UnreadFirstComparator) this.primary).compare(first, second);
                return primary1 != 0 ?
                        primary1 :
                        kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((FeedValue) first).getPosition()),
                                Integer.valueOf(((FeedValue) second).getPosition()));
        }
    }
}
