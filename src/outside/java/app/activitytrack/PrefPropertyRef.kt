/*
 * Exposes one of four delegated properties of a PrizesClickListener receiver as a bound property
 * reference that get, invoke and setPrefValue read and write. The kind field picks both the
 * delegate and its delegatedProperties index, and reading and writing use the same mapping.
 */
package app.activitytrack

import kotlin.jvm.internal.o_2
import mk.h_2
import mk.b_2

// kind selects the receiver's delegated property that this reference reads and writes.
class PrefPropertyRef(flags: Int, val kind: Int, owner: Class<*>, boundReceiver: Any, name: String, signature: String) :
    o_2(boundReceiver, owner, name, signature, flags),
    h_2 {

    override fun computeReflected(): b_2 = this

    /**
     * Kinds 0 and 1 use indices 1 and 2 and return Long; kind 2 uses index 4, and every other kind
     * uses index 5, returning Int.
     */
    override fun get(): Any? = when (kind) {
        0 -> ((receiver as PrizesClickListener).firstLongDelegate.k(receiver, PrizesClickListener.delegatedProperties[1]) as Number).toLong()
        1 -> ((receiver as PrizesClickListener).secondLongDelegate.k(receiver, PrizesClickListener.delegatedProperties[2]) as Number).toLong()
        2 -> ((receiver as PrizesClickListener).firstIntDelegate.k(receiver, PrizesClickListener.delegatedProperties[4]) as Number).toInt()
        else -> ((receiver as PrizesClickListener).secondIntDelegate.k(receiver, PrizesClickListener.delegatedProperties[5]) as Number).toInt()
    }

    override fun invoke(): Any? = get()

    /**
     * The value must be a Number and is narrowed to match the kind, so 2.9 under kind 2 is passed
     * as 2.
     */
    fun setPrefValue(value: Any?) = when (kind) {
        0 -> (receiver as PrizesClickListener).firstLongDelegate.s(receiver, PrizesClickListener.delegatedProperties[1], (value as Number).toLong())
        1 -> (receiver as PrizesClickListener).secondLongDelegate.s(receiver, PrizesClickListener.delegatedProperties[2], (value as Number).toLong())
        2 -> (receiver as PrizesClickListener).firstIntDelegate.s(receiver, PrizesClickListener.delegatedProperties[4], (value as Number).toInt())
        else -> (receiver as PrizesClickListener).secondIntDelegate.s(receiver, PrizesClickListener.delegatedProperties[5], (value as Number).toInt())
    }
}
