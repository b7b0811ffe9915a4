/*
 * Builds a vertical strip of player controls: a close button wired to onCloseListener and a mute
 * toggle whose state is held in the mute property. Setting mute swaps the toggle's icon and calls
 * onMuteListener with the new value on every assignment, even when the value is unchanged. The
 * listener starts as a no-op until one is assigned.
 */
package app.feed.interaction

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.ui.text.ViewTextHelpers.Companion.dpToPxInt
import com.galvimex.androlandgarros.R

internal class MuteControlsView(context: Context) : LinearLayout(context, null, 0) {

    private val muteButton: ImageView
    val closeButton: ImageView

    var mute: Boolean = false
        set(mute) {
            field = mute
            if (field) {
                muteButton.setImageResource(R.drawable.ic_join_mute)
            } else {
                muteButton.setImageResource(R.drawable.ic_join_sound)
            }
            // Runs after the icon is updated, so the listener is called when the view already
            // reflects the new state.
            onMuteListener(field)
        }

    var onCloseListener: View.OnClickListener? = null
    var onMuteListener: (Boolean) -> Unit = DefaultMuteListener
    var muteForced = true

    init {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val closeView = ImageView(context).apply {
            id = R.id.join_feed_close_button
            layoutParams = LinearLayout.LayoutParams(dpToPxInt(44), dpToPxInt(44)).apply {
                setMargins(0, 0, 0, dpToPxInt(8))
            }
            setImageResource(R.drawable.ic_join_close)
            // Forwards taps to whatever listener is current at tap time, so onCloseListener can be
            // set after construction.
            setOnClickListener { onCloseListener?.onClick(this) }
            setColorFilter(Color.WHITE)
            contentDescription = context.getString(R.string.join_accessibility_close)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            ViewCompat.setAccessibilityDelegate(this, AccessibilityDelegate(0))
        }
        closeButton = closeView
        val muteView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(dpToPxInt(42), dpToPxInt(42)).apply {
                setMargins(0, 0, 0, dpToPxInt(8))
            }
            setImageResource(R.drawable.ic_join_sound)
            // Going through the setter keeps the icon and onMuteListener in step with the toggle.
            setOnClickListener { mute = !mute }
        }
        muteButton = muteView
        val shareView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(dpToPxInt(42), dpToPxInt(42))
            setImageResource(R.drawable.ic_join_share)
        }
        orientation = VERTICAL
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        layoutParams = LinearLayout.LayoutParams(-2, -2)
        id = View.generateViewId()
        addView(closeView)
        // bringToFront needs a parent, which the view does not have during init; post defers the
        // call until the view is attached and its queue runs.
        post { bringToFront() }
    }
}
