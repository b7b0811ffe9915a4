/*
 * Keeps weak references, keyed by position, to the fragments the state pager creates, so that
 * callers can reach a live page through getFragment. Entries are added in instantiateItem and
 * removed in destroyItem.
 */
package players.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.lang.ref.WeakReference
import java.util.HashMap

abstract class CachedFragmentPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {

    /**
     * Weak references let pages be collected, and getFragment then returns null for them, as it
     * also does for destroyed or never-built positions.
     */
    private val fragmentRefs = HashMap<Int, WeakReference<Fragment>>()

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    final override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position) as Fragment
        val reference = WeakReference(item)
        // A position that is instantiated again replaces its earlier reference.
        fragmentRefs[position] = reference
        return item
    }

    final override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragmentRefs.remove(position)
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentRefs[position]?.get()
    }

}
