/*
 * Zero-argument action whose behaviour is picked by kind. Kinds 0 and 2 send a Radio navigation
 * click, and kind 3 asks remote config whether matches content is available. Kind 1 returns target
 * unchanged, and any other kind sends the Radio click with News as an extra argument.
 */
package app.photos;

import analytics.AnalyticsTracker;
import analytics.NavigationType;
import analytics.RemoteConfigRepository;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.Unit;

public final class TrackingAction implements Function0 {
    public final int kind;
    public final Object target;

    public TrackingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Every kind but 1 casts target to Lazy and reads its value, so a target of another type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((AnalyticsTracker) ((Lazy) this.target).getValue()).hitClickWithDefaults(NavigationType.NAVIGATION, "Radio", 1, null, null, null);
                return Unit.INSTANCE;
            case 1:
                return this.target;
            case 2:
                ((AnalyticsTracker) ((Lazy) this.target).getValue()).hitClickWithDefaults(NavigationType.NAVIGATION, "Radio", 1, null, null, null);
                return Unit.INSTANCE;
            case 3:
                return ((RemoteConfigRepository) ((Lazy) this.target).getValue()).getConfig().isContentAvailable("matches");
            default:
                ((AnalyticsTracker) ((Lazy) this.target).getValue()).hitClickWithDefaults(NavigationType.NAVIGATION, "Radio", 1, "News", null, null);
                return Unit.INSTANCE;
        }
    }
}
