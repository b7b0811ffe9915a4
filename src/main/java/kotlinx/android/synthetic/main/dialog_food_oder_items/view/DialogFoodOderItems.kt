package kotlinx.android.synthetic.main.dialog_food_oder_items.view

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.galvimex.dradato.R

// Views of dialog_food_oder_items, as the Kotlin Android Extensions plugin exposed them on a View.
val View.menuText: TextView get() = findViewById(R.id.menuText)
val View.viewPager: ViewPager get() = findViewById(R.id.viewPager)
