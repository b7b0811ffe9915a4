/*
 * Contract for one tutorial step: build its showcase, report readiness, release state.
 */
package com.galvimex.dradato.ui.tutorial.steps

import android.app.Activity
import me.toptas.fancyshowcase.FancyShowCaseView

interface TutorialStepBuilder {

    fun build(activity: Activity): FancyShowCaseView

    fun clear()

    fun isStepReady(): Boolean
}
