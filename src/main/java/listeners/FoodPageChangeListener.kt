package listeners

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker
import com.galvimex.dradato.ui.food.trackScreen
import com.galvimex.dradato.ui.food.trackingScreenName
import foodorder.FoodPagerAdapter

/** Tracks each food item paged to on the details screen, at [siteLevel], as the screen tracks the first one. */
class FoodPageChangeListener(
    private val activity: Activity,
    private val siteLevel: Int,
    private val tracker: AnalyticsTracker,
    private val adapter: FoodPagerAdapter
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        tracker.trackScreen(adapter.items[position].trackingScreenName, siteLevel, "Repas", "Details_Plat")
    }
}
