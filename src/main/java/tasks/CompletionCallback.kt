package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import suspension.TaskContinuation

/** Hands a finished Task's outcome to the waiting continuation: its exception, a cancellation, or its result. */
class CompletionCallback(private val continuation: TaskContinuation) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val error = task.exception
        when {
            error != null -> continuation.resumeWith(Result.failure(error))
            task.isCanceled -> continuation.resumeWith(Result.failure(CancellationException("Task $task was cancelled normally.")))
            else -> continuation.resumeWith(Result.success(task.result))
        }
    }
}
