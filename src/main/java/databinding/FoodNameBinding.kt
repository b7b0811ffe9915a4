package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The name and price texts of a food item's name row. */
class FoodNameBinding(private val root: LinearLayout, val name: TextView, val price: TextView, val kind: Int) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
