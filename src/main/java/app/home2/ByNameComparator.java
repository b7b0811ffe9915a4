/*
 * Orders MatchInfo values by the name of their time entry, and a missing time entry counts as a
 * null name.
 */
package app.home2;

import java.util.Comparator;

import app.model.schedule.MatchInfo;
import app.model.schedule.PracticeSession;

public final class ByNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        MatchInfo matchInfo = (MatchInfo) obj;
        PracticeSession time = matchInfo.getTime();
        String str = null;
        String name = time != null ? time.getName() : null;
        MatchInfo matchInfo2 = (MatchInfo) obj2;
        PracticeSession time2 = matchInfo2.getTime();
        if (time2 != null) {
            str = time2.getName();
        }
        // Kotlin's compareValues puts null before any non-null name, and two nulls compare equal.
        return kotlin.comparisons.ComparisonsKt.compareValues(name, str);
    }
}
