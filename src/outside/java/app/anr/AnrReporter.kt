/*
 * Reports when this app's own process is not responding. It scans the processes that
 * ActivityManager lists as in an error state. For a match, it captures the main thread's stack as
 * a JSON array of frame strings and sends it with the process's short message. lastStackTrace
 * holds the last trace sent, so the same stack is not sent twice in a row. Any throwable goes to
 * CrashShield.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash2.CrashShield
import app.dradato.listeners.TaskQueue
import app.report.ErrorReport
import app.util.ThreadUtils
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    /**
     * Keeps only the error entries that carry this app's own uid.
     */
    @JvmField
    val myUid = Process.myUid()
    @JvmField
    var lastStackTrace = ""
    @JvmField
    val worker = TaskQueue(2)
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmStatic
    fun reportAnr(activityManager: ActivityManager) {
        // Returns before any work when CrashShield.isTracked is true for this class.
        if (CrashShield.isTracked(AnrReporter::class.java)) return
        try {
            // processesInErrorState gives null when no process is in error, so the method returns
            // with nothing to send.
            val processes = activityManager.processesInErrorState ?: return
            for (process in processes) {
                // condition 2 is ProcessErrorStateInfo.NOT_RESPONDING
                if (process.condition == 2 && process.uid == myUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = JSONArray()
                    for (element in mainThread.stackTrace) {
                        stackTrace.put(element.toString())
                    }
                    val stackTraceString = stackTrace.toString()
                    // A trace equal to the last one sent is dropped, and lastStackTrace changes
                    // only when a report goes out.
                    if (stackTraceString != lastStackTrace && ThreadUtils.isMainThread(mainThread)) {
                        lastStackTrace = stackTraceString
                        ErrorReport.create(process.shortMsg, stackTraceString).send()
                    }
                }
            }
        } catch (throwable: Throwable) {
            CrashShield.reportCrash(AnrReporter::class.java, throwable)
        }
    }
}
