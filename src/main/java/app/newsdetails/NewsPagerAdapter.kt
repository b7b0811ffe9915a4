package app.newsdetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The article pager's pages: one article page per uid, in the list's order. */
class NewsPagerAdapter(
    private val uids: List<String>,
    private val isStadia: Boolean,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = uids.size

    override fun getItem(position: Int): Fragment = NewsDetailsFragment.newInstance(uids[position], isStadia)
}
