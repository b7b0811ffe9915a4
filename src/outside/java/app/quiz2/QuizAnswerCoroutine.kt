package app.quiz2

import android.animation.ObjectAnimator
import app.analytics.AnalyticsModule
import com.telverio.androidsdk.internal.data.model.InteractionAnswersValue
import com.telverio.androidsdk.internal.data.model.QuizzesInteractionData

internal class QuizAnswerCoroutine(
    private val view: QuizInteractionView,
    private val interactionId: String,
    private val answer: InteractionAnswersValue?,
    private val position: Int,
    private val interaction: QuizzesInteractionData,
    private val fadeOutAnimator: ObjectAnimator
) {
    suspend fun run() {
        view.run {
            // Returns at once if this interaction is already answered, so a repeat tap records
            // nothing.
            if (!viewModel.isAnswered(interactionId)) {
                val answerId = answer?.getId().orEmpty()
                viewModel.selectAnswer(
                    answerId,
                    position,
                    interactionId
                ) {
                    AnalyticsModule.instance.trackInteractionAnswered(
                        instigatorActivityId,
                        it
                    )
                }
                interaction.run {
                    val correctAnswerId = idCorrectAnswer

                    // Non-ChoiceAnswerView children are skipped. Each choice view compares its own
                    // id with the correct and selected ids.
                    for (index in 0 until answersLayout.childCount) {
                        val choiceView = answersLayout.getChildAt(index)
                            .takeIf { it is ChoiceAnswerView } as? ChoiceAnswerView

                        choiceView?.showResult(correctAnswerId, answerId)
                    }

                    fadeOutAnimator.start()

                    // Passes the chosen position and the total number of answer values.
                    quizAnswered(position, values.values.size)

                    quizCompleted(idCorrectAnswer == answerId)
                    // Set after quizCompleted, so its callbacks see the previous value.
                    asAnswered = idCorrectAnswer == answerId
                }
            }
        }
    }

}
