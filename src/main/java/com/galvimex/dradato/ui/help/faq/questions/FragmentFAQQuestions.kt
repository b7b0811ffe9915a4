/*
 * Shows a three-level FAQ picker (subject, then under-subject, then question) and the answer to
 * the chosen question, with data loaded by a FAQQuestionsPresenter built around this fragment.
 * onViewCreated creates the presenter, starts the first load and makes pull-to-refresh run the
 * same load again. The showLoading, showData and showErrorLoading overrides switch between the
 * loader, the content and the no-content state. The isDataExist flag decides whether a load hides
 * the screen behind the loader or only shows the refresh spinner. The presenter is released in
 * onDestroyView.
 */
package com.galvimex.dradato.ui.help.faq.questions

import android.animation.LayoutTransition
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import com.galvimex.dradato.R
import com.galvimex.dradato.models.help.Subject
import com.galvimex.dradato.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_faq_questions.*

class FragmentFAQQuestions : BaseFragment(), FAQQuestionsView {

    override fun getLayoutId(): Int = R.layout.fragment_faq_questions

    // Becomes true on the first showData and is never set back to false. After data has been shown
    // once, a later error followed by a reload shows the refresh spinner rather than the full
    // loader.
    private var isDataExist: Boolean = false

    private lateinit var presenter: FAQQuestionsPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content is shown first; the load started below can switch it to the loader through
        // showLoading.
        contentSwitcher.showContent()

        presenter = FAQQuestionsPresenter(this)

        presenter.loadQuestions()

        swipeRefreshLayout.setOnRefreshListener { presenter.loadQuestions() }

        spinnerSubjects.emptyText = getString(R.string.help_choose_subject)
        spinnerUnderSubjects.emptyText = getString(R.string.help_faq_choose_undersubject)
        spinnerQuestions.emptyText = getString(R.string.help_faq_choose_question)

        // linearLayout must already have a LayoutTransition, or this call fails. When each
        // animated change ends, the view scrolls to the bottom so the newly shown spinner or
        // answer comes into view.
        linearLayout.layoutTransition.addTransitionListener(object : LayoutTransition.TransitionListener {
            override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
            }

            override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }

        })
    }

    // On the first load the whole screen shows the loader and pull-to-refresh is turned off. Once
    // data exists, the content stays visible and only the refresh indicator spins.
    override fun showLoading() {
        if (!isDataExist) {
            contentSwitcher.showLoader()
            swipeRefreshLayout.apply {
                isRefreshing = false
                isEnabled = false
            }
        } else {
            swipeRefreshLayout.apply {
                isEnabled = true
                if (!isRefreshing) {
                    isRefreshing = true
                }
            }
        }
    }

    override fun showData(subjects: List<Subject>) {
        labelAbout.visibility = View.GONE
        // Makes links inside the answer text clickable.
        textViewQuestion.movementMethod = LinkMovementMethod.getInstance()

        // Applied at the end of this method, so every successful load resets the picker to just
        // the subject spinner.
        val viewsHiddenInitially: MutableList<View> = mutableListOf(
                spinnerUnderSubjects,
                spinnerQuestions,
                textViewQuestion,
                labelFindUs,
                labelNotFoundQuestion,
                lineBelowUnderSubject,
                labelAbout,
                contactsView,
                textViewQuestionContainer
        )

        // Choosing a higher level first hides the lower groups, so an answer from an earlier
        // choice never stays on screen.
        val viewsShowedWhenSubjectSelected: MutableList<View> = mutableListOf(
                spinnerUnderSubjects,
                lineBelowUnderSubject,
                labelAbout
        )

        val viewsShowedWhenUnderSubjectSelected: MutableList<View> = mutableListOf(
                spinnerQuestions
        )

        val viewsShowedWhenQuestionSelected: MutableList<View> = mutableListOf(
                textViewQuestion,
                textViewQuestionContainer,
                contactsView,
                labelFindUs,
                labelNotFoundQuestion
        )

        isDataExist = true

        // The general label stays visible until a subject is picked; the subject listener hides
        // it.
        labelCommon.visibility = View.VISIBLE
        contentSwitcher.showContent()

        // The spinners hold titles, and indexOf maps a chosen title back to its model. If two
        // entries have the same title, both resolve to the first one.
        spinnerSubjects.data = subjects.map { it.subjectTitle }
        // Each selection re-registers the next level's listener, so the nested closures always
        // index with the current subject and under-subject positions. The spinners hand on the
        // chosen entry, whose position is its index in the spinner's data.
        spinnerSubjects.itemSelectedListener = { subjectPos ->
            spinnerUnderSubjects.data = subjects[spinnerSubjects.data!!.indexOf(subjectPos)].underSubjects.map { it.underSubjectTitle }
            labelCommon.visibility = View.GONE

            applyVisibility(viewsShowedWhenUnderSubjectSelected, View.GONE)
            applyVisibility(viewsShowedWhenQuestionSelected, View.GONE)
            applyVisibility(viewsShowedWhenSubjectSelected, View.VISIBLE)

            spinnerUnderSubjects.itemSelectedListener = { underSubjectPos ->
                applyVisibility(viewsShowedWhenQuestionSelected, View.GONE)
                applyVisibility(viewsShowedWhenUnderSubjectSelected, View.VISIBLE)

                spinnerQuestions.data = subjects[spinnerSubjects.data!!.indexOf(subjectPos)]
                        .underSubjects[spinnerUnderSubjects.data!!.indexOf(underSubjectPos)].questions.map { it.question }

                spinnerQuestions.itemSelectedListener = { questionPos ->
                    textViewQuestion.text = subjects[spinnerSubjects.data!!.indexOf(subjectPos)]
                            .underSubjects[spinnerUnderSubjects.data!!.indexOf(underSubjectPos)]
                            .questions[spinnerQuestions.data!!.indexOf(questionPos)].answer

                    applyVisibility(viewsShowedWhenQuestionSelected, View.VISIBLE)
                }
            }
        }

        applyVisibility(viewsHiddenInitially, View.GONE)
        // Ends a pull-to-refresh and turns swiping back on.
        swipeRefreshLayout.apply {
            isEnabled = true
            if (isRefreshing) {
                isRefreshing = false
            }
        }
    }

    // Changes only the views whose visibility differs from the target value.
    fun applyVisibility(list: List<View>, visibility: Int) {
        list.filter { it.visibility != visibility }.forEach { it.visibility = visibility }
    }

    // Keeps isDataExist as it is and turns refresh back on, so the user can retry by pulling down.
    override fun showErrorLoading(error: Throwable?) {
        contentSwitcher.showNoContent()
        swipeRefreshLayout.apply {
            isEnabled = true
            if (isRefreshing) {
                isRefreshing = false
            }
        }
    }

    override fun onDestroyView() {
        // The presenter is released before the view is torn down.
        presenter.onDestroy()
        super.onDestroyView()
    }

}
