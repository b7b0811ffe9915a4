/*
 * Two-argument function object that turns a Destination into a matches tab and schedules a
 * refresh. invoke makes a fresh copy through create, which stores the destination in result, and
 * then runs invokeSuspend. Completed, Live and Upcoming map to RESULTS, LIVE and UPCOMING. The
 * update is posted to the feed's content view as a MatchesUpdateRunnable carrying the captured
 * list, view model, fragment and adapter. The returned Boolean is true only when work was posted.
 */
package app.matches;

import app.dispatch.f1_2;

import analytics.Completed;
import analytics.Destination;
import analytics.Upcoming;
import analytics.Live;
import analytics.ListDestination;

import app.callbacks2.MatchesUpdateRunnable;
import app.ui.binding.FeedView;
import app.viewmodel.StateViewModel;

import com.galvimex.dradato.ui.main.matches.MatchesTabFragment;

import kotlin.Unit;

import schedule.MatchSection;

import java.util.ArrayList;

public final class MatchesUpdateContinuation extends wj.i_2 implements fk.p_2 {
    public final FeedView binding;
    public final MatchesTabFragment fragment;
    public final ArrayList matches;
    public final StateViewModel callback;
    public final MatchesPagerAdapter options;
    /**
     * Only create sets this field; the constructor leaves it null. An instance not made by create
     * therefore sees a null destination in invokeSuspend and returns false.
     */
    public Object result;

    public MatchesUpdateContinuation(FeedView feedView, ArrayList arrayList, StateViewModel stateViewModel, MatchesTabFragment matchesTabFragment, MatchesPagerAdapter matchesPagerAdapter, uj.d_2 continuation) {
        super(2, continuation);
        this.binding = feedView;
        this.matches = arrayList;
        this.callback = stateViewModel;
        this.fragment = matchesTabFragment;
        this.options = matchesPagerAdapter;
    }

    @Override
    public final uj.d_2 create(Object obj, uj.d_2 continuation) {
        MatchesUpdateContinuation matchesUpdateContinuation = new MatchesUpdateContinuation(this.binding, this.matches, this.callback, this.fragment, this.options, continuation);
        matchesUpdateContinuation.result = obj;

        return matchesUpdateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the destination and runs it with Unit.INSTANCE as the
        // resume value.
        return ((MatchesUpdateContinuation) create((Destination) obj, (uj.d_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        Destination destination = (Destination) this.result;
        w8.e_2.H(obj);


        MatchSection tab = null;
        // A Destination that is not a ListDestination leaves tab null and returns false. A
        // ListDestination of a subtype not listed here throws f1_2 instead.
        if (destination instanceof ListDestination) {
            ListDestination listDestination = (ListDestination) destination;
            if (listDestination instanceof Completed) {
                tab = MatchSection.RESULTS;
            } else if (listDestination instanceof Live) {
                tab = MatchSection.LIVE;
            } else if (listDestination instanceof Upcoming) {
                tab = MatchSection.UPCOMING;
            } else {
                throw new f1_2();
            }
        }
        if (tab == null) {
            z = false;
        } else {
            FeedView feedView = this.binding;
            // post places the update on the view's message queue rather than running it inside
            // this call.
            feedView.contentView.post(new MatchesUpdateRunnable(feedView, this.matches, tab, this.callback, this.fragment, this.options));
            z = true;
        }
        return z;
    }
}
