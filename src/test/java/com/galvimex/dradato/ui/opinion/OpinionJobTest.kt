package com.galvimex.dradato.ui.opinion

import android.view.View
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class OpinionJobTest : JobTest() {

    @Test
    fun opinionLinkAsksAndEnjoyingOpensTheRatingDialog() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(System.out) }
        val opinion = follow(openLink("rg://opinion"), MyOpinionActivity::class.java)
        opinion.findViewById<View>(R.id.enjoy).performClick()
        follow(opinion, EnjoyAppDialogActivity::class.java)
    }
}
