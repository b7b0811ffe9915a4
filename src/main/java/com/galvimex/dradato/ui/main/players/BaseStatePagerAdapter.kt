/*
 * Remembers the fragment shown at each pager position so getFragment can reach a live page:
 * instantiateItem stores it and destroyItem removes it, through weak references.
 */
package com.galvimex.dradato.ui.main.players

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import java.lang.ref.WeakReference
import java.util.HashMap

abstract class BaseStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    val pageReferenceMap = HashMap<Int, WeakReference<Fragment>>()

    /**
     * POSITION_NONE makes every data-set change rebuild all pages, which re-fills the map.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        pageReferenceMap.remove(position)
    }

    fun getFragment(key: Int): Fragment? {
        // Null when that position is not instantiated or its fragment was collected.
        val reference: WeakReference<Fragment>? = pageReferenceMap[key]
        return reference?.get()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        pageReferenceMap[position] = WeakReference(fragment)

        return fragment
    }
}
