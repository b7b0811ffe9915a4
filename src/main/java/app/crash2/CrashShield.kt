/*
 * Marks objects that reported a crash while enabled and, when runtime reporting is on, also
 * analyzes the error and submits a crash report, while isTracked queries the marks.
 */
package app.crash2

import common.RuntimeChecks
import diagnostics.ErrorSource
import reporting.CrashReports
import rj.ExceptionAnalyzer
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

  var enabled = false

  /**
   * Weak keys let a marked object still be garbage collected.
   */
  private val trackedObjects =
    Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

  @JvmStatic
  fun reportCrash(obj: Any, error: Throwable?) {
    if (!enabled) return
    trackedObjects.add(obj)

    if (RuntimeChecks.isReportingEnabled()) {
      ExceptionAnalyzer.execute(error)
      CrashReports.create(error, ErrorSource.CrashShield).submit()
    }
  }

  @JvmStatic
  fun isTracked(obj: Any): Boolean =
    trackedObjects.contains(obj)
}
