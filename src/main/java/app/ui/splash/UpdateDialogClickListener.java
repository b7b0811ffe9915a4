/*
 * Negative-button handler for the update dialog. When the update is forced it finishes the splash
 * activity. Otherwise it invokes the stored PodcastsActivityAction. The clicked button index is
 * not read.
 */
package app.ui.splash;

import android.content.DialogInterface;

import podcasts.PodcastsActivityAction;
import com.galvimex.dradato.ui.splash.SplashActivity;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final boolean forceUpdate;
    public final SplashActivity activity;
    public final PodcastsActivityAction retryCallback;

    public UpdateDialogClickListener(boolean z, SplashActivity splashActivity, PodcastsActivityAction podcastsActivityAction) {
        this.forceUpdate = z;
        this.activity = splashActivity;
        this.retryCallback = podcastsActivityAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Returning right after finish keeps the action from also running in the forced case.
        if (this.forceUpdate) {
            this.activity.finish();
            return;
        }
        this.retryCallback.invoke();
    }
}
