package app.quiz2

import app.dispatch.o0_2
import android.app.Activity
import android.content.Context
import android.os.Message
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.answer.StoryAnswerView
import app.mapping.PracticesFragment
import app.crash2.CrashShield
import app.ui.binding.HelpPagerBinding
import com.google.common.base.Ascii
import com.galvimex.dradato.ui.help.HelpActivity
import com.telnotec.sdk.JSONSyncInstallation
import com.telnotec.sdk.TelnoTec
import com.telnotec.sdk.remoteconfig.RemoteConfigHandler
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import layout.ActivityLayoutListener
import layout.ViewEventRecorder
import layout.ViewRegistry
import layout.ViewTreeWalker
import net.rentarex.RequestFilter
import q2.g_2
import rk.x_2
import shopping.ShoppingCarouselView
import t2.j_2
import u1.l0
import u1.v_2
import u4.f0_2
import u4.i0_2

/**
 * The type code picks the action, and the target must match that branch's cast or run throws
 * ClassCastException. Any code above 11 is handled as an ActivityLayoutListener.
 */
class ViewUpdateTask(
    private val target: Any,
    private val type: Int
) : Runnable{
    override fun run() {
        when (type) {
            0 -> {
                val choiceAnswerView = target as ChoiceAnswerView
                choiceAnswerView.choiceTextView.requestLayout()
                choiceAnswerView.choiceImageView.requestLayout()
            }
            1 -> {
                val practicesFragment = target as PracticesFragment
                val isAdded = practicesFragment.isAdded
                val practicesAdapter = practicesFragment.practicesAdapter
                if (isAdded) {
                    val recyclerView = practicesFragment.recyclerView
                    if (recyclerView != null) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        val layoutManager1 = recyclerView.layoutManager as LinearLayoutManager
                        val view = layoutManager1.getChildAt(lastVisibleItem)
                        // The list counts as scrolled to the end when the adapter's last position
                        // is the last visible one and its child ends within the list height. A
                        // missing child counts as bottom 0, so it takes the end branch.
                        if (lastVisibleItem == practicesAdapter.items.size - 1 && (view?.bottom ?: 0) <= recyclerView.height) {
                            practicesFragment.setProgressVisible(true)
                            practicesAdapter.showCardBorders = false
                            practicesAdapter.notifyDataSetChanged()
                        } else {
                            practicesFragment.setProgressVisible(false)
                            practicesAdapter.showCardBorders = true
                            practicesAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            2 -> {
                val videoSurfaceHolder = target as j_2
                val surface = videoSurfaceHolder.h
                // Listeners are told the surface is gone (passed null) before it is released, and
                // only when a surface existed.
                if (surface != null) {
                    for (listener in (videoSurfaceHolder.a as CopyOnWriteArrayList<o0_2>)) {
                        listener.a.A(null)
                    }
                }
                val surfaceTexture = videoSurfaceHolder.g
                surfaceTexture?.release()
                surface?.release()
                // Nulling both fields after release makes a second run release nothing.
                videoSurfaceHolder.g = null
                videoSurfaceHolder.h = null
            }
            3 -> {
                (target as StoryAnswerView).surfaceLayout.requestLayout()
            }
            4 -> {
                val listenerEntry = target as v_2
                val delegate = listenerEntry.a.get() as g_2?
                if (delegate != null) {
                    val networkType = listenerEntry.c.b()
                    val meter = delegate.a
                    // Every read and write of the meter's fields below happens under its lock, so
                    // other holders of the lock see one consistent update.
                    synchronized(meter) {
                        val previousType: Int = meter.n
                        // Acts only when no type was stored yet or meter.e is set, and when the
                        // type changed or no country is cached yet.
                        if ((previousType == 0 || meter.e) && (previousType != networkType || meter.o == null)) {
                            meter.n = networkType
                            // For types 1, 0 and 8 only the new type is stored, and the counters
                            // are left untouched.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (meter.o == null) {
                                    val context = meter.a
                                    val sdkInt = l0.a
                                    val tel =
                                        context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                                    val networkCountryIso = tel?.networkCountryIso
                                    // Uses the network country ISO in upper case. It falls back to
                                    // the default locale's country when the ISO is empty or there
                                    // is no TelephonyManager.
                                    meter.o = if (!TextUtils.isEmpty(networkCountryIso)) {
                                        Ascii.toUpperCase(networkCountryIso!!)
                                    } else {
                                        val loc: Locale = Locale.getDefault()
                                        Ascii.toUpperCase(loc.country)
                                    }
                                }
                                meter.l = meter.a(networkType)
                                val now = SystemClock.elapsedRealtime()
                                val milliseconds: Int
                                // Elapsed time counts only once meter.g is positive. For example,
                                // h = 1000 and now = 4500 report 3500 ms. toInt() wraps past
                                // Int.MAX_VALUE ms.
                                if (meter.g > 0) {
                                    val elapsed: Long = now - meter.h
                                    milliseconds = elapsed.toInt()
                                } else {
                                    milliseconds = 0
                                }
                                meter.b(milliseconds, meter.i, meter.l)
                                // Restarts the window and zeroes the counters after reporting, so
                                // the next report covers only the new interval.
                                meter.h = now
                                meter.i = 0L
                                meter.k = 0L
                                meter.j = 0L
                                val samples = meter.f
                                samples.a.clear()
                                samples.c = -1
                                samples.d = 0
                                samples.e = 0
                            }
                        }
                    }
                }
            }
            5 -> {
                val tracker = target as f0_2
                val hasPending = tracker.c > 0
                // compareAndSet runs first, so o becomes true even with nothing pending. After
                // that, later runs never launch.
                if (tracker.o.compareAndSet(false, true) && hasPending) {
                    x_2.s(tracker.l.j(), tracker.r, i0_2(tracker, null, 0), 2)
                }
            }
            6 -> {
                ShoppingCarouselView.refreshSelection(target as ShoppingCarouselView)
            }
            7 -> {
                val targetSetter = target as HelpPagerBinding
                val list = HelpActivity.pages
                targetSetter.viewPager.setCurrentItem(HelpActivity.pages.indexOf(1))
            }
            8 -> {
                val msg = target as Message
                // Always throws, so this branch ends the task with the message's what value.
                throw java.lang.AssertionError("Unknown handler message received: " + msg.what)
            }
            9 -> {
                JSONSyncInstallation.b(target as JSONSyncInstallation)
            }
            10 -> {
                TelnoTec.a(target as RemoteConfigHandler)
            }
            11 ->{
                TelnoTec.k(target as Runnable)
            }
            else ->{
                val listener = target as ActivityLayoutListener
                // Skips the whole scan once CrashShield tracks this class.
                if (!CrashShield.isTracked(ActivityLayoutListener::class.java)) {
                    try {
                        val activities = listener.activityRef
                        val rootView = v8.d_2.j(activities.get() as Activity?)
                        val activity = activities.get() as Activity?
                        if (rootView != null && activity != null) {
                            val views = ViewTreeWalker.collectViews(rootView)
                            for (view in views) {
                                if (RequestFilter.isExcluded(view)) {
                                    continue
                                }
                                val text: String = ViewTreeWalker.getViewText(view)
                                // Only views with 1 to 300 characters of text are recorded.
                                if (text.isNotEmpty() && text.length <= 300) {
                                    val registry = ViewRegistry.registeredViews
                                    val activityClassName: String = activity.localClassName
                                    ViewEventRecorder.record(view, rootView, activityClassName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Failures while scanning the view tree are ignored
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(ActivityLayoutListener::class.java, e)
                    }
                }
            }
        }
    }
}
