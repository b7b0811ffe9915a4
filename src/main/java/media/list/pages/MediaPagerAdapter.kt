/*
 * Creates the pager's pages: with hasStories set, position 0 is a StoriesMediaFragment given
 * storiesAlias, and every other position is a MediaFilterFragment given the HeaderState found at
 * that position in items.
 */
package media.list.pages

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.gesture.MediaLambda
import filters.HeaderState
import pager.BasePagerAdapter

class MediaPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val hasStories: Boolean, val storiesAlias: String): BasePagerAdapter(MediaLambda(17), fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return if(position==0 && hasStories) {
            val fragment: Fragment = StoriesMediaFragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_STORIES_ALIAS", storiesAlias)
            fragment.arguments = bundle
            fragment
        } else {
            // items is indexed by the raw position, and the cast throws ClassCastException if that
            // entry is not a HeaderState.
            val mediaListFilterType = items[position] as HeaderState
            val fragment: Fragment = MediaFilterFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_MEDIA_FILTER_TYPE", mediaListFilterType)
            fragment.arguments = bundle
            fragment
        }
    }
}
