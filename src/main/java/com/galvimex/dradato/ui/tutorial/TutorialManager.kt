/*
 * Decides when to publish a Tutorial. Subclasses supply the steps and the show condition and call
 * onDataChanged as data arrives. The tutorial is emitted once, only after every step is ready,
 * until clear resets it.
 */
package com.galvimex.dradato.ui.tutorial

import com.galvimex.dradato.ui.tutorial.steps.TutorialStepBuilder
import com.galvimex.dradato.utils.SingleLiveEvent

abstract class TutorialManager {

    private var isTutorialShowed = false

    val tutorial = SingleLiveEvent<Tutorial?>()

    protected fun onDataChanged() {
        if (!isTutorialShowed && isNeedShowTutorial()) {
            if (getSteps().all { it.isStepReady() }) {
                // The flag is set before publishing so that later data changes do not emit a
                // second tutorial.
                isTutorialShowed = true
                tutorial.value = Tutorial(getSteps()) { onTutorialCompleted() }
            }
        }
    }

    abstract fun onTutorialCompleted()

    protected abstract fun getSteps(): List<TutorialStepBuilder>

    protected abstract fun isNeedShowTutorial(): Boolean

    fun clear() {
        tutorial.value = null
        getSteps().forEach { it.clear() }
        isTutorialShowed = false
    }
}
