package com.galvimex.dradato.coreui.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.ui.action.ActionClickListener
import colors.ThemeColors
import com.galvimex.androlandgarros.R
import app.dispatch.TypedHolder
import app.model6.ColorSpec
import app.model6.TicketButton
import views.ViewHelpers

class LoaderButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: TypedHolder

    init {
        LayoutInflater.from(context).inflate(R.layout.loader_button_view, this)
        val progress = ViewHelpers.findChildViewById(R.id.loaderProgress, this) as ContentLoadingProgressBar?
        val title = ViewHelpers.findChildViewById(R.id.title, this) as TextView?
        if (progress == null || title == null) {
            // Only the first missing id is reported, progress before title.
            val resourceName = when {
                progress == null -> R.id.loaderProgress
                else -> R.id.title
            }.let(resources::getResourceName)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        binding = TypedHolder(this, 14, progress, title)

        setOnClickListener(ActionClickListener(7, this, context))
    }

    private var state: TicketButton? = null

    fun getState(): TicketButton? = state

    @set:JvmName("assignAdditionalClickListener")
    var additionalClickListener: () -> Unit = {}

    /** The setter form the ticket screens call: [listener] runs after the button's own click handling. */
    fun setAdditionalClickListener(listener: () -> Unit) {
        additionalClickListener = listener
    }

    fun setState(data: TicketButton) {
        val accentColor = data.accentColor
        state = data
        // The enabled flag is set on the whole button, which also carries the click listener.
        isEnabled = data.enabled
        val progress = binding.second as ContentLoadingProgressBar
        val title = binding.third as TextView
        val loading = data.isLoading
        // Progress and title swap visibility on isLoading. INVISIBLE rather than GONE keeps the
        // title's space, so the button does not resize while loading.
        progress.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        ViewHelpers.bindText(title, data.title)
        // accentColor drives both the title color and the spinner tint.
        accentColor?.let { ThemeColors.applyTextColor(title, it) }
        setProgressTint(accentColor)
        title.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    /** The title's text, set on its own where a screen gives the label and the enabled flag apart. */
    var stateText: CharSequence?
        get() = (binding.second as TextView).text
        set(value) {
            (binding.second as TextView).text = value
        }

    fun setProgressTint(color: ColorSpec?) {
        // A null color clears the indeterminate tint list instead of resolving a color.
        setProgressTint(color?.let { ThemeColors.resolveColor(it, context) })
    }

    fun setProgressTint(color: Int?) {
        (binding.second as ContentLoadingProgressBar).indeterminateTintList = color?.let { ColorStateList.valueOf(it) }
    }

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }
}
