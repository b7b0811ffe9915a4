/*
 * Binds an InAppMessageStreamManager for use in RxJava stages. As a Predicate it filters Campaigns
 * through a static manager check, whatever the kind. As a Function it maps EventOccurrences when
 * kind is 1, and Campaigns for every other kind.
 */
package app.telnotec.inapp;

import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager;
import com.telnotec.sdk.inappmessaging.model.Campaign;
import com.telnotec.sdk.inappmessaging.model.EventOccurrence;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class CampaignStreamOperator implements Predicate, Function {
    public final int kind;
    public final InAppMessageStreamManager manager;

    public CampaignStreamOperator(InAppMessageStreamManager recipient, int sn) {
        this.kind = sn;
        this.manager = recipient;
    }

    @Override
    public boolean test(Object campaign) {
        // Ignores kind; every instance filters in the same way.
        boolean passes = InAppMessageStreamManager.c(this.manager, (Campaign)campaign);
        return passes;
    }

    @Override
    public Object apply(Object occurrence) {
        // Only kind 1 expects an EventOccurrence, and all other values, including 0, expect a
        // Campaign. Emitting the wrong type throws ClassCastException.
        switch (this.kind) {
            case 1: {
                Object result = InAppMessageStreamManager.r(this.manager, (EventOccurrence)occurrence);
                return result;
            }
            default: {
                Object result = InAppMessageStreamManager.o(this.manager, (Campaign)occurrence);
                return result;
            }
        }
    }
}
