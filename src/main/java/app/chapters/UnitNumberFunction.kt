/*
 * A (Number) -> Unit that converts its argument to Int and discards the result, used as the
 * do-nothing defaults for the chapter callbacks.
 */
package app.chapters

class UnitNumberFunction(private val kind: Int) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        p1.toInt()
    }

    companion object {
        val CHAPTER_CHANGED_DEFAULT = UnitNumberFunction(0)
        val INTERACTION_DEFAULT = UnitNumberFunction(1)
    }
}
