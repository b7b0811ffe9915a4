// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// Told when sending analytics fails.
package com.brightcove.player.analytics;

public interface IAnalyticsErrorListener {
    void onAnalyticsError(Throwable error);
}
