package app.queue

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import rk.o0_2
import rk.p0_2

/**
 * A mutable heap of [o0_2] nodes that supports fast removals.
 * When a node is added to the heap its heap and index
 * are assigned, which enables fast O(log N)
 * removals from arbitrary position in the heap via [remove].
 */
internal open class PriorityHeap
{
    // Slot k's children sit at 2k+1 and 2k+2 and its parent at (k-1)/2. No node sorts below its
    // parent.
    var items: Array<o0_2?>? = null

    @Volatile
    private var _size = 0

    companion object
    {
        val sizeUpdater: AtomicIntegerFieldUpdater<PriorityHeap?> =
            AtomicIntegerFieldUpdater.newUpdater(
                PriorityHeap::class.java,
                "_size"
            )
    }

    /**
     * Add a node to this heap. The node's heap and
     * index will be assigned.
     */
    fun add(node: o0_2)
    {
        node.e(this as p0_2)
        var items = items
        if (items == null)
        {
            // Capacity starts at 4 and doubles when full: 4, 8, 16.
            items = arrayOfNulls(4)
            this.items = items
        }
        else if (sizeUpdater[this] >= items.size)
        {
            // copyOf pads the new slots with null. For example, a full array of 4 grows to 8.
            items = items.copyOf(sizeUpdater[this] * 2)
            this.items = items
        }

        // The new node takes the first free slot and then moves up while it is smaller than its
        // parent.
        val i = sizeUpdater[this]
        sizeUpdater.set(this, i + 1)
        items[i] = node
        node.b = i
        siftUp(i)
    }

    /**
     * Remove a node from this heap.
     */
    fun remove(node: o0_2)
    {
        synchronized(this)
        {
            if (node.b() == null) return
            removeAt(node.b)
        }
    }

    // Moves the last node into the freed slot, then sifts it up or down. The removed node is
    // returned with b set to -1.
    private fun removeAt(index: Int): o0_2?
    {
        var i = index
        val items = items!!
        // After the decrement, the size is the index of the last node.
        sizeUpdater.set(this, sizeUpdater[this] - 1)
        if (i < sizeUpdater[this])
        {
            swap(i, sizeUpdater[this])
            val p = (i - 1) / 2
            // The moved node came from another subtree, so it may be smaller than its new parent.
            // For slot 5, the parent is slot 2.
            if (i > 0 && items[i]!! < items[p]!!)
            {
                swap(i, p)
                siftUp(p)
            }
            else
            {
                // Move the node down, swapping it with its smaller child
                var k = 2 * i + 1
                while (k < sizeUpdater[this])
                {
                    if (k + 1 < sizeUpdater[this] && items[k + 1]!! < items[k]!!) ++k
                    // Stops on ties, so equal nodes are left in place.
                    if (items[i]!! <= items[k]!!) break
                    swap(i, k)
                    i = k
                    k = 2 * i + 1
                }
            }
        }
        // After the swap, the removed node sits in the old last slot. Nulling that slot drops the
        // array's reference to it.
        val result = items[sizeUpdater[this]]
        result!!.e(null)
        result.b = -1
        items[sizeUpdater[this]] = null
        return result
    }

    // tailrec turns the recursion into a loop, so a deep heap does not grow the stack.
    private tailrec fun siftUp(index: Int)
    {
        if (index <= 0) return
        val items = items!!
        val p = (index - 1) / 2
        if (items[p]!! <= items[index]!!) return
        swap(index, p)
        siftUp(p)
    }

    // Rewrites b on both nodes so each b keeps matching its array slot, which removeAt relies on.
    private fun swap(i: Int, j: Int)
    {
        val items = items!!
        val i_i = items[i]!!
        val j_i = items[j]!!
        items[i] = j_i
        items[j] = i_i
        j_i.b = i
        i_i.b = j
    }
}
