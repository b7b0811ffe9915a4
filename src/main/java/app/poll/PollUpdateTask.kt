package app.poll

/**
 * `Runnable` that re-runs [BinaryPollView.relayout] on the given view.
 * Both values of `kind` do the same work.
 */
internal class PollUpdateTask(private val view: BinaryPollView, private val kind: Int) : Runnable {
    /**
     * Calls relayout directly, so this must run on the view's UI thread.
     */
    override fun run() {
        if (kind == 0) { view.relayout() }
        else { view.relayout() }
    }
}
