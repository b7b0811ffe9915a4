/*
 * Packs several single-method callback interfaces into one class, letting one instance serve many
 * APIs, with kind choosing the behaviour where a method has more than one. The transition method,
 * accept and invoke switch on kind; apply, onComplete, test and onConfigureTab ignore it. The
 * companion adds static helpers that read Insets sides, return platform constants and cast values
 * to media metrics or autofill manager types.
 */
package app.dispatch

import android.graphics.Insets
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import android.view.WindowInsets
import android.view.autofill.AutofillManager
import androidx.transition.w_2
import androidx.transition.x_2
import androidx.transition.y_2
import app.common.PlayerListener
import app.rx.ValueConsumer
import app.rx.ValueMapper
import app.rx.ValuePredicate
import app.util.ListenerEvent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telnotec.sdk.inappmessaging.display.internal.InAppWebViewController
import com.telnotec.sdk.inappmessaging.internal.DisplayCallbacksImpl
import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager
import com.telnotec.sdk.inappmessaging.model.Campaign
import com.telnotec.sdk.inappmessaging.model.EventOccurrence

class MultiCallback(@JvmField val kind: Int) :
  ListenerEvent,
  OnCompleteListener<Any?>,
  x_2,
  TabLayoutMediator.TabConfigurationStrategy,
  ValueConsumer,
  ValueMapper,
  ValuePredicate {
  /**
   * Kinds 11 to 14 call start, end, cancel and pause on the first argument, and any other kind
   * resumes; only start and end receive z.
   */
  override fun a(t: w_2, y: y_2, z: Boolean) {
    when (kind) {
      11 -> t.onTransitionStart(y, z)
      12 -> t.onTransitionEnd(y, z)
      13 -> t.onTransitionCancel(y)
      14 -> t.onTransitionPause(y)
      else -> t.onTransitionResume(y)
    }
  }

  /**
   * Kinds 21 to 24 forward a throwable to DisplayCallbacksImpl and 25 and 26 go to
   * InAppMessageStreamManager; any other kind passes the value as a list, so a wrong type throws
   * ClassCastException.
   */
  override fun accept(t: Any?) {
    when (kind) {
      21 -> DisplayCallbacksImpl.d(t as Throwable?)
      22 -> DisplayCallbacksImpl.e(t as Throwable?)
      23 -> DisplayCallbacksImpl.j(t as Throwable?)
      24 -> DisplayCallbacksImpl.n(t as Throwable?)
      25 -> InAppMessageStreamManager.b(t as EventOccurrence?)
      26 -> InAppMessageStreamManager.p(t as Throwable?)
      else -> InAppMessageStreamManager.n(t as List<*>?)
    }
  }

  override fun apply(value: Any?): Any? = InAppMessageStreamManager.a(value as Campaign?)

  override fun invoke(player: Any?) {
    val listener = player as PlayerListener
    when (kind) {
      // Kind 0 reports a release time-out as a player error; every other kind signals the first
      // rendered frame.
      0 -> listener.onPlayerError(
        PlayerError(
          2,
          ReleaseTimeoutException("Player release timed out."),
          1003
        )
      )
      else -> listener.onRenderedFirstFrame()
    }
  }

  override fun onComplete(task: Task<Any?>) = InAppWebViewController.c(task)

  override fun onConfigureTab(
    tab: TabLayout.Tab,
    position: Int) {}

  override fun test(value: Any?) = InAppMessageStreamManager.q(value as Boolean?)

  companion object {
    @JvmStatic
    fun insetLeft(insets: Insets) = insets.left

    @JvmStatic
    fun noLogSession() = LogSessionId.LOG_SESSION_ID_NONE

    @JvmStatic
    fun toMediaMetricsManager(it: Any?) = it as MediaMetricsManager?

    @JvmStatic
    fun consumedInsets() = WindowInsets.CONSUMED

    @JvmStatic
    fun autofillManagerClass() = AutofillManager::class.java

    @JvmStatic
    fun toAutofillManager(it: Any?) = it as AutofillManager?

    @JvmStatic
    fun insetTop(insets: Insets) = insets.top

    @JvmStatic
    fun insetRight(insets: Insets) = insets.right

    @JvmStatic
    fun insetBottom(insets: Insets) = insets.bottom
  }
}
