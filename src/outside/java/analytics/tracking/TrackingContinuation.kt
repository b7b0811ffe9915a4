/*
 * Holds state for a resumable call into EventTracker.trackSdkEvent: invokeSuspend stores the
 * incoming result, sets the sign bit of label, and re-enters trackSdkEvent passing nulls plus this
 * object.
 */
package analytics.tracking

import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent

internal class TrackingContinuation(
  val owner: EventTracker,
  completion: wj.c_2?
) : wj.c_2(completion) {
  var event: JOINTrackingEvent? = null

  var eventName: String? = null

  var eventValue: String? = null

  var flow: kotlin.jvm.internal.m_2? = null

  var key: String? = null

  var timestamp: Long = 0

  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(`$result`: Any?): Any? {
    this.result = `$result`
    this.label = this.label or Integer.MIN_VALUE
    return owner.trackSdkEvent(null, null, null, null, this)
  }
}
