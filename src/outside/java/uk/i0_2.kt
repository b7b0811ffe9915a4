package uk

class i0_2(
    buffer: k0_2,
    index: Long,
    value: Any?,
    waiter: rk.h_2<*>
) : rk.j0_2 {
    @JvmField val a: k0_2
    @JvmField val b: Long
    @JvmField val c: Any?
    @JvmField val d: rk.h_2<*>

    // Clears this handle's slot only while it is still in the buffer and unchanged
    override fun c() {
        synchronized(a) {
            // Indices below a.l() have already left the buffer, so there is nothing to clear.
            if (b < a.l()) return
            val slots = a.h
            // The index wraps by masking, so size 8 and b 13 give slot 5. A slot now holding
            // another entry is left alone.
            if (slots!![(b and (slots.size - 1).toLong()).toInt()] !== this) return
            l0.e(slots, b, l0.a)
            a.g()
        }
    }

    init {
        this.a = buffer
        this.b = index
        this.c = value
        this.d = waiter
    }
}
