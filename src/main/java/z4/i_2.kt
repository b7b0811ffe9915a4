package z4

/**
 * One row of PRAGMA foreign_key_list: the key's [a] (id) and [b] (seq), and the column pair it joins,
 * [c] (from) to [d] (to). Rows sort by id, then seq.
 */
class i_2(val a: Int, val b: Int, val c: String, val d: String) : Comparable<i_2> {
    override fun compareTo(other: i_2): Int = compareValuesBy(this, other, { it.a }, { it.b })
}
