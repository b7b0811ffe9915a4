package app.quiz2

import kotlin.jvm.internal.Lambda

class PairNoOpFunction private constructor(
    private val compositionMode: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Only checks argument types and returns Unit. A wrong type throws ClassCastException, and
     * null throws NullPointerException.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (compositionMode) {
            0 -> {
                (first as Number).toInt()
                (second as Number).toInt()
            }
            else -> {
                (first as Number).toInt()
                second as String
            }
        }
    }
    companion object{
        /**
         * Instances are fixed to one mode each, because the constructor is private.
         */
        val NOOP_INT_INT = PairNoOpFunction(0)
        val NOOP_STRING = PairNoOpFunction(1)
    }
}
