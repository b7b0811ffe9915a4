package fragmentutil

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Collects a flow into a screen while its lifecycle is started (the draws tab's deep links); the
 * collector is a suspend lambda of one value, as compiled (value, continuation).
 */
object LifecycleCollector {
    @Suppress("UNCHECKED_CAST")
    fun launch(source: Flow<*>, owner: LifecycleOwner, collector: (Any?, Continuation<Any?>) -> Any?): Job {
        val onValue = collector as suspend (Any?) -> Any?
        return owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                source.collect { onValue(it) }
            }
        }
    }
}
