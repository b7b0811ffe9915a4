/*
 * Fetch fragment_faq_questions' views by id from the fragment's view on each read, with no
 * caching; requireView throws IllegalStateException before onCreateView and after onDestroyView,
 * so read these only while the view exists.
 */
package kotlinx.android.synthetic.main.fragment_faq_questions

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.help.faq.questions.HelpSpinnerView
import com.galvimex.dradato.ui.views.ContactsView
import com.galvimex.dradato.ui.views.ContentViewFlipper
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout

// Views of fragment_faq_questions, as the Kotlin Android Extensions plugin exposed them.
val Fragment.swipeRefreshLayout: RgSwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefreshLayout)
/**
 * The declared type is cast from findViewById's generic result, so a view of another class under
 * this id fails at the read with ClassCastException.
 */
val Fragment.contentSwitcher: ContentViewFlipper get() = requireView().findViewById(R.id.contentSwitcher)
/**
 * This has the same name as activity_login's Activity.scrollView, but it takes a Fragment
 * receiver, so the two never clash.
 */
val Fragment.scrollView: ScrollView get() = requireView().findViewById(R.id.scrollView)
val Fragment.labelAbout: TextView get() = requireView().findViewById(R.id.labelAbout)
/**
 * Each of the three HelpSpinnerView getters does its own lookup, so read one into a local when
 * using it repeatedly.
 */
val Fragment.spinnerSubjects: HelpSpinnerView get() = requireView().findViewById(R.id.spinnerSubjects)
val Fragment.spinnerUnderSubjects: HelpSpinnerView get() = requireView().findViewById(R.id.spinnerUnderSubjects)
val Fragment.lineBelowUnderSubject: View get() = requireView().findViewById(R.id.lineBelowUnderSubject)
val Fragment.spinnerQuestions: HelpSpinnerView get() = requireView().findViewById(R.id.spinnerQuestions)
val Fragment.linearLayout: LinearLayout get() = requireView().findViewById(R.id.linearLayout)
val Fragment.textViewQuestionContainer: LinearLayout get() = requireView().findViewById(R.id.textViewQuestionContainer)
val Fragment.textViewQuestion: TextView get() = requireView().findViewById(R.id.textViewQuestion)
val Fragment.labelCommon: TextView get() = requireView().findViewById(R.id.labelCommon)
val Fragment.labelNotFoundQuestion: TextView get() = requireView().findViewById(R.id.labelNotFoundQuestion)
val Fragment.labelFindUs: TextView get() = requireView().findViewById(R.id.labelFindUs)
val Fragment.contactsView: ContactsView get() = requireView().findViewById(R.id.contactsView)
