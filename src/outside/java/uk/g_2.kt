package uk

import kotlin.jvm.internal.Ref

class g_2(@JvmField val a: h_2, @JvmField val b: (Any?) -> Any?) : h_2 {
    override suspend fun collect(collector: i_2) {
        // Starts from the uninitialized marker until the first value arrives
        val lastValue = Ref.ObjectRef<Any?>().apply {
            element = vk.c_2.b
        }
        val c = ae.c_2(this@g_2, 10, lastValue, collector)
        a.collect(c)
    }
}
