package app.zipline

import app.cash.zipline.JniCallChannel
import app.cash.zipline.QuickJs
import app.cash.zipline.QuickJsException

internal object StackTraceMapper {
  /**
   * Inserts the JavaScript frames parsed from [detailMessage] ahead of the first native [QuickJs]
   * or [JniCallChannel] frame of this throwable's stack trace. Lines that don't match
   * [QuickJsException.STACK_TRACE_PATTERN] are skipped.
   */
  fun Throwable.applyJsStackTrace(detailMessage: String) {
    // Trailing empty lines are dropped; a message with only empty lines leaves the stack trace
    // unchanged.
    val trimmed = detailMessage.split("\n").dropLastWhile { it.isEmpty() }
    if (trimmed.isEmpty()) return
    val stackTrace = ArrayList<StackTraceElement>()
    // JavaScript frames are inserted once; with no matching native frame the trace is rebuilt
    // unchanged.
    var nativeStackTraceRemoved = false
    for (i in this.stackTrace.indices) {
      val element = this.stackTrace[i]
      // Put the JavaScript frames in front of the first native QuickJS frame.
      if (!nativeStackTraceRemoved &&
        element.isNativeMethod &&
        (element.className == QuickJs::class.java.name ||
          element.className == JniCallChannel::class.java.name)
      ) {
        trimmed.forEach {
          // A non-matching line skips only itself, not the remaining lines.
          stackTrace += it.match() ?: return@forEach
        }
        nativeStackTraceRemoved = true
      }
      stackTrace += element
    }
    this.stackTrace = stackTrace.toTypedArray()
  }
  private fun String.match(): StackTraceElement? {
    val matcher = QuickJsException.STACK_TRACE_PATTERN.matcher(this)
    if (!matcher.matches()) return null
    val functionName = matcher.group(1)
    val url = matcher.group(2)
    // Without a third group the line number is -1.
    val line = if (matcher.groupCount() > 3) matcher.group(3)!!.toInt() else -1
    return StackTraceElement("JavaScript", functionName, url, line)
  }
}
