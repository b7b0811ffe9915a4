/*
 * Shows a language dialog with a locale-specific icon, a close button and a card that opens the
 * system language settings. onCreateView inflates the layout, checks each required child and
 * stores them in a BindingHolder. onViewCreated reads that holder to set the icon and listeners,
 * and onDestroyView clears it. The companion also offers a helper that runs the getprop command.
 */
package app.menu

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import analytics.LocaleUtils
import app.base.BaseDialogFragment
import app.ui.binding.BindingHolder
import com.galvimex.androlandgarros.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.koin.core.component.KoinComponent
import app.ui.text.findChildViewById

// Kind 5 of BindingHolder binds menu_language_dialog: the edit card, the language icon and the
// close button.
private val BindingHolder.first get() = primary as CardView
private val BindingHolder.second get() = secondary as ImageView
private val BindingHolder.third get() = tertiary as Button

class LanguageDialogFragment : BaseDialogFragment(), KoinComponent {
    companion object {
        // Reads an Android system property through the getprop command; null on I/O failure.
        fun getSystemProperty(property: String): String? {
            try {
                // use closes the process output stream even when the lambda returns early. Only
                // the first line is read, and empty output gives null.
                Runtime.getRuntime().exec("getprop $property").inputStream.use {
                    val line = BufferedReader(InputStreamReader(it), 1024).readLine()
                    return line
                }
            } catch (e: IOException) {
                // Only IOException is caught here, so other failures from exec reach the caller.
                e.printStackTrace()
            }

            return null
        }
    }

    private var binding: BindingHolder? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.menu_language_dialog, container, false)
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        val layout = root as LinearLayout
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.close_button
        val closeButton = findChildViewById(R.id.close_button, root) as Button?
        if (closeButton != null) {
            missingId = R.id.editButton
            val editButton = findChildViewById(R.id.editButton, root) as CardView?
            if (editButton != null) {
                missingId = R.id.iconLanguage
                val language = findChildViewById(R.id.iconLanguage, root) as ImageView?
                if (language != null) {
                    missingId = R.id.message
                    // The message view is only checked for presence and is not kept.
                    if ((findChildViewById(R.id.message, root) as TextView?) != null) {
                        missingId = R.id.title_separator
                        val titleSeparator = findChildViewById(R.id.title_separator, root)
                        if (titleSeparator != null) {
                            // The layout, buttons, icon and separator go into the holder that the
                            // first, second and third extensions above read from.
                            binding = BindingHolder(layout, closeButton, editButton, language, titleSeparator)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        // For example, a layout without the icon gives a message ending in the full resource name
        // of iconLanguage, in package:id/entry form.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared so the holder does not keep the destroyed view tree. Any binding!! after this
        // throws NullPointerException.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon is picked on each view creation, and any locale other than French shows the
        // English icon.
        if (LocaleUtils.isFrench) {
            binding!!.second.setImageResource(R.drawable.ic_menu_fr_language)
        } else {
            binding!!.second.setImageResource(R.drawable.ic_menu_en_language)
        }

        binding!!.third.setOnClickListener {
            // The close button dismisses the dialog. The edit card below only starts the system
            // locale settings screen and leaves the dialog open.
            dismiss()
        }
        binding!!.first.setOnClickListener {
            startActivity(Intent(Settings.ACTION_LOCALE_SETTINGS))
        }
    }
}
