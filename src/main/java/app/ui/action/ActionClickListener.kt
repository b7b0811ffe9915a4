/*
 * Handles a click by choosing a behaviour from an integer type code, with the target object and an
 * extra argument stored untyped and cast inside each branch. The branches cover a story item
 * listener, answer submission, a dark-mode preference toggle, a feature availability check, an
 * animated expand or collapse of a text view, adding a product variant to a cart, and a default
 * loader-button action. Most branches cast without null checks, so a view or additionalData of the
 * wrong kind for the type fails with an exception when the click happens.
 */
package app.ui.action

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import analytics.DeepLinkRouter
import analytics.NavigationType
import analytics.PreferencesManager
import app.answer.StoryAnswerView
import app.core.ViewUtils
import app.feed.interaction.AddToCartHandler
import app.menu.SettingsFragment
import app.model4.StoryItem
import app.ui.HeightAnimatorListener
import app.ui.binding.SearchScreenBinding
import com.bumptech.glide.ShoppingProductController
import com.telverio.androidsdk.internal.ui.feed.interaction.shopping.component.ActionShoppingButton
import com.galvimex.dradato.coreui.ui.FeatureView
import com.galvimex.dradato.coreui.ui.LoaderButton
import com.galvimex.dradato.ui.views.agenda.PelteTiaEventView

/**
 * The constructor does not check that view and additionalData match the type; onClick reinterprets
 * them according to that code.
 */
class ActionClickListener(
    @JvmField val type: Int,
    @JvmField val view: Any?,
    @JvmField val additionalData: Any?
) : View.OnClickListener {

    companion object {
        const val SUBSCRIBE = 0
        const val HANDLE_SUBMIT_ANSWER = 1
        const val TOGGLE_DARK_MODE = 2
        /**
         * No branch matches this code, so it takes the else path and needs a LoaderButton with a
         * Context.
         */
        const val ADD_EVENT_CLICK = 3
        const val VISIBILITY_CLICK = 4
        const val ADD_TO_CART_CLICK = 5
        const val HANDLE_MATCH = 6
    }

    /**
     * The clicked widget argument is not read; each branch acts on the stored view.
     */
    override fun onClick(widget: View?) {
        when (type) {
            SUBSCRIBE -> {
                (view as PelteTiaEventView).apply {
                    (additionalData as StoryItem).let {
                        // The listener is nullable, so nothing happens when it is not set.
                        goThereClickListener?.invoke(it)
                    }
                }
            }

            HANDLE_SUBMIT_ANSWER -> {
                (view as StoryAnswerView).apply {
                    (additionalData as Context).let {
                        StoryAnswerView.submitAnswer(this, it)
                    }
                }
            }

            TOGGLE_DARK_MODE -> {
                val fragment = view as SettingsFragment
                val binding = additionalData as SearchScreenBinding
                // Variant 1 of the binding is the settings screen: button2 holds its dark-mode
                // switch and floatingButton its container.
                fragment.controller?.let { presenter ->
                    val checked = (binding.button2 as SwitchCompat).isChecked
                    // The stored value is the inverse of the switch's current state, so a checked
                    // switch logs "off" and saves false.
                    val enabled = !checked
                    presenter.tracker.hitClickWithDefaults(
                        NavigationType.NAVIGATION,
                        if (!checked) "on" else "off",
                        3,
                        "darkmode"
                    )
                    (presenter.preferencesDelegate.value as PreferencesManager).preferences.edit()
                        .putBoolean("pref_is_dark_mode", enabled)
                        .commit()
                    // Runs after the preference has been written, so the refresh works with the
                    // new value.
                    presenter.refreshThemeSwitch()
                }
                (binding.floatingButton as View).invalidate()
            }

            HANDLE_MATCH -> {
                (view as FeatureView).apply {
                    (additionalData as Context).let {
                        // A null state makes the click do nothing.
                        getState()?.apply {
                            if (isAvailable) {
                                onClick()
                            } else {
                                // The dialog uses the passed Context together with the state's own
                                // title and text.
                                DeepLinkRouter.showAvailabilityDialog(
                                    it,
                                    unAvailabilityTitle,
                                    unAvailabilityText
                                )
                            }
                        }
                    }
                }
            }

            VISIBILITY_CLICK -> {
                val textView = view as TextView?
                val imageView = additionalData as ImageView?
                val isVisible = textView != null && textView.visibility == View.VISIBLE
                if (textView != null && imageView != null) {
                    textView.apply {
                        if (!isVisible) {
                            // Falls back to the screen width when the parent is not a View.
                            val parentWidth = (parent as? View)?.width
                                ?: resources.displayMetrics.widthPixels
                            measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    parentWidth,
                                    View.MeasureSpec.AT_MOST
                                ),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            // The AT_MOST width and UNSPECIFIED height measure the text's natural
                            // height; a result of 0 falls back to 200 pixels.
                            val targetheight = if (measuredHeight > 0) measuredHeight else 200

                            // Height 0 and alpha 0 are set before the view becomes visible, so it
                            // grows from nothing instead of appearing at full size.
                            layoutParams.height = 0
                            this.visibility = View.VISIBLE
                            alpha = 0f
                            ValueAnimator.ofInt(0, targetheight).apply {
                                addUpdateListener(HeightAnimatorListener(0, textView))
                                duration = 120
                                start()
                            }
                            // The fade, the 180-degree arrow turn and the height animation each
                            // last 120 ms.
                            animate().alpha(1f).setDuration(120).start()
                            imageView.animate().rotation(180f).setDuration(120).start()
                        } else {
                            // Collapsing starts from the laid-out height, not the measured one.
                            val currentHeight = height
                            ValueAnimator.ofInt(currentHeight, 0).apply {
                                addUpdateListener(HeightAnimatorListener(1, textView))
                                duration = 120
                                start()
                                textView.animate().alpha(0f).setDuration(120).start()
                                // GONE is set only when the animation ends, so the view keeps its
                                // place while shrinking.
                                addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        textView.visibility = View.GONE
                                    }
                                })
                            }
                            imageView.animate().rotation(0f).setDuration(120).start()
                        }
                    }
                }
            }

            ADD_TO_CART_CLICK -> {
                val controller = view as ShoppingProductController
                val button = additionalData as ActionShoppingButton
                // Takes the first variant that passes the option filters, or null when none does.
                val variant = ShoppingProductController.filterVariantsByOptions(controller.variants, controller.optionFilters).firstOrNull()
                // The button enters its loading state before the handler gets the id, which is
                // offerId if present and otherwise id.
                button.setLoadingState(true)
                (controller.f as AddToCartHandler?)?.invoke(variant?.offerId ?: variant?.id ?: "")
            }

            else -> {
                (view as LoaderButton).apply {
                    var currentContext = additionalData as Context
                    var activity: Activity? = null
                    // The keyboard is hidden before focus is cleared and the action runs.
                    ViewUtils.hideKeyboard(this)
                    // Unwrap the context until the hosting activity is found
                    while (true) {
                        // The loop stops at the first Activity, or at a context that is not a
                        // wrapper, leaving activity null.
                        if (currentContext is Activity) {
                            activity = currentContext
                            break
                        }
                        if (currentContext !is ContextWrapper) {
                            break
                        }
                        currentContext = currentContext.baseContext
                    }
                    // Focus is cleared only when an activity was found.
                    activity?.currentFocus?.clearFocus()
                    getState()?.action?.handle()
                    // Runs after the state action, even when the state is null.
                    additionalClickListener.invoke()
                }
            }
        }
    }

    /**
     * Sets the type to VISIBILITY_CLICK, pairing the text view to expand or collapse with the
     * arrow image to rotate.
     */
    constructor(view: TextView?, controller: ShoppingProductController?, additionalData: ImageView?) :
        this(VISIBILITY_CLICK, view, additionalData)
}
