/*
 * Tracks the tutorial queue on screen so that a back press can cancel it, and drops that tracking
 * when the queue completes or the observed lifecycle is destroyed. show stores the queue, marks
 * this manager as the static current one, installs a completion listener and then starts the
 * queue. onBackPressed takes current and calls dismiss on it.
 */
package com.galvimex.dradato.ui.tutorial

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvimex.dradato.ui.base.BaseDialogActivity
import me.toptas.fancyshowcase.FancyShowCaseQueue

class ShowCaseManager : BaseDialogActivity.Dismissable, DefaultLifecycleObserver {

    private var queue: FancyShowCaseQueue? = null

    /**
     * Returns true only when a queue is held and cancel(true) does not throw; on a failure the
     * error is printed and reported, and the queue is dropped.
     */
    override fun dismiss(): Boolean {
        queue?.let {
            return try {
                it.cancel(true)
                true
            } catch (e: Throwable) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                queue = null
                false
            }
        }
        return false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        queue = null
        // The identity check keeps a manager that was replaced as current from clearing the newer
        // one.
        if (current === this) current = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clear()
    }

    fun show(queue: FancyShowCaseQueue, callback: (() -> Unit)?) {
        this.queue = queue
        // Set before the queue starts, so a back press during the tutorial reaches this manager.
        current = this
        queue.setCompleteListener {
            clear()
            callback?.invoke()
        }
        queue.show()
    }

    companion object {
        private var current: ShowCaseManager? = null

        /** A back press first closes the tutorial on screen, if any: true when it did. */
        fun onBackPressed(): Boolean {
            val manager = current ?: return false
            // Cleared before dismissing, so a second back press finds no manager and returns
            // false.
            current = null
            return manager.dismiss()
        }
    }
}
