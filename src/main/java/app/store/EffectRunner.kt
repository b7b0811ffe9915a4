package app.store

import app.action.ActionEffect
import app.home2.ActionExecutor
import effect.Effect
import effect.EffectTag
import effect.TagEffect
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mvi.Cmd

/**
 * Runs the commands that a reducer hands on: an [Effect] (or an [ActionEffect], which hands its own
 * results to the executor) runs on the store's scope under its tag,
 * replacing the effect that ran under that tag, and hands its result to the executor; a [TagEffect]
 * cancels the effect of its tag. Results are tied to the [Entry] of the effect that made them.
 */
internal class EffectRunner {
    internal class Entry(val tag: EffectTag) {
        lateinit var job: Job
    }

    private val entries = ConcurrentHashMap<EffectTag, Entry>()

    fun putEntry(scope: CoroutineScope, cmd: Cmd, executor: ActionExecutor) {
        when (cmd) {
            is Effect -> start(scope, cmd.tag) { executor.execute(cmd.block()) }
            is ActionEffect -> start(scope, cmd.tag) { cmd.action(this, executor) }
            is TagEffect -> entries.remove(cmd.tag)?.job?.cancel()
        }
    }

    private fun start(scope: CoroutineScope, tag: EffectTag, block: suspend CoroutineScope.() -> Unit) {
        val entry = Entry(tag)
        entry.job = scope.launch(start = CoroutineStart.LAZY, block = block)
        entries.put(tag, entry)?.job?.cancel()
        entry.job.start()
    }

    /** The entry of the effect running as [job], or null for a job that no effect started. */
    fun findFirstMatch(job: Job?): Entry? = entries.values.firstOrNull { it.job === job }

    /** True once the effect of [entry] has been replaced or cancelled, so its results are dropped. */
    fun isAbsent(entry: Any): Boolean = entry !is Entry || entries[entry.tag] !== entry
}
