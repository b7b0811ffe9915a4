/*
 * Fetch fragment_food_extra's views by id from the fragment's view at each read; requireView
 * throws when no view exists.
 */
package kotlinx.android.synthetic.main.fragment_food_extra

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvimex.dradato.ui.views.food.FoodExtrasView
import com.galvimex.dradato.R

// Views of fragment_food_extra, as the Kotlin Android Extensions plugin exposed them.
val Fragment.sectionName: TextView get() = requireView().findViewById(R.id.sectionName)
val Fragment.extras: FoodExtrasView get() = requireView().findViewById(R.id.extras)
/**
 * fragment_basket's package declares the same validate and sectionName, and the import picks the
 * id.
 */
val Fragment.validate: TextView get() = requireView().findViewById(R.id.validate)
val Fragment.skip: TextView get() = requireView().findViewById(R.id.skip)
