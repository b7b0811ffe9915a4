package app.quiz2

import kotlin.jvm.internal.Lambda

object BooleanNoOpFunction: Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Returns Unit for a Boolean argument. Null or any other type makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        p1 as Boolean
    }
}
