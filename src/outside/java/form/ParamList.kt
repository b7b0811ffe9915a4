/*
 * Holds one list whose contents depend on how it is used: encoded key=value strings,
 * PrizeHeaderItem entries kept ordered by descriptor order, spread values, or TypePair entries
 * searched for a decoder. The kind code records which constructor ran and only changes toString.
 * Most methods cast elements to the type they expect, so each method assumes the list holds only
 * that type.
 */
package form

import codec.Decoder
import common.ParamSink
import java.net.URLEncoder
import java.util.Collections
import java.util.Locale
import registry2.TypePair

internal class ParamList : ParamSink {
  private val kind: Int

  private var items: ArrayList<Any?>? = null

  constructor(capacity: Int) {
    kind = PARAMS
    items = ArrayList<Any?>(capacity)
  }

  /**
   * Only ARRAY and OBJECT get a list here; for other types items stays null until insertSorted or
   * addAll creates it.
   */
  constructor(type: Int, unused: Byte) {
    kind = type
    when (type) {
      ARRAY, OBJECT -> items = ArrayList()
    }
  }

  constructor(previousParams: ArrayList<Any?>) {
    kind = PREV_PARAMS
    items = previousParams
  }

  override fun addParam(key: String, value: String) {
    // Values are form-encoded in UTF-8, so "a b&c" becomes a+b%26c; the key is not encoded.
    val encodedValue = URLEncoder.encode(value, "UTF-8")
    items!!.add(String.format(Locale.US, "%s=%s", key, encodedValue))
  }

  fun insertSorted(item: PrizeHeaderItem) {
    if (this.items == null) {
      this.items = ArrayList()
    }
    val items = this.items!!

    for (i in 0 until items.size) {
      val current = items[i] as PrizeHeaderItem
      // The strict comparison keeps equal orders in arrival order: inserting order 3 into [1, 3,
      // 5] places it before 5, at index 2.
      if (current.descriptor.order > item.descriptor.order) {
        items.add(i, item)
        return
      }
    }
    items.add(item)
  }

  fun add(item: Any?) {
    items!!.add(item)
  }

  fun addAll(other: ParamList) {
    val items = other.items ?: return
    if (this.items == null) {
      this.items = ArrayList(items.size)
    }

    for (i in 0 until items.size) {
      insertSorted(items[i] as PrizeHeaderItem)
    }
  }

  fun addSpread(item: Any?) {
    if (item == null) return

    val out = items!!
    when (item) {
      is Array<*> -> {
        if (item.isNotEmpty()) {
          out.ensureCapacity(out.size + item.size)
          Collections.addAll(out, *item)
        }
      }
      is Collection<*> -> out.addAll(item)
      is Iterable<*> -> {
        for (element in item) {
          out.add(element)
        }
      }
      is Iterator<*> -> {
        while (item.hasNext()) {
          out.add(item.next())
        }
      }
      else -> throw UnsupportedOperationException(
        "Don't know how to spread ${item::class.java}"
      )
    }
  }

  @Synchronized
  fun findHandler(type: Class<*>): Decoder? {
    val items = this.items!!
    for (i in 0 until items.size) {
      val entry = items[i] as TypePair
      // The first entry whose class is the same as type or a supertype of it wins, so list order
      // decides between overlapping entries.
      if (entry.resourceClass.isAssignableFrom(type)) {
        return entry.decoder
      }
    }
    return null
  }

  override fun toString(): String {
    // Only the sorted item list prints its entries, one per line
    if (kind != SORTED) return super.toString()

    val items = this.items ?: return ""
    return buildString {
      for (i in items) {
        append((i as PrizeHeaderItem).toString())
        append('\n')
      }
    }
  }

  companion object {
    const val SORTED = 0
    const val PREV_PARAMS = 1
    const val PARAMS = 2
    const val ARRAY = 3
    const val OBJECT = 4
  }
}
