package z4

/**
 * One row of PRAGMA foreign_key_list: the key's [id] and [sequence] (seq), and the column pair it joins,
 * [from] to [to]. Rows sort by id, then seq.
 */
class ForeignKeyWithSequence(val id: Int, val sequence: Int, val from: String, val to: String) : Comparable<ForeignKeyWithSequence> {
    override fun compareTo(other: ForeignKeyWithSequence): Int = compareValuesBy(this, other, { it.id }, { it.sequence })
}
