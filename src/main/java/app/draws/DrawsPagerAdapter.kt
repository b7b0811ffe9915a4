/*
 * Supplies one DrawsRoundView per round to a ViewPager. The page object returned by
 * instantiateItem is the view itself, which is why isViewFromObject simply compares the two.
 * viewRefs maps each attached position to a weak reference to its view.
 */
package app.draws

import com.galvimex.dradato.ui.main.draws.DrawsFragment
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.rounds.Placeholder
import java.lang.ref.WeakReference

class DrawsPagerAdapter(fragment: DrawsFragment) : PagerAdapter() {

	/**
	 * Only the container's context and the position are used; the count and round arguments are
	 * ignored.
	 */
	val itemFactory: (ViewGroup, Int, Int, Placeholder) -> Any =
		{ container, position, _, _ -> DrawsRoundView(container.context, position, fragment) }
	var rounds = emptyList<Placeholder>()
	val viewRefs = hashMapOf<Int, WeakReference<View>>()

	override fun isViewFromObject(view: View, obj: Any): Boolean {
		return view == obj
	}

	override fun getCount() = rounds.size

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		// rounds must be filled before the pager asks for pages, since getCount reads its size and
		// this line indexes into it.
		val view = itemFactory(container, position, rounds.size, rounds[position]) as View
		container.addView(view)
		viewRefs[position] = WeakReference(view)
		return view
	}

	override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
		// Removing the entry keeps viewRefs limited to pages that are currently attached.
		viewRefs.remove(position)
		container.removeView(view as View)
	}

}
