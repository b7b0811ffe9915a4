/*
 * Click listener for one quiz answer: it keeps the view, the answer and its text, the answer's
 * position, the quiz data and an animator, and on each click hands all of them to a new
 * AnswerClickJob launched in the analytics module's scope.
 */
package app.quiz2;

import android.animation.ObjectAnimator;
import android.view.View;

import com.telverio.androidsdk.internal.data.model.InteractionAnswersValue;
import com.telverio.androidsdk.internal.data.model.QuizzesInteractionData;

import app.analytics.AnalyticsModule;

import app.coroutines.CoroutineLauncher;

public final class AnswerClickListener implements View.OnClickListener {
    public final QuizInteractionView holder;

    public final String answerText;

    public final InteractionAnswersValue answer;

    public final int position;

    public final QuizzesInteractionData quizData;

    public final ObjectAnimator animator;

    public AnswerClickListener(QuizInteractionView holder, String answerText, InteractionAnswersValue answer, int position, QuizzesInteractionData quizData, ObjectAnimator animator) {
        this.holder = holder;
        this.answerText = answerText;
        this.answer = answer;
        this.position = position;
        this.quizData = quizData;
        this.animator = animator;
    }

    // Handles the chosen answer in a coroutine
    @Override
    public final void onClick(View view) {
        // Each click launches its own job built from the values captured at construction.
        CoroutineLauncher.launch(AnalyticsModule.getScope(), null, new AnswerClickJob(holder, answerText, this.answer, position, quizData, animator, null), 3);
    }
}
