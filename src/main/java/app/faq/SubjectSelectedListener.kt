package app.faq

import android.view.View
import app.quiz.Answer
import app.quiz.Subject
import app.quiz.SubjectGroup
import app.ui.help.SpinnerView
import app.ui.binding.FaqBinding

/**
 * A subject chosen in the FAQ: fills the group spinner with that subject's groups and reveals it;
 * a group then fills and reveals the question spinner, and a question shows its answer with the
 * [footer] (contacts and links). Choosing again at a level hides what lay below it.
 */
internal class SubjectSelectedListener(
    private val binding: FaqBinding,
    private val subjects: List<Subject>,
    private val fragment: FaqQuestionsFragment,
    private val questionsViews: List<View>,
    private val footer: List<View>,
    private val underSubjectsViews: List<View>,
) : (String) -> Unit {

    /** [entry] is the chosen subject's entry, as the spinner hands it on. */
    override fun invoke(entry: String) {
        // A selection that arrives after the view is gone changes nothing.
        if (fragment.binding == null) return
        val groups = subjects[positionOf(binding.spinnerSubjects, entry)].items.orEmpty().filterIsInstance<SubjectGroup>()
        binding.spinnerUnderSubjects.data = groups.map { it.name.orEmpty() }
        binding.labelCommon.visibility = View.GONE
        FaqQuestionsFragment.applyVisibility(View.GONE, questionsViews)
        FaqQuestionsFragment.applyVisibility(View.GONE, footer)
        FaqQuestionsFragment.applyVisibility(View.VISIBLE, underSubjectsViews)

        binding.spinnerUnderSubjects.itemSelectedListener = { groupEntry ->
            // MediaLambda(12) builds each Answer with the entry's question first and its answer
            // as the key.
            val answers = groups[positionOf(binding.spinnerUnderSubjects, groupEntry)].items.orEmpty().filterIsInstance<Answer>()
            FaqQuestionsFragment.applyVisibility(View.GONE, footer)
            FaqQuestionsFragment.applyVisibility(View.VISIBLE, questionsViews)
            binding.spinnerQuestions.data = answers.map { it.answer.toString() }
            binding.spinnerQuestions.itemSelectedListener = { questionEntry ->
                binding.textViewQuestion.text = answers[positionOf(binding.spinnerQuestions, questionEntry)].key
                FaqQuestionsFragment.applyVisibility(View.VISIBLE, footer)
            }
        }
    }

    /** The position of [entry] among the spinner's entries, which are its data in order. */
    private fun positionOf(spinner: SpinnerView, entry: String): Int = spinner.data.orEmpty().indexOf(entry)
}
