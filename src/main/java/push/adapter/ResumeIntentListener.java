/*
 * Holds an Intent as an ActivityLifecycleMonitor resume listener and adds no methods of its own.
 */
package push.adapter;

import android.content.Intent;

import com.telnotec.sdk.ActivityLifecycleMonitor;

public final class ResumeIntentListener implements ActivityLifecycleMonitor.ResumeListener {
    public final Intent intent;

    public ResumeIntentListener(Intent intent) {
        this.intent = intent;
    }
}
