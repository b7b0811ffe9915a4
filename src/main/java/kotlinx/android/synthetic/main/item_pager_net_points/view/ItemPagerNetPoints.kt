/*
 * Look up item_pager_net_points' views by id within the receiving view and its descendants on each
 * read, with nothing cached, so call them on the inflated page's root.
 */
package kotlinx.android.synthetic.main.item_pager_net_points.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.galvimex.dradato.R
import de.hdodenhof.circleimageview.CircleImageView

// Views of item_pager_net_points, as the Kotlin Android Extensions plugin exposed them on a View.
val View.image_player: CircleImageView get() = findViewById(R.id.image_player)
/**
 * Because the result is typed non-null, a missing id makes the getter fail at the read instead of
 * returning null.
 */
val View.flag_player: CircleImageView get() = findViewById(R.id.flag_player)
val View.name_player: TextView get() = findViewById(R.id.name_player)
val View.progressBarPoints: ProgressBar get() = findViewById(R.id.progressBarPoints)
val View.points: TextView get() = findViewById(R.id.points)
val View.progressBarPointsPercent: ProgressBar get() = findViewById(R.id.progressBarPointsPercent)
val View.pointsPercent: TextView get() = findViewById(R.id.pointsPercent)
