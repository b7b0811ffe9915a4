/*
 * Renders both won-ball views under Robolectric and checks that, given second-serve points and
 * page index 1, they show the second-serve title and each side's values.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.widget.ProgressBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galvimex.dradato.R
import com.galvimex.dradato.models.matchdetails.ContentMatchDetails
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WonBallViewTest {

    /**
     * A feed with only A's "9/17 (53%)" and B's "10/20 (50%)" second-serve ratios, read as the
     * won-second-ball type.
     */
    private val secondServe = MatchDetailsPoints(
        Gson().fromJson(
            """{"statSets": {"statSetsMap": {"MATCH": {"statsCategoryMap": {"SERVICE": {"statsMap": {
               "POINTS_WON_SECOND_BALL": {"label": "2nd", "A": "9/17 (53%)", "B": "10/20 (50%)"}}}}}}}}""",
            ContentMatchDetails::class.java
        ),
        MatchDetailsPoints.TYPE_WON_SECOND_BALL
    )

    @Test
    fun secondPageShowsTheSecondServeTitleAndBothSides() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Index 1 selects the second-serve title, and the single and doubles layouts use the same
        // view ids, so one loop checks both.
        val single = WonBallView(context).apply { setData(secondServe, 1) }
        val double = WonBallViewDouble(context).apply { setData(secondServe, 1) }
        for (view in listOf(single, double)) {
            assertEquals(context.getString(R.string.match_center_points_service2), view.findViewById<TextView>(R.id.wonBallTitle).text)
            assertEquals("9/17", view.findViewById<TextView>(R.id.wonBallA).text.toString())
            assertEquals("50%", view.findViewById<TextView>(R.id.wonBallPercentB).text.toString())
            val barB = view.findViewById<ProgressBar>(R.id.progressBarWonBallB)
            // B's bar runs to its total, 20, and is filled to its wins, 10.
            assertEquals(listOf(20, 10), listOf(barB.max, barB.progress))
        }
    }
}
