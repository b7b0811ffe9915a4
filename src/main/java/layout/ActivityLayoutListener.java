/*
 * Listens for global layout passes on an activity's view tree and runs a ViewUpdateTask on the
 * main thread. Both entry points first ask CrashShield whether this instance is tracked, and
 * return early if it is. Any throwable is reported to CrashShield instead of being allowed to
 * propagate. The activity is held only through a weak reference, so the listener does not keep it
 * reachable.
 */
package layout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.crash2.CrashShield;
import app.quiz2.ViewUpdateTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final WeakReference<Activity> activityRef;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread called
     * notifyLayout.
     */
    public final Handler mainHandler;
    public final AtomicBoolean posted;

    public static final HashMap listeners = new HashMap<>();

    public ActivityLayoutListener(Activity activity)
    {
        this.activityRef = new WeakReference<>(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.posted = new AtomicBoolean(false);
    }

    @Override
    public void onGlobalLayout()
    {
        // Skips all work for instances that CrashShield tracks. notifyLayout repeats the same
        // check, so direct callers of that public method get the same guard.
        if (CrashShield.isTracked(this))
        {
            return;
        }
        try
        {
            notifyLayout();
        } catch (Throwable t)
        {
            CrashShield.reportCrash(this, t);
        }
    }

    public void notifyLayout()
    {
        if (CrashShield.isTracked(this))
        {
            return;
        }
        try
        {
            // A new task is built on every call, with this listener and 12.
            ViewUpdateTask task = new ViewUpdateTask(this, 12);
            // run directly on the main thread, otherwise hand over to it
            if (Thread.currentThread() == Looper.getMainLooper().getThread())
            {
                task.run();
            } else
            {
                mainHandler.post(task);
            }

        } catch (Throwable t)
        {
            CrashShield.reportCrash(this, t);
        }
    }

}
