package players.ui

import androidx.viewpager.widget.ViewPager
import com.galvimex.androlandgarros.databinding.FragmentPlayersContainerBinding

/** Closes the keyboard of the players search when another tab (men, women, favourites) is selected. */
class PageChangeListener(
    private val fragment: PlayersContainerFragment,
    private val binding: FragmentPlayersContainerBinding
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        if (binding.searchView.hasFocus()) {
            fragment.hideKeyboard()
        }
    }
}
