/*
 * Runs tutorial steps as one FancyShowCaseQueue. Show builds and starts the queue, completion
 * clears every step and notifies the owner, and dismiss cancels the queue.
 */
package com.galvimex.dradato.ui.tutorial

import android.app.Activity
import com.galvimex.dradato.ui.tutorial.steps.TutorialStepBuilder
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.OnCompleteListener

class Tutorial(
    private val tutorialSteps: List<TutorialStepBuilder>,
    private val completeListener: () -> Unit
) {

    private var queue: FancyShowCaseQueue? = null

    fun show(activity: Activity) {
        if (tutorialSteps.isEmpty()) return

        queue = FancyShowCaseQueue().apply {
            // Steps that are not ready when show runs are skipped and do not block the rest.
            tutorialSteps.filter { it.isStepReady() }
                .forEach {
                    add(it.build(activity))
                }
            setCompleteListener(object : OnCompleteListener {
                override fun onComplete() {
                    tutorialSteps.forEach { it.clear() }
                    completeListener.invoke()
                    // Clearing the queue here makes isShowing return false once the queue
                    // finishes.
                    queue = null
                }
            })
        }
        queue?.show()
    }

    fun dismiss() {
        queue?.cancel(true)
        queue = null
    }

    fun isShowing() = queue != null

}
