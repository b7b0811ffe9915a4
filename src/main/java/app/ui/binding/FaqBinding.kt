/*
 * Gives the FAQ questions page's views to its code as typed properties, so the subject,
 * under-subject and question spinners, the labels, the scroll area, the contact view and the
 * content switcher are read without lookups. The object only holds what its constructor receives.
 * getRoot is its one behaviour: it returns the private root for callers that take any ViewBinding.
 */
package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galvimex.dradato.ui.help.faq.questions.HelpSpinnerView
import com.galvimex.dradato.ui.views.ContactsView
import com.galvimex.dradato.ui.views.ContentViewFlipper
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout

/** The views of fragment_faq_questions; the root is the swipe layout, also given as [swipeRefresh]. */
class FaqBinding(
    private val root: RgSwipeRefreshLayout,
    val contactsView: ContactsView,
    val contentSwitcher: ContentViewFlipper,
    val labelAbout: TextView,
    val labelCommon: TextView,
    val labelFindUs: TextView,
    val labelNotFoundQuestion: TextView,
    val lineBelowUnderSubject: View,
    val linearLayout: LinearLayout,
    val scrollView: ScrollView,
    val spinnerQuestions: HelpSpinnerView,
    val spinnerSubjects: HelpSpinnerView,
    val spinnerUnderSubjects: HelpSpinnerView,
    val swipeRefresh: RgSwipeRefreshLayout,
    val textViewQuestion: TextView,
    val textViewQuestionContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = root
}
