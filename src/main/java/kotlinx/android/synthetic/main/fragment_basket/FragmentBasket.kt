/*
 * Fetch fragment_basket's views by id from the fragment's view on each read, with nothing cached;
 * requireView throws outside the fragment's view lifetime.
 */
package kotlinx.android.synthetic.main.fragment_basket

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R

// Views of fragment_basket, as the Kotlin Android Extensions plugin exposed them.
val Fragment.sectionName: TextView get() = requireView().findViewById(R.id.sectionName)
val Fragment.sectionNameInProgress: TextView get() = requireView().findViewById(R.id.sectionNameInProgress)
val Fragment.clear: ImageView get() = requireView().findViewById(R.id.clear)
/**
 * recycler, sectionName and validate share their names with getters for other layouts in sibling
 * packages, and the import picks which id is looked up.
 */
val Fragment.recycler: RecyclerView get() = requireView().findViewById(R.id.recycler)
val Fragment.validate: TextView get() = requireView().findViewById(R.id.validate)
val Fragment.loader: FrameLayout get() = requireView().findViewById(R.id.loader)
