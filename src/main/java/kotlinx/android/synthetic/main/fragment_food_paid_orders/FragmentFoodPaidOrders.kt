package kotlinx.android.synthetic.main.fragment_food_paid_orders

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.ui.views.ContentViewFlipper
import com.galvimex.dradato.R

// Views of fragment_food_paid_orders, as the Kotlin Android Extensions plugin exposed them.
val Fragment.paidOrdersRecycler: RecyclerView get() = requireView().findViewById(R.id.paidOrdersRecycler)
val Fragment.paidOrdersViewFlipper: ContentViewFlipper get() = requireView().findViewById(R.id.paidOrdersViewFlipper)
