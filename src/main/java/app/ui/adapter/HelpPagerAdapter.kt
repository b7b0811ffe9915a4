/*
 * Supplies a ViewPager with the help screens: a FAQ fragment for tab code 0 and a contact fragment
 * for tab code 1. Between startUpdate and finishUpdate it adds and detaches fragments through one
 * shared FragmentTransaction. finishUpdate commits that transaction at once. setPrimaryItem makes
 * only the selected fragment show its menu and count as visible to the user.
 */
package app.ui.adapter

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.help.HelpActivity
import contact.ContactFragment
import app.faq.FaqQuestionsFragment
import java.util.Locale

/**
 * Each entry in tabList is a page code, and the page order follows the list order.
 */
class HelpPagerAdapter(private val activity: HelpActivity, private val tabList: List<Int>, private val fragmentManager: FragmentManager) : PagerAdapter() {

    private var currentPrimaryItem: Fragment? = null
    /**
     * This is opened lazily by instantiateItem or destroyItem, and finishUpdate closes it.
     */
    private var currentTransaction: FragmentTransaction? = null
    /**
     * Set while commitNowAllowingStateLoss runs, so that a nested finishUpdate does not commit the
     * same transaction again.
     */
    private var committing = false

    override fun getCount(): Int = tabList.size

    override fun getPageTitle(position: Int): CharSequence = when (tabList[position]) {
        0 -> activity.getString(R.string.help_tab_faq).uppercase(Locale.getDefault())
        1 -> activity.getString(R.string.help_tab_contact).uppercase(Locale.getDefault())
        else -> throw IllegalStateException("unknown page $position")
    }

    override fun
            /**
             * The adapter saves nothing of its own. Fragments that still exist are found again
             * through their tags.
             */
            saveState(): Parcelable? = null

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    override fun startUpdate(pager: ViewGroup) {
        // The pager id is both the container id for the added fragments and part of each
        // fragment's tag, so it must be set.
        if (pager.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter $this requires a view id")
        }
    }

    override fun instantiateItem(pager: ViewGroup, i: Int): Any {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }

        // For example, a pager with id 42 at position 1 gives the tag "android:switcher:42:1".
        // Because of this, a fragment that is already known is reattached instead of built again.
        val name = "android:switcher:" + pager.id + ":" + i
        val fragment = fragmentManager.findFragmentByTag(name)
        val result: Fragment
        if (fragment != null) {
            currentTransaction?.attach(fragment)

            result = fragment
        } else {
            result = when (tabList[i]) {
                0 -> FaqQuestionsFragment()
                1 -> ContactFragment()
                else -> throw IllegalStateException("unknown page $i")
            }

            currentTransaction?.add(pager.id, result, name)
        }

        // Each new or reattached page starts hidden. Only setPrimaryItem turns its menu and
        // visibility on.
        if (result !== currentPrimaryItem) {
            result.setMenuVisibility(false)
            result.setUserVisibleHint(false)
        }

        return result
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }

        // The fragment is detached, not removed, so it stays in the manager and instantiateItem
        // can find it again by tag.
        currentTransaction?.detach(fragment)

        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment

        // This swaps flags only when the selection changes. The previous primary loses its menu
        // and visibility, and the new one gains them.
        if (fragment !== currentPrimaryItem) {
            currentPrimaryItem?.setMenuVisibility(false)
            currentPrimaryItem?.setUserVisibleHint(false)

            fragment.setMenuVisibility(true)
            fragment.setUserVisibleHint(true)
            currentPrimaryItem = fragment
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        if (currentTransaction != null) {
            if (!committing) {
                try {
                    committing = true
                    currentTransaction?.commitNowAllowingStateLoss()
                } finally {
                    committing = false
                }
            }

            // Clearing the field makes the next update open a fresh transaction.
            currentTransaction = null
        }
    }

    /**
     * A page matches a view only when that view is its fragment's root view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as Fragment).view === view
}
