/*
 * Inflates activity_food_details with no parent and looks up the pager and close button once, so
 * callers reach them as fields. The caller attaches the root itself.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.galvimex.dradato.R

/** The views of layout activity_food_details: the items' pager and the close button. */
class ActivityFoodDetailsBinding private constructor(
    private val root: FrameLayout,
    val pager: ViewPager,
    val closeImageView: ImageView
) : ViewBinding {

    override fun getRoot(): FrameLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityFoodDetailsBinding {
            val root = inflater.inflate(R.layout.activity_food_details, null, false) as FrameLayout
            // findViewById's result goes into non-null parameters, so a missing id fails here with
            // a NullPointerException rather than later.
            return ActivityFoodDetailsBinding(root, root.findViewById(R.id.pager), root.findViewById(R.id.closeImageView))
        }
    }
}
