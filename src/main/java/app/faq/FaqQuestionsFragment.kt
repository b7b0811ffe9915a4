/*
 * Hosts the FAQ questions screen. onViewCreated gathers every required child view into a
 * FaqBinding, shows child 2 of the content switcher, creates a ContentPresenter for this fragment
 * and starts loading FAQs. The binding can be set only from inside this class and lives from
 * onViewCreated until onDestroyView, so any code reading binding!! must run within that window.
 * questionsLoaded starts false and is set by the result callback once a non-empty subject list has
 * been shown.
 */
package app.faq

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.base.BaseFragment
import app.content.ContentPresenter
import app.matches.CallbackDispatcher
import app.ui.binding.FaqBinding
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.help.faq.questions.HelpSpinnerView
import com.galvimex.dradato.ui.views.ContactsView
import com.galvimex.dradato.ui.views.ContentViewFlipper
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout

class FaqQuestionsFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_faq_questions

    lateinit var presenter: ContentPresenter

    var binding: FaqBinding? = null
        private set

    var questionsLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up a required child view, failing with the resource name when it is absent.
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val contactsView = requireView<ContactsView>(R.id.contactsView)
        val contentSwitcher = requireView<ContentViewFlipper>(R.id.contentSwitcher)
        val labelAbout = requireView<TextView>(R.id.labelAbout)
        val labelCommon = requireView<TextView>(R.id.labelCommon)
        val labelFindUs = requireView<TextView>(R.id.labelFindUs)
        val labelNotFoundQuestion = requireView<TextView>(R.id.labelNotFoundQuestion)
        val lineBelowUnderSubject = requireView<View>(R.id.lineBelowUnderSubject)
        val linearLayout = requireView<LinearLayout>(R.id.linearLayout)
        // This ID comes from the Material library's R class, not the app's own R.
        val scrollView = requireView<ScrollView>(com.google.android.material.R.id.scrollView)
        val spinnerQuestions = requireView<HelpSpinnerView>(R.id.spinnerQuestions)
        val spinnerSubjects = requireView<HelpSpinnerView>(R.id.spinnerSubjects)
        val spinnerUnderSubjects = requireView<HelpSpinnerView>(R.id.spinnerUnderSubjects)
        // The root view itself must be the swipe-refresh layout, or this cast throws
        // ClassCastException; it is passed for both the first and the swipeRefresh slots of
        // FaqBinding.
        val swipeRefresh = view as RgSwipeRefreshLayout
        val textViewQuestion = requireView<TextView>(R.id.textViewQuestion)
        val textViewQuestionContainer = requireView<LinearLayout>(R.id.textViewQuestionContainer)

        val b = FaqBinding(swipeRefresh, contactsView, contentSwitcher, labelAbout, labelCommon, labelFindUs,
                labelNotFoundQuestion, lineBelowUnderSubject, linearLayout, scrollView, spinnerQuestions,
                spinnerSubjects, spinnerUnderSubjects, swipeRefresh, textViewQuestion, textViewQuestionContainer)
        binding = b
        if (b.contentSwitcher.displayedChild != 2) {
            b.contentSwitcher.displayedChild = 2
        }

        presenter = ContentPresenter(this)
        presenter.loadFaqs()

        b.swipeRefresh.setOnRefreshListener(CallbackDispatcher(this, 29))

        b.spinnerSubjects.emptyText = getString(R.string.help_choose_subject)
        b.spinnerUnderSubjects.emptyText = getString(R.string.help_faq_choose_undersubject)
        b.spinnerQuestions.emptyText = getString(R.string.help_faq_choose_question)

        // linearLayout needs a LayoutTransition set in its layout, because a null layoutTransition
        // makes this call throw.
        b.linearLayout.layoutTransition.addTransitionListener(LayoutTransitionListener(b))
    }

    override fun onDestroyView() {
        // Disposal comes before binding is cleared, so a pending load is stopped while the view
        // still exists; a null subscription is simply skipped.
        presenter.subscription?.dispose()
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Only views whose visibility differs are changed, and an empty list does nothing.
         */
        fun applyVisibility(visibility: Int, views: List<View>) {
            views.filter { it.visibility != visibility }.forEach {
                it.visibility = visibility
            }
        }
    }
}
