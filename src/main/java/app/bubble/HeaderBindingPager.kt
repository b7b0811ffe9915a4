package app.bubble

import android.view.View
import com.galvimex.androlandgarros.R
import form.HeaderBinding

// The pager of a header binding's layout (id viewPager), whose pages the scroll offset keeps in line.
internal val HeaderBinding.viewPager: View get() = root.findViewById(R.id.viewPager)
