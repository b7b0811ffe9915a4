/*
 * Callback that handles a practices result for the fragment owned by the given presenter: kind 0
 * takes a map of dates to matches and fills the list, and any other kind takes a failure and shows
 * the empty state.
 */
package app.mapping;

import app.content.ContentPresenter;

import app.model.schedule.MatchInfo;

import app.quiz2.ViewUpdateTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Function1 {
    public final ContentPresenter owner;

    public final int kind;

    public ResultHandler(ContentPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0: {
                Map<String, List<MatchInfo>> practiceData = (Map<String, List<MatchInfo>>) p0;
                PracticesFragment fragment = (PracticesFragment) this.owner.owner;
                // An empty map shows the empty state and leaves the adapter's items unchanged.
                if (practiceData.isEmpty()) {
                    fragment.showEmptyState();
                } else {
                    fragment.hideEmptyState();
                    List<Object> items = new ArrayList<>();
                    // Each date becomes a SlotItem followed by one PracticeItem per match, in map
                    // iteration order; {d1: [m1, m2]} yields SlotItem(d1), PracticeItem(m1),
                    // PracticeItem(m2).
                    for (Map.Entry<String, List<MatchInfo>> dayEntry : practiceData.entrySet()) {
                        String date = dayEntry.getKey();
                        List<MatchInfo> matches = dayEntry.getValue();
                        items.add(new SlotItem(date));
                        List<PracticeItem> practiceItems = new ArrayList<>(
                            CollectionsKt.collectionSizeOrDefault(matches, 10));
                        for (MatchInfo match : matches) {
                            practiceItems.add(new PracticeItem(match));
                        }
                        items.addAll(practiceItems);
                    }
                    fragment.getPracticesAdapter().setItems(items);
                    // Posted so ViewUpdateTask runs on the view's queue after the new items are
                    // set.
                    fragment.requireView().post(new ViewUpdateTask(fragment, 1));
                }
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) p0;
                PracticesFragment fragment = (PracticesFragment) this.owner.owner;
                fragment.showEmptyState();
                return Unit.INSTANCE;
            }
        }
    }
}
