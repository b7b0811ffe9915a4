/*
 * Helpers for fragment view effects: they turn small state numbers into names, decide whether a
 * state is final or a transition goes backward, and apply a numbered visibility state to a view,
 * logging each change when FragmentManager verbose logging is on. The remaining members are thin
 * string and StringBuilder concatenations plus a colour map helper. None of these members keeps
 * any state between calls.
 */
package app.dispatch

import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.util.ArrayList

@Suppress("NOTHING_TO_INLINE")
object SpecialEffectsUtils {
  inline fun isNotNull(o: Any?): Boolean = o != null

  @Throws(ClassCastException::class)
  inline fun throwIfNotNull(o: Any?) {
    if (o != null) throw ClassCastException();
  }

  /**
   * Numbers outside 1 to 3 give the literal text "null".
   */
  fun getAddRemoveStateName(i: Int): String = when (i) {
    1 -> "NONE"
    2 -> "ADDING"
    3 -> "REMOVING"
    else -> "null"
  }

  fun getVisibilityName(i: Int): String = when (i) {
    1 -> "REMOVED"
    2 -> "VISIBLE"
    3 -> "GONE"
    4 -> "INVISIBLE"
    else -> "null"
  }

  /**
   * Bit 0x80 is always set, so combineFlags(1, 2, 4, 0) gives 0x87.
   */
  inline fun combineFlags(
    a: Int,
    b: Int,
    c: Int,
    d: Int,
  ): Int = a or b or c or 0x80 or d

  /**
   * States 4 and 5 are final and 1 to 3 are not. Any other value throws NullPointerException
   * rather than returning.
   */
  inline fun isFinalState(i: Int): Boolean = when (i) {
    1, 2, 3 -> false
    4, 5 -> true
    else -> throw NullPointerException()
  }

  /**
   * Only the low three bits count: 11 masks to 3 and returns `flag`, while 12 masks to 4 and
   * returns true.
   */
  inline fun isBackwardTransition(
    value: Int,
    flag: Boolean,
  ): Boolean = when (value and 7) {
    3 -> flag
    4 -> true
    else -> false
  }

  /**
   * The multiply runs before the integer division, so 100 * 3 / 4 + 5 gives 80. A zero
   * baseDefWidth throws ArithmeticException.
   */
  inline fun scaleAndOffset(
    maxSize: Int,
    defWidth: Int,
    baseDefWidth: Int,
    offset: Int,
  ): Int = maxSize * defWidth / baseDefWidth + offset

  /** Applies a view state, numbered as in [getVisibilityName]: the first detaches the view from its parent, the others set it visible, gone or invisible. */
  inline fun applyVisibility(i: Int, view: View) {
    when (i) {
    // A view whose parent is not a ViewGroup is left alone, and values outside 1 to 4 do nothing
    // at all.
    1 -> {
      val parent = view.parent
      val container = parent as? ViewGroup
      if (container != null) {
        // Level 2 is Log.VERBOSE, so these messages appear only when verbose logging is enabled.
        if (FragmentManager.isLoggingEnabled(2)) {
          Log.v(
            "FragmentManager",
            "SpecialEffectsController: Removing view $view from container $container",
          )
        }
        container.removeView(view)
      }
    }
    2 -> {
      if (FragmentManager.isLoggingEnabled(2)) {
        Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
      }
      view.visibility = View.VISIBLE
    }
    3 -> {
      if (FragmentManager.isLoggingEnabled(2)) {
        Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
      }
      view.visibility = View.GONE
    }
    4 -> {
      if (FragmentManager.isLoggingEnabled(2)) {
        Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
      }
      view.visibility = View.INVISIBLE
    }
    }
  }

  @JvmStatic
  fun appendIntsAndStrings(i: Int, j: Int, s1: String, s2: String, builder: StringBuilder) {
    // Values are appended in the order i, s1, j, s2, so (3, 4, "x", "y") appends "3x4y".
    builder.append(i).append(s1).append(j).append(s2)
  }

  inline fun newBackStackEntry(
    p1: FragmentManager,
    p2: FragmentManager,
  ): FragmentTransaction = p2.beginTransaction()

  /**
   * Index 1 returns the last element, so valid indexes run from 1 to size.
   */
  inline fun ArrayList<Any?>.getReversedItem(index: Int): Any? = this[size - index]

  inline fun buildStringWithInts(
    value1: Int,
    value2: Int,
    prefix: String,
    separator: String,
  ): String = prefix + value1 + separator + value2

  inline fun concatIntString(
    value: Int,
    prefix: String,
  ): String = prefix + value

  inline fun concatUriString(
    value: Uri,
    prefix: String,
  ): String = prefix + value

  inline fun concatFragmentString(
    p1: String,
    fragment: Fragment,
    p2: String,
  ): String = p1 + fragment + p2

  inline fun concatTwo(p1: String, p2: String): String = p1 + p2

  inline fun concatThree(
    p1: String,
    p2: String,
    p3: String,
  ): String = p1 + p2 + p3

  inline fun concatFour(
    p1: String,
    p2: String,
    p3: String,
    p4: String,
  ): String = p1 + p2 + p3 + p4

  /**
   * This returns the builder's whole text at that moment, and the builder keeps the appended text
   * for later use.
   */
  inline fun StringBuilder.appendLongString(
    value: Long,
    tail: String,
  ): String = append(value).append(tail).toString()

  inline fun StringBuilder.appendObjectString(
    value: Any?,
    tail: String,
  ): String = append(value).append(tail).toString()

  inline fun StringBuilder.appendTwoStrings(
    p1: String,
    p2: String,
  ): String = append(p1).append(p2).toString()

  inline fun StringBuilder.appendThreeStrings(
    p1: String,
    p2: String,
    p3: String,
  ): String = append(p1).append(p2).append(p3).toString()

  inline fun StringBuilder.appendFourStrings(
    p1: String,
    p2: String,
    p3: String,
    p4: String,
  ): String = append(p1).append(p2).append(p3).append(p4).toString()

  /**
   * The middle text comes before the number: (5, "w=", "px") builds "w=5px".
   */
  inline fun newBuilderWithIntString(
    value: Int,
    middle: String,
    tail: String,
  ): StringBuilder = StringBuilder(middle).append(value).append(tail)

  inline fun newBuilderWithLongString(
    value: Long,
    middle: String,
    tail: String,
  ): StringBuilder = StringBuilder(middle).append(value).append(tail)

  @JvmStatic
  inline fun newBuilderMixed(
    r: String,
    value1: Int,
    middle: String,
    value2: Int,
    tail: String,
  ): StringBuilder = StringBuilder(r).append(value1).append(middle).append(value2).append(tail)

  fun HashMap<String, Int>.putColor(r: Int, g: Int, b: Int, key: String) {
    // Color.rgb packs the components with full alpha. A key that is already present has its colour
    // replaced.
    put(key, Color.rgb(r, g, b))
  }
}
