/*
 * One class implements several callback interfaces, and every method chooses its action by kind.
 * onCompleted turns on a reporting feature: kind 1 installs the crash handler and uploads
 * crash-shield logs, kind 2 uploads error reports, and other kinds start ANR reporting. The
 * remaining methods work on media sessions and players. accept maps kinds to player commands,
 * invoke notifies a player listener, handle returns an already-completed outcome, and sendTo sends
 * a result except for kinds 10 and 11. The secondary constructors discard their extra arguments.
 */
package app.callbacks

import android.os.Looper
import android.os.RemoteException
import android.util.Log
import app.anr.AnrReporter
import app.anr.AnrReporter2
import app.callbacks2.CommandTask
import app.callbacks2.ControllerCallback
import app.callbacks2.ControllerClient
import app.callbacks2.ControllerHandle
import app.callbacks2.ControllerTask
import app.callbacks2.MediaItemsTask
import app.callbacks2.PlayerTask
import app.callbacks2.ResultForwarder
import app.callbacks2.SessionBase
import app.callbacks2.SessionExecutor
import app.callbacks2.SessionHost
import app.callbacks2.SessionOutcome
import app.callbacks2.SessionParams
import app.callbacks2.WrappedPlayer
import app.compare.Comparators
import app.convert.ArrayConverter
import app.crash.CrashHandler
import app.crash2.CrashShield
import app.dispatch.CollectionsUtils
import app.dispatch.MapUtils
import app.errorreport.ErrorReport
import app.errors.ExceptionReports
import app.files.AppContextUtils
import app.instrument.ReportCallback
import app.internal.FeatureCallback
import app.internal.FeatureFlag
import app.internal.Features
import app.internal.ReportFileFilter
import app.internal.SdkUtils
import app.dradato.listeners.SettingsLoader
import app.player.PlayerListener
import app.sdk.AppContext
import app.sdk.Batch
import app.sdk.BatchTask
import app.sdk.Requests
import app.sdk.UserSettings
import app.tasks.BoundRunnable
import app.tasks.ListenerCall
import app.util.ListenerEvent
import app.util.ValueConsumer

import com.google.common.base.Preconditions
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MultiCallback(val kind: Int) : FeatureCallback, ListenerEvent, ControllerTask, PlayerTask, ValueConsumer,
    MediaItemsTask, CommandTask {

    /**
     * Both arguments are ignored, and the instance always has kind 7.
     */
    constructor(code: Int, params: SessionParams) : this(7)

    /**
     * The owner is discarded; only the kind is kept.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            1 -> enableCrashShield(enabled)
            2 -> {
                // Does nothing when disabled, when auto-logging is off, or when the SDK is
                // restricted.
                if (enabled) {
                    if (!UserSettings.isAutoLogEnabled() || SdkUtils.isRestricted()) {
                        return
                    }
                    val dir = AppContextUtils.reportDir()
                    val listFiles =
                        dir?.listFiles(ReportFileFilter(6)) ?: arrayOf<File>()
                    val arrayList = ArrayList<ErrorReport>()
                    for (file in listFiles) {
                        val errorReport = ErrorReport()
                        val name = file.name
                        errorReport.filename = name
                        // The timestamp and message are set only when the file's JSON loads; the
                        // timestamp defaults to 0 when absent.
                        val errorReportJSONObject = AppContextUtils.loadReport(name)
                        if (errorReportJSONObject != null) {
                            errorReport.timestamp = java.lang.Long.valueOf(
                                errorReportJSONObject.optLong(
                                    "timestamp",
                                    0L
                                )
                            )
                            errorReport.errorMessage = errorReportJSONObject.optString("error_message", null)
                        }
                        // A report whose JSON has no error_message gets null from optString and is
                        // dropped.
                        if (errorReport.errorMessage != null && errorReport.timestamp != null) {
                            arrayList.add(errorReport)
                        }
                    }
                    CollectionsUtils.sortWith(arrayList, Comparators(13))
                    val jSONArray = JSONArray()
                    var i = 0
                    // At most 1000 sorted reports are sent; with 1200 kept, only the first 1000 go
                    // in the array. The callback still receives the full list.
                    while (i < arrayList.size && i < 1000) {
                        jSONArray.put(arrayList[i])
                        i++
                    }
                    AppContextUtils.sendReports("error_reports", jSONArray, ReportCallback(arrayList, 1))
                    return
                }
            }
            else -> {
                if (enabled) {
                    val reporterClass = AnrReporter2::class.java
                    // Locking on the reporter class serializes concurrent starts.
                    synchronized(reporterClass) {
                        if (CrashShield.isTracked(reporterClass)) {
                            return
                        }
                        try {
                            // getAndSet lets only the first caller through; any later call sees
                            // true and returns, so reporting starts once per process.
                            if (AnrReporter2.running.getAndSet(true)) {
                                return
                            }
                            if (UserSettings.isAutoLogEnabled()) {
                                AnrReporter2.uploadAnrReports()
                            }
                            val aClass = AnrReporter::class.java
                            if (CrashShield.isTracked(aClass)) {
                                return
                            }
                            try {
                                // The scheduler task runs right away and then every 500 ms.
                                AnrReporter.worker.scheduleWithFixedDelay(
                                    AnrReporter.scheduler, 0L, 500L,
                                    TimeUnit.MILLISECONDS
                                )
                            } catch (th: Throwable) {
                                // Failures are handed to the crash shield under the class that
                                // failed, so they do not reach the caller.
                                CrashShield.reportCrash(aClass, th)
                            }
                        } catch (th: Throwable) {
                            CrashShield.reportCrash(reporterClass, th)
                        }
                        return
                    }
                }
                return
            }
        }
    }

    private fun enableCrashShield(enabled: Boolean) {
        if (enabled) {
            // The handler is installed at most once, wrapping the previous default handler. A
            // later call only logs a warning.
            synchronized(CrashHandler.lock) {
                if (UserSettings.isAutoLogEnabled()) {
                    ExceptionReports.flush()
                }
                if (CrashHandler.instance != null) {
                    Log.w("f9.a", "Already enabled!")
                } else {
                    CrashHandler.instance =
                        CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
                    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                }
            }
            // The log upload and the shield flag are both gated on the CrashShield feature.
            if (Features.isEnabled(FeatureFlag.CrashShield)) {
                MapUtils.enabled = true
                if (UserSettings.isAutoLogEnabled() && !SdkUtils.isRestricted()) {
                    val dir = AppContextUtils.reportDir()
                    val files =
                        if (dir == null) arrayOf<File>() else dir.listFiles(ReportFileFilter(5)) ?: arrayOf()
                    val arrayList = ArrayList<Requests>()
                    for (file in files) {
                        val sessionLog = ArrayConverter.load(file)
                        // Each valid log becomes one POST to the base URL plus /instruments, with
                        // a body of the form {"crash_shield": log text}.
                        if (sessionLog.isValid()) {
                            val jSONObject = JSONObject()
                            try {
                                jSONObject.put(
                                    "crash_shield",
                                    sessionLog.toString()
                                )
                                arrayList.add(
                                    Requests.newPost(
                                        null,
                                        String.format(
                                            "%s/instruments",
                                            AppContext.baseUrl()
                                        ),
                                        jSONObject,
                                        ReportCallback(sessionLog, 0)
                                    )
                                )
                            } catch (e: JSONException) {
                                // a report that cannot be serialized is skipped
                            }
                        }
                    }
                    // A batch is built and run on the SDK executor only when at least one request
                    // was made.
                    if (arrayList.isNotEmpty()) {
                        val batch = Batch(
                            arrayList
                        )
                        SettingsLoader.check(batch)
                        BatchTask(
                            batch
                        ).executeOnExecutor(
                            AppContext.executor()
                        )
                    }
                }
                // Set even when the uploads were skipped for auto-logging or restriction.
                CrashShield.enabled = true
            }
            Features.isEnabled(FeatureFlag.ThreadCheck)
        }
    }

    override fun runOn(client: ControllerClient) {
        when (kind) {
            7 -> {
                // Kind 7 checks the thread only while connected; checkState throws
                // IllegalStateException off the controller's application looper.
                if (client.isConnected()) {
                    val controller = client.sessionController()
                    Preconditions.checkState(Looper.myLooper() == controller.applicationHandler.looper)
                }
            }
            8 -> client.listeners.sendEvent(26, ListenerCall(1))
            else -> {
                // Other kinds post a BoundRunnable to the session controller.
                val controller = client.sessionController()
                val controller2 = client.sessionController()
                controller.post(BoundRunnable(controller2, 27))
            }

        }
    }

    /**
     * Every kind, 25 included, adds the whole list to the player.
     */
    override fun applyItems(player: WrappedPlayer, controller: ControllerHandle, list: List<*>) {
        when (kind) {
            25 -> player.addMediaItems(list)
            else -> {
                player.addMediaItems(list)
            }
        }
    }

    /**
     * Kind 5 reports a playback state change to the listener, and every other kind reports a
     * volume of 0.
     */
    override fun invoke(obj: Any?) {
        when (kind) {
            5 -> (obj as PlayerListener).onPlaybackStateChanged(
                1
            )
            else -> {
                (obj as PlayerListener).onVolumeChanged(
                    0.0f
                )
            }
        }
    }

    override fun handle(session: SessionBase, controller: ControllerHandle, sequence: Int): ListenableFuture<*> {
        session as SessionHost
        session.prepare(controller)
        // The future is already complete, so the added listener runs at once through the session
        // executor, forwarding outcome -6 for this controller.
        val future = Futures.immediateFuture(SessionOutcome.ofCode(-6))
        future.addListener(ResultForwarder(session, future, controller, 0), SessionExecutor(session, 0))
        return future
    }

    /**
     * Kinds 21, 25, 26 and any unlisted kind seek to the default position.
     */
    override fun accept(obj: Any?) {
        val player = obj as WrappedPlayer
        when (kind) {
            14 -> player.mute()
            15 -> player.pause()
            16 -> player.seekToNextMediaItem()
            17 -> player.increaseDeviceVolume()
            18 -> player.seekBack()
            19 -> player.seekToPrevious()
            20 -> player.seekToPreviousMediaItem()
            22 -> player.seekForward()
            23 -> player.seekToNext()
            24 -> player.decreaseDeviceVolume()
            27 -> player.stop()
            28 -> player.unmute()
            else -> player.seekToDefaultPosition()
        }

    }

    /**
     * Kinds 10 and 11 send nothing; every other kind sends the sequence, which can throw
     * RemoteException.
     */
    @Throws(RemoteException::class)
    override fun sendTo(callback: ControllerCallback, sequence: Int) {
        when (kind) {
            10, 11 -> {}
            else -> callback.sendResult(sequence)
        }

    }
}
