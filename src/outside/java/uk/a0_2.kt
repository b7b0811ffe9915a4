/*
 * Saves a resumed result in m and re-enters l0.m with this object, whose fields persist between
 * suspensions.
 */
package uk

import kotlin.jvm.internal.Ref

// Continuation state for the suspending l0.m call.
class a0_2(c: uj.d_2<Any?>?) : wj.c_2(c) {
    @JvmField var l: w_2? = null
    @JvmField var m: Any? = null
    @JvmField var n: Int = 0
    @JvmField var k: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.m = result
        // m is set before n and the call, so l0.m receives the stored result together with n's
        // sign bit already set.
        this.n = this.n or Int.MIN_VALUE
        return l0.m(null, this)
    }
}
