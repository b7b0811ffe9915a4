/*
 * Look up item_pager_service_area_double's views by id within the receiving view and its
 * descendants on each read, uncached: a photo, flag and name for each of two players, then twelve
 * service TextViews.
 */
package kotlinx.android.synthetic.main.item_pager_service_area_double.view

import android.view.View
import android.widget.TextView
import com.galvimex.dradato.R
import de.hdodenhof.circleimageview.CircleImageView

// Views of item_pager_service_area_double, as the Kotlin Android Extensions plugin exposed them on a View.
val View.image_player1: CircleImageView get() = findViewById(R.id.image_player1)
/**
 * Each player getter here ends in 1 or 2, and code filling one player's row must use the matching
 * suffix on all three views.
 */
val View.image_player2: CircleImageView get() = findViewById(R.id.image_player2)
val View.flag_player1: CircleImageView get() = findViewById(R.id.flag_player1)
val View.flag_player2: CircleImageView get() = findViewById(R.id.flag_player2)
val View.name_player1: TextView get() = findViewById(R.id.name_player1)
val View.name_player2: TextView get() = findViewById(R.id.name_player2)
/**
 * The twelve service TextViews follow one scheme, service1 or service2, then Advantage or Deuce,
 * then Wide, Body or Center, and each is its own tree search, so keep them in locals when filling
 * them all.
 */
val View.service1AdvantageWide: TextView get() = findViewById(R.id.service1AdvantageWide)
val View.service1AdvantageBody: TextView get() = findViewById(R.id.service1AdvantageBody)
val View.service1AdvantageCenter: TextView get() = findViewById(R.id.service1AdvantageCenter)
val View.service1DeuceWide: TextView get() = findViewById(R.id.service1DeuceWide)
val View.service1DeuceBody: TextView get() = findViewById(R.id.service1DeuceBody)
val View.service1DeuceCenter: TextView get() = findViewById(R.id.service1DeuceCenter)
val View.service2AdvantageWide: TextView get() = findViewById(R.id.service2AdvantageWide)
val View.service2AdvantageBody: TextView get() = findViewById(R.id.service2AdvantageBody)
val View.service2AdvantageCenter: TextView get() = findViewById(R.id.service2AdvantageCenter)
val View.service2DeuceWide: TextView get() = findViewById(R.id.service2DeuceWide)
val View.service2DeuceBody: TextView get() = findViewById(R.id.service2DeuceBody)
val View.service2DeuceCenter: TextView get() = findViewById(R.id.service2DeuceCenter)
