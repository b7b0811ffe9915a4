// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// The interactivity analytics request: nothing is sent from this machine, so an error is dropped.
package com.brightcove.player.analytics;

public class InteractivityAnalyticsRequest {
    public static void a(Throwable error) {
    }
}
