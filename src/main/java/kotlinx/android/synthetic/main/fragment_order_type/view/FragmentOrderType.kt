package kotlinx.android.synthetic.main.fragment_order_type.view

import android.view.View
import android.widget.TextView
import com.galvimex.dradato.ui.views.food.MenuTypeView
import com.galvimex.dradato.R

// Views of fragment_order_type, as the Kotlin Android Extensions plugin exposed them on a View.
val View.sectionName: TextView get() = findViewById(R.id.sectionName)
val View.small: MenuTypeView get() = findViewById(R.id.small)
val View.full: MenuTypeView get() = findViewById(R.id.full)
