/*
 * A pending flag is raised by setValue and consumed by the wrapped observer through compareAndSet.
 * The first wrapper to run after a set delivers the value. Later wrappers skip it, whether they
 * belong to other observers or to redelivery after a lifecycle restart.
 */
package com.galvimex.dradato.utils

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// LiveData that delivers each set value only once
class SingleLiveEvent<T>: MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With more than one observer, only the wrapper that wins the flag delivers, so the others
        // silently miss each event.
        if (hasActiveObservers()) {
            Log.w(
                TAG,
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        super.observe(owner, Observer {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Goes through setValue, so observers receive null exactly once; this suits events that
        // carry no payload.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
