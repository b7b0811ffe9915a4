package app.crash

import d2.EventType

import d9.CrashKind

import m8.ArrayConverter

import r6.ThreadUtils

import rj.MapUtils

/** Uncaught handler. Reports the crash when a frame of its cause chain matches, then defers to the prior handler. */
internal class CrashHandler(
    val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        var cause: Throwable? = e
        var previous: Throwable? = null
        while (cause != null && cause !== previous) {
            if (cause.stackTrace.any { ThreadUtils.isAppFrame(it) }) {
                // The outer throwable e is recorded and reported, not the cause whose frame
                // matched. The break means one crash yields at most one report.
                MapUtils.record(e)
                ArrayConverter.report(e, CrashKind.CrashReport).send()
                break
            }
            previous = cause
            cause = cause.cause
        }
        // Reached whether or not a report was sent, so the prior handler always sees the crash.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        @JvmField
        var instance: CrashHandler? = null

        @JvmField
        val lock = EventType(17)
    }
}
