/*
 * Look up item_pager_won_ball_double's views by id within the receiving view on each read, with no
 * caching, so call them on the inflated page's root.
 */
package kotlinx.android.synthetic.main.item_pager_won_ball_double.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.galvimex.dradato.R

// Views of item_pager_won_ball_double, as the Kotlin Android Extensions plugin exposed them on a View.
val View.wonBallTitle: TextView get() = findViewById(R.id.wonBallTitle)
/**
 * Side A and side B each have two ProgressBars and two TextViews, told apart by the A or B suffix,
 * and the Percent ones are separate ids.
 */
val View.progressBarWonBallA: ProgressBar get() = findViewById(R.id.progressBarWonBallA)
val View.progressBarWonBallB: ProgressBar get() = findViewById(R.id.progressBarWonBallB)
val View.progressBarWonBallPercentA: ProgressBar get() = findViewById(R.id.progressBarWonBallPercentA)
val View.progressBarWonBallPercentB: ProgressBar get() = findViewById(R.id.progressBarWonBallPercentB)
val View.wonBallA: TextView get() = findViewById(R.id.wonBallA)
val View.wonBallB: TextView get() = findViewById(R.id.wonBallB)
val View.wonBallPercentA: TextView get() = findViewById(R.id.wonBallPercentA)
val View.wonBallPercentB: TextView get() = findViewById(R.id.wonBallPercentB)
