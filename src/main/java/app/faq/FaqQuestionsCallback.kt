/*
 * Handles a result for the FAQ screen. With id 0 the data must be a List of Subject, and with any
 * other id it must be a Throwable. A non-empty list fills the subject spinner with the subjects'
 * titles, installs a SubjectSelectedListener, hides the dependent views, shows child 2 of the
 * content switcher and sets questionsLoaded. An empty list or an error shows child 1 instead.
 * Every path re-enables swipe refresh, clears its refreshing state and reads the owner fragment's
 * binding with !!, so this may run only while the fragment's view exists.
 */
package app.faq

import android.text.method.LinkMovementMethod
import android.view.View
import app.content.ContentPresenter
import app.quiz.Subject

internal class FaqQuestionsCallback(private val holder: ContentPresenter, private val id: Int) : (Any) -> Unit {
    override fun invoke(data: Any) {
        when (id) {
            0 -> {
                val fragment = holder.owner as FaqQuestionsFragment
                val subjects = data as List<Subject>
                if (subjects.isNotEmpty()) {
                    val b = fragment.binding!!
                    b.labelAbout.visibility = View.GONE
                    b.labelNotFoundQuestion.movementMethod = LinkMovementMethod.getInstance()
                    val views = arrayListOf(b.spinnerUnderSubjects, b.spinnerQuestions, b.labelNotFoundQuestion,
                            b.labelCommon, b.labelFindUs, b.lineBelowUnderSubject, b.labelAbout, b.contactsView, b.linearLayout)
                    val underSubjectsViews = arrayListOf(b.spinnerUnderSubjects, b.lineBelowUnderSubject, b.labelAbout)
                    val questionsViews = arrayListOf(b.spinnerQuestions)
                    val footer = arrayListOf(b.labelNotFoundQuestion, b.linearLayout, b.contactsView, b.labelCommon, b.labelFindUs)

                    fragment.questionsLoaded = true
                    b.scrollView.visibility = View.VISIBLE
                    if (b.contentSwitcher.displayedChild != 2) {
                        b.contentSwitcher.displayedChild = 2
                    }

                    // Titles keep the list's order, matching the same subjects list handed to the
                    // listener on the next line.
                    val elements = subjects.map { it.subjectTitle }
                    b.spinnerSubjects.data = elements
                    b.spinnerSubjects.itemSelectedListener = SubjectSelectedListener(b, subjects, fragment, questionsViews, footer, underSubjectsViews)
                    // Everything starts hidden, including labelAbout, which was already set to
                    // GONE above; applyVisibility changes only the views whose visibility differs.
                    FaqQuestionsFragment.applyVisibility(View.GONE, views)
                    b.swipeRefresh.isEnabled = true
                    if (b.swipeRefresh.isRefreshing) b.swipeRefresh.isRefreshing = false
                } else {
                    val b = fragment.binding!!
                    b.contentSwitcher.displayedChild = 1
                    b.swipeRefresh.isEnabled = true
                    if (b.swipeRefresh.isRefreshing) b.swipeRefresh.isRefreshing = false
                }
            }
        else -> {
            (data as Throwable).printStackTrace()
            val fragment = holder.owner as FaqQuestionsFragment
            val b = fragment.binding!!
            b.contentSwitcher.displayedChild = 1
            b.swipeRefresh.isEnabled = true

                if (b.swipeRefresh.isRefreshing) {
                    b.swipeRefresh.isRefreshing = false
                }
            }
        }
    }
}
