/*
 * Shows a full-screen dialog with an optional title, an optional paragraph and a close button, all
 * taken from fragment arguments. onCreateView inflates the layout and packs its views into a
 * BindingHolder. onViewCreated then reads them back by casting each slot. The holder lives only
 * until dismiss clears it, so it must not be read after dismissal.
 */
package app.newsdetails2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseDialogFragment
import app.join.ui.BindingHolder
import androidx.viewbinding.ViewBindings
import com.galvimex.androlandgarros.R

class ParagraphDialog : BaseDialogFragment() {

    private var binding: BindingHolder? = null

    override fun getTheme(): Int = R.style.Dialog_FullScreen_Transparent

    override fun dismiss() {
        super.dismiss()
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_fullscreen_paragraph, null, false)
        val layout = view as LinearLayout
        // missingId moves forward before each lookup, so when a view is absent the exception names
        // the first one not found. For example, with the close button present but no paragraph
        // view, it reports the paragraph id.
        var missingId = R.id.close_button
        val closeButton = ViewBindings.findChildViewById<View>(view, R.id.close_button) as Button?
        if (closeButton != null) {
            missingId = R.id.paragraph
            val paragraph = ViewBindings.findChildViewById<View>(view, R.id.paragraph) as TextView?
            if (paragraph != null) {
                missingId = R.id.paragraph_separator
                val paragraphSeparator = ViewBindings.findChildViewById<View>(view, R.id.paragraph_separator)
                if (paragraphSeparator != null) {
                    missingId = com.brightcove.player.R.id.title
                    val title = ViewBindings.findChildViewById<View>(view, com.brightcove.player.R.id.title) as TextView?
                    if (title != null) {
                        missingId = R.id.title_separator
                        val titleSeparator = ViewBindings.findChildViewById<View>(view, R.id.title_separator)
                        if (titleSeparator != null) {
                            binding = BindingHolder(layout, layout, closeButton, paragraph, paragraphSeparator, title, titleSeparator, 2)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing title hides both the title text and its separator, so no empty header row
        // remains.
        val title = arguments?.getString("EXTRA_TITLE")
        (binding!!.fifthAdapter as TextView).text = title
        if (title == null) {
            (binding!!.fifthAdapter as TextView).visibility = View.GONE
            (binding!!.sixthAdapter as View).visibility = View.GONE
        }
        val paragraph = arguments?.getCharSequence("EXTRA_PARAGRAPH")
        (binding!!.thirdAdapter as TextView).text = paragraph
        // The paragraph is read as a CharSequence, so styled text keeps its spans. When there is
        // no paragraph, the text and its separator are hidden.
        if (paragraph == null) {
            (binding!!.thirdAdapter as TextView).visibility = View.GONE
            (binding!!.fourthAdapter as View).visibility = View.GONE
        }
        (binding!!.secondAdapter as Button).text = arguments?.getString("EXTRA_CLOSE_LABEL") ?: getString(R.string.common_button_ok)
        (binding!!.firstAdapter as LinearLayout).setOnClickListener({ _ -> dismiss() })
        (binding!!.secondAdapter as Button).setOnClickListener({ _ -> dismiss() })
        (binding!!.thirdAdapter as TextView).setTextAppearance(R.style.TextAppearance_Text_Regular)
    }

}
