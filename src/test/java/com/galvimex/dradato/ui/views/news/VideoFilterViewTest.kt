/*
 * Checks that VideoFilterView's filters behave as a single choice that can be undone. Each tap
 * reports a VideoType to onFilterSelectedListener, a tap on another filter deselects the first,
 * and a second tap on the selected filter reports ALL.
 */
package com.galvimex.dradato.ui.views.news

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galvimex.dradato.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoFilterViewTest {
    @Test
    fun oneFilterAtATimeAndATapOnTheSelectedOneClearsIt() {
        val view = VideoFilterView(ApplicationProvider.getApplicationContext(), null)
        val picked = mutableListOf<VideoFilterView.VideoType>()
        view.onFilterSelectedListener = { picked += it }
        val highlight = view.findViewById<TextView>(R.id.highlight)

        // Trace: the highlight tap reports HIGHLIGHT, the first tap on more reports MORE and
        // deselects highlight, and the second tap on more reports ALL.
        highlight.performClick()
        view.findViewById<TextView>(R.id.more).performClick()
        assertFalse(highlight.isSelected)
        view.findViewById<TextView>(R.id.more).performClick()

        assertEquals(listOf(VideoFilterView.VideoType.HIGHLIGHT, VideoFilterView.VideoType.MORE, VideoFilterView.VideoType.ALL), picked)
    }
}
