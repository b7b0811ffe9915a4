package app.poll

/**
 * No-op `(Int, Int) -> Unit` callbacks. `PRIMARY` is the [BinaryPollView.pollAnswered]
 * default; `SECONDARY` the [BinaryPollView.pollCompleted] default.
 */
internal class IntPairAction private constructor(private val kind: Int) : Function2<Int, Int, Unit> {
    override fun invoke(p0: Int, p1: Int) {
        if (kind == 0) { /* no-op answered callback */ } else { /* no-op completed callback */ }
    }

    /**
     * These two are shared instances, and the private constructor keeps kind at 0 or 1.
     */
    companion object {
        val PRIMARY = IntPairAction(0)
        val SECONDARY = IntPairAction(1)
    }
}
