/*
 * No-argument callback that records a navigation click through AnalyticsTracker, with kind
 * choosing which click. Kind 0 sends the Radio label; any other kind sends valider_l'import with
 * Tickets and importation.
 */
package app.stadia;

import analytics.AnalyticsTracker;
import analytics.NavigationType;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NavigationAction
implements Function0 {
    public final int kind;
    public final AnalyticsTracker navigator;

    public NavigationAction(AnalyticsTracker analyticsTracker, int n) {
        this.kind = n;
        this.navigator = analyticsTracker;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                AnalyticsTracker.hitClickWithDefaults(this.navigator, NavigationType.NAVIGATION, "valider_l'import", 2, "Tickets", "importation", null, 96);
                return Unit.INSTANCE;
            }
            // Case 0 has no body, so it leaves the switch and sends the Radio click below.
            case 0: 
        }
        AnalyticsTracker.hitClickWithDefaults(this.navigator, NavigationType.NAVIGATION, "Radio", 2, null, null, null, 120);
        return Unit.INSTANCE;
    }
}
