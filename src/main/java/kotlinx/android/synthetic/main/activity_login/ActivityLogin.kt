/*
 * Look up activity_login's views by id in the activity's current content view on every read, with
 * nothing cached, so read them only after setContentView has put this layout in place.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.widget.ContentLoadingProgressBar
import com.galvimex.dradato.R
import com.google.android.material.appbar.AppBarLayout

// Views of activity_login, as the Kotlin Android Extensions plugin exposed them.
val Activity.appBarLayout: AppBarLayout get() = findViewById(R.id.appBarLayout)
val Activity.navBack: ImageView get() = findViewById(R.id.navBack)
val Activity.scrollView: ScrollView get() = findViewById(R.id.scrollView)
val Activity.progress: ContentLoadingProgressBar get() = findViewById(R.id.progress)
