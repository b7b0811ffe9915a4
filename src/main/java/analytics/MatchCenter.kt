/*
 * A destination key for a match and its chapter list. bottomMenuType is MATCHES for every
 * instance, so equality and hashing depend on id and the list contents.
 */
package analytics

import app.menu.BottomMenuType
import java.util.ArrayList

class MatchCenter(
    val id: String,
    val chaptersList: ArrayList<*>
) :
    Destination {

    val bottomMenuType: BottomMenuType = BottomMenuType.MATCHES

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is MatchCenter) {
            return id == other.id &&
                    bottomMenuType == other.bottomMenuType &&
                    chaptersList == other.chaptersList
        }

        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result +
                bottomMenuType.hashCode()
        // The list's element-wise hash feeds the key, so the list must stay unchanged while an
        // instance sits in a hash-based collection.
        result = 31 * result +
                chaptersList.hashCode()
        return result
    }

    override fun toString(): String {
        return "MatchCenter(id=$id, bottomMenuType=$bottomMenuType, chaptersList=$chaptersList)"
    }
}
