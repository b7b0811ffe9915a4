package foodorder

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.galvimex.dradato.R
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.food.FoodDetailsActivity

/**
 * The pages of the food details screen, one food item each. With [selectItems], a page's button picks its
 * item: the screen finishes with the item as its result ([FoodDetailsActivity.EXTRA_FOOD_ITEM]); items whose
 * id is in [selectedIds] show as already picked.
 */
class FoodPagerAdapter(
    private val activity: Activity,
    private val selectItems: Boolean,
    private val selectedIds: List<String>
) : PagerAdapter() {

    val items = ArrayList<FoodItem>()

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val page = LayoutInflater.from(container.context).inflate(R.layout.item_food_details, container, false)
        page.findViewById<TextView>(R.id.title).text = item.title
        page.findViewById<TextView>(R.id.description).text = item.description
        val select = page.findViewById<TextView>(R.id.select)
        select.visibility = if (selectItems) View.VISIBLE else View.GONE
        select.setText(if (item.id in selectedIds) R.string.food_selected else R.string.food_select)
        select.setOnClickListener {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(FoodDetailsActivity.EXTRA_FOOD_ITEM, item))
            activity.finish()
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
