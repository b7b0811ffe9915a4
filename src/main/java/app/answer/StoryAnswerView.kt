/*
 * Builds a story card that asks a question, takes a typed answer and then shows a thank-you
 * message inside a CardView. Three states (COLLAPSED, EXPANDED, THANK_YOU) are set through
 * applyState, which switches visibility and input line rules and then calls updateSizes.
 * updateSizes scales text, margins, paddings and heights from one factor and caches that factor
 * and state, so onLayout can call it on every pass without redoing work. The shape's corner radius
 * feeds both the card and the answer field background, which buildBackground builds as a border
 * layer under a fill layer. submitAnswer checks the trimmed text, then either moves to THANK_YOU
 * and reports the answer through onAnswerSubmitted, or marks the field red and shakes the view.
 */
package app.answer


import app.ui.action.ActionClickListener
import app.events.DataStoreProvider
import app.ui.text.ViewTextHelpers.Companion.dpToPx
import app.ui.text.ViewTextHelpers.Companion.dpToPxInt
import app.ui.text.ViewTextHelpers.Companion.getDisplayDensity
import app.feed.interaction.InteractionViewClickListener
import app.stories.ui.InteractionScaleSpec
import app.stories.ui.InteractionView
import app.stories.ui.StyleUtils
import app.quiz2.ViewUpdateTask
import app.daltabex.DaltaBexHelper
import app.events.TaskDispatcher
import app.tickets3.EditTextWatcher

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat

import com.galvimex.androlandgarros.R

import java.util.Locale

import kotlin.math.abs
import kotlin.math.min

class StoryAnswerView(context: Context) : InteractionView(context, null, 0) {

    var setInitPosition: (() -> Unit)? = null
    var setZoomPosition: (() -> Unit)? = null
    var onInteractionError: ((Any?, Any?) -> Unit)? = null
    /**
     * Receives the trimmed answer from submitAnswer just before the view switches to THANK_YOU;
     * when null, nothing is told.
     */
    var onAnswerSubmitted: ((String) -> Unit)? = null
    private var isEnabled: Boolean = false
    /**
     * Told true when the answer field gains focus and false when it loses it; the no-op default
     * lets the focus listener call it without a null check.
     */
    var onTextEditing: (Boolean) -> Unit = BooleanAction

    /** Whether the answer is being typed; a cancel clears it before the view collapses. */
    var editing = false

    /** Whether the form is open for typing, as a tap on the collapsed form sets it. */
    var isExpanded = false

    /** The part that only the open form shows (the send button): while it shows, a tap does not toggle the form. */
    val expandedContent: View get() = sendButton
    
    /**
     * Base text sizes in sp; updateSizes passes each to clampScaled together with the current
     * scale and a per-size lower number, then sets the returned value.
     */
    private val titleSizeMin = 16f
    private val answerSizeMin = 14f
    private val sendSizeMin = 16f
    private val thankYouSizeMin = 18f

    /**
     * Base spacing and minimum heights in dp, run through clampScaled the same way as the text
     * sizes and then converted to pixels.
     */
    private val surfacePadding = 10f
    private val horizontalMargin = 16f
    private val verticalMargin = 6f
    private val editPaddingHorizontal = 14f
    private val editPaddingVertical = 8f
    private val collapsedMinHeight = 44f
    private val expandedMinHeight = 44f

    /**
     * Gives the scale for COLLAPSED and THANK_YOU through scaleFactor, and gives the baseline size
     * and scale bounds used to fit the EXPANDED form into the view.
     */
    private val zoomSpec: InteractionScaleSpec = InteractionScaleSpec(300f, 150f, 0.55f, 1.0f)

    val titleTextView: TextView
    val answerEditText: EditText
    val dividerView: View
    val sendButton: IconTextView
    val thankYouTextView: TextView

    internal val surfaceCard: CardView
    internal val surfaceLayout: LinearLayout

    val drawableSend: Drawable?

    internal val inputMethodManager: InputMethodManager
        = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * State last passed to applyState; onLayout resizes for it on every layout pass.
     */
    private var viewState = AnswerViewState.COLLAPSED

    /**
     * State and scale that updateSizes last applied; the null start forces the first call to apply
     * sizes, and later calls return early when both still match.
     */
    private var layoutState: AnswerViewState? = null
    private var scale: Float = 1f
    /**
     * Pixel values recomputed by updateSizes; applyState reads the two minimum heights before it
     * calls updateSizes, so at that point they hold values from the previous sizing.
     */
    private var surfacePaddingVertical: Int = dpToPxInt(10)
    private var collapsedEditMinHeight: Int = dpToPxInt(44)
    private var expandedEditMinHeight: Int = dpToPxInt(44)

    /**
     * Setting the shape reapplies the corner radius at once; the initial value is stored without
     * running the setter, so init calls setShape itself.
     */
    internal var shape: String? = ""
        set(value) {
            field = value
            setShape(value)
        }

    init {

        // Focusable and marked as an accessibility heading, so screen readers can move to the
        // question and announce it as a heading; long questions are cut with an ellipsis after
        // three lines.
        titleTextView = TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            isFocusable = true
            isFocusableInTouchMode = true
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            ViewCompat.setAccessibilityHeading(this, true)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        answerEditText = EditText(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setTextColor(Color.BLACK)
            // Caps typed or pasted answers at 280 characters.
            filters = arrayOf(InputFilter.LengthFilter(280))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            minHeight = collapsedEditMinHeight
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setSingleLine(true)
            setOnFocusChangeListener { _, hasFocus ->
                onTextEditing(hasFocus)
            }
            addTextChangedListener(EditTextWatcher(this@StoryAnswerView, 2))
        }

        dividerView = View(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPxInt(1)
            )
            visibility = View.GONE
        }

        drawableSend = context.getDrawable(R.drawable.ic_send)

        sendButton = IconTextView(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
            background = null
            leftIcon = drawableSend
            contentDescription = context.getString(R.string.join_accessibility_send)
        }

        // Starts GONE with zero height; in THANK_YOU, applyState gives it weight 1 so it fills the
        // space below the title.
        thankYouTextView = TextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0
            )
            maxLines = 2
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            setTypeface(typeface, Typeface.BOLD)
            visibility = View.GONE
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }

        surfaceCard = CardView(context, null).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The transparent color is set after applyCardStyle, so it wins over any color that
            // style sets; the radius comes from setShape.
            StyleUtils.applyCardStyle(this)
            setCardBackgroundColor(Color.TRANSPARENT)
        }

        surfaceLayout = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER
        }

        // Hierarchy is this view, then the card, then the vertical layout; the order of the
        // addView calls below fixes the top-to-bottom order of the five children.
        addView(surfaceCard)
        surfaceCard.addView(surfaceLayout)

        surfaceLayout.addView(titleTextView)
        surfaceLayout.addView(answerEditText)
        surfaceLayout.addView(dividerView)
        surfaceLayout.addView(sendButton)
        surfaceLayout.addView(thankYouTextView)

        // The button's text size must be set before its text view's pixel size is read for the
        // icon; the icon edge is 1.2 times that size, so a 20 px text gives a 24 px icon.
        sendButton.textSize = sendSizeMin
        val iconPx = (sendButton.textView.textSize * 1.2f).toInt()

        (sendButton.layoutParams as LinearLayout.LayoutParams).apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        sendButton.leftIcon = drawableSend
        sendButton.icon.layoutParams = sendButton.icon.layoutParams.apply {
            width = iconPx
            height = iconPx
        }

        surfaceLayout.setPadding(0, surfacePaddingVertical, 0, surfacePaddingVertical)
        (titleTextView.layoutParams as LinearLayout.LayoutParams).apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
            setMargins(dpToPx(16.0), dpToPx(6.0), dpToPx(16.0), dpToPx(6.0))
        }
        (answerEditText.layoutParams as LinearLayout.LayoutParams).apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
            setMargins(dpToPx(16.0), dpToPx(6.0), dpToPx(16.0), dpToPx(6.0))
        }
        answerEditText.setPadding(dpToPx(14.0), dpToPx(8.0), dpToPx(14.0), dpToPx(8.0))
        (dividerView.layoutParams as LinearLayout.LayoutParams).apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = dpToPxInt(1)
            setMargins(dpToPx(16.0), dpToPx(6.0), dpToPx(16.0), 0)
        }
        (thankYouTextView.layoutParams as LinearLayout.LayoutParams).apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = 0
            weight = 1f
            setMargins(dpToPxInt(1), 0, dpToPxInt(1), 0)
        }

        // Applies the radius for the initial shape value, which falls to the default branch of
        // setShape.
        setShape(shape)
        // Width and height are still zero and layoutState is null here, so updateSizes takes the
        // scaleFactor branch and does not return early.
        applyState(AnswerViewState.COLLAPSED)

        // One listener instance serves both this view and the card. The card fills the view and
        // takes taps itself once it has a click listener, so without its own registration, taps
        // inside it would not reach this listener.
        val clickListener = InteractionViewClickListener(this, 2)

        setOnClickListener(clickListener)
        surfaceCard.setOnClickListener(clickListener)
        sendButton.setOnClickListener(ActionClickListener(1, this, context))
    }

    /**
     * Maps the shape name to a corner radius in pixels: 12 dp for rounded, 0 for sharp and 22 dp
     * for anything else, null included, so at density 2 these give 24, 0 and 44 px. The answer
     * field gets a fresh non-error background, which also removes a red border left by
     * submitAnswer.
     */
    private fun setShape(shape: String?) {
        val radius = when (shape) {
            "rounded" -> 12f * getDisplayDensity()
            "sharp" -> 0f
            else -> 22f * getDisplayDensity()
        }
        surfaceCard.radius = radius
        val bg = surfaceLayout.background
        if (bg is GradientDrawable) bg.cornerRadius = radius
        val inputBackground = buildBackground(radius, false)
        answerEditText.background = inputBackground
    }

    /**
     * Chooses a scale for the target state, then scales every text size, padding, margin and
     * minimum height from its base value, stores the new values and requests layout of each child.
     * In EXPANDED with known bounds, the scale is the smaller of the width and height ratios to
     * the spec's baseline in dp, kept within its min and max scale. For example, a view at half
     * the baseline width and 0.8 of its height gets 0.5, raised to minScale if that is larger.
     */
    fun updateSizes(target: AnswerViewState) {
        val newScale = when (target) {
            AnswerViewState.COLLAPSED -> scaleFactor(zoomSpec)
            AnswerViewState.EXPANDED -> {
                if (width > 0 && height > 0) {
                    val cw = width
                    val ch = height
                    val density = resources.displayMetrics.density
                    if (cw <= 0 || ch <= 0 || density <= 0f) {
                        1f
                    } else {
                        // Fit the spec's baseline size (in dp) into the current bounds
                        val baselineWidthDp = zoomSpec.baselineWidth
                        val baselineHeightDp = zoomSpec.baselineHeight
                        val widthScale = (cw / density) / baselineWidthDp
                        val heightScale = (ch / density) / baselineHeightDp
                        min(widthScale, heightScale).coerceIn(zoomSpec.minScale, zoomSpec.maxScale)
                    }
                } else {
                    scaleFactor(zoomSpec)
                }
            }
            AnswerViewState.THANK_YOU -> scaleFactor(zoomSpec)
        }

        // onLayout calls this on every pass, and the requestLayout calls below start another pass.
        // A matching state with a scale change under 0.01 must therefore return here to stop
        // repeated resizing.
        if (layoutState == target && abs(newScale - scale) < 0.01f) return

        val newTitleSize = DaltaBexHelper.clampScaled(titleSizeMin, newScale, 10f, titleSizeMin)
        val newAnswerSize = DaltaBexHelper.clampScaled(answerSizeMin, newScale, 10f, answerSizeMin)
        val newSendSize = DaltaBexHelper.clampScaled(sendSizeMin, newScale, 10f, sendSizeMin)
        val newThankYouSize = DaltaBexHelper.clampScaled(thankYouSizeMin, newScale, 11f, thankYouSizeMin)

        // Spacing values go through the same call in dp and are then converted to whole pixels for
        // the padding and margin setters.
        val newSurfacePadding = dpToPx(DaltaBexHelper.clampScaled(surfacePadding, newScale, 4f, surfacePadding).toDouble())
        val newMargin = dpToPx(DaltaBexHelper.clampScaled(horizontalMargin, newScale, 8f, horizontalMargin).toDouble())
        val newVerticalMargin = dpToPx(DaltaBexHelper.clampScaled(verticalMargin, newScale, 3f, verticalMargin).toDouble())
        val newHorizontalPadding = dpToPx(DaltaBexHelper.clampScaled(editPaddingHorizontal, newScale, 8f, editPaddingHorizontal).toDouble())
        val newVerticalPadding = dpToPx(DaltaBexHelper.clampScaled(editPaddingVertical, newScale, 4f, editPaddingVertical).toDouble())
        val newCollapsedHeight = dpToPx(DaltaBexHelper.clampScaled(collapsedMinHeight, newScale, 24f, collapsedMinHeight).toDouble())
        val newExpandedHeight = dpToPx(DaltaBexHelper.clampScaled(expandedMinHeight, newScale, 24f, expandedMinHeight).toDouble())

        scale = newScale
        layoutState = target
        surfacePaddingVertical = newSurfacePadding
        collapsedEditMinHeight = newCollapsedHeight
        expandedEditMinHeight = newExpandedHeight

        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newTitleSize)
        answerEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, newAnswerSize)
        sendButton.textSize = newSendSize
        thankYouTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newThankYouSize)

        answerEditText.setPadding(
            newHorizontalPadding,
            newVerticalPadding,
            newHorizontalPadding,
            newVerticalPadding
        )

        // Only EXPANDED uses the expanded minimum height; COLLAPSED and THANK_YOU both use the
        // collapsed one.
        answerEditText.minHeight = if (target == AnswerViewState.EXPANDED) {
            newExpandedHeight
        } else {
            newCollapsedHeight
        }

        // THANK_YOU drops the vertical padding so the weighted thank-you text reaches the card's
        // top and bottom edges.
        val innerPadding = if (target == AnswerViewState.THANK_YOU) 0 else newSurfacePadding
        surfaceLayout.setPadding(0, innerPadding, 0, innerPadding)

        (titleTextView.layoutParams as? LinearLayout.LayoutParams)?.apply {
            setMargins(newMargin, newVerticalMargin, newMargin, newVerticalMargin)
        }
        (answerEditText.layoutParams as? LinearLayout.LayoutParams)?.apply {
            setMargins(newMargin, newVerticalMargin, newMargin, newVerticalMargin)
        }
        (dividerView.layoutParams as? LinearLayout.LayoutParams)?.apply {
            setMargins(newMargin, newVerticalMargin, newMargin, 0)
        }

        // The icon follows the new text size in pixels, with the same 1.2 factor as in init.
        val iconPx = (sendButton.textView.textSize * 1.2f).toInt()
        sendButton.icon.layoutParams = sendButton.icon.layoutParams.apply {
            width = iconPx
            height = iconPx
        }

        titleTextView.requestLayout()
        answerEditText.requestLayout()
        dividerView.requestLayout()
        sendButton.requestLayout()
        thankYouTextView.requestLayout()
    }

    /**
     * Records the state, shows the children that state uses and sets the answer field's line and
     * gravity rules, then rescales for the state and requests layout. COLLAPSED shows the title
     * and a single-line field. EXPANDED adds the divider and send button and allows up to four
     * lines. THANK_YOU keeps the title and shows only the thank-you text below it.
     */
    fun applyState(state: AnswerViewState) {
        this.viewState = state

        when (state) {
            AnswerViewState.COLLAPSED -> {
                titleTextView.visibility = View.VISIBLE
                answerEditText.visibility = View.VISIBLE
                dividerView.visibility = View.GONE
                sendButton.visibility = View.GONE
                thankYouTextView.visibility = View.GONE
            }
            AnswerViewState.EXPANDED -> {
                titleTextView.visibility = View.VISIBLE
                answerEditText.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
                sendButton.visibility = View.VISIBLE
                thankYouTextView.visibility = View.GONE
            }
            AnswerViewState.THANK_YOU -> {
                titleTextView.visibility = View.VISIBLE
                answerEditText.visibility = View.GONE
                dividerView.visibility = View.GONE
                sendButton.visibility = View.GONE
                thankYouTextView.visibility = View.VISIBLE
            }
        }

        val collapsed = state == AnswerViewState.COLLAPSED
        // A collapsed form is centered vertically in the card; open states stack from the top.
        surfaceLayout.gravity = if (collapsed) Gravity.CENTER_VERTICAL else Gravity.TOP

        (titleTextView.layoutParams as? LinearLayout.LayoutParams)?.apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
            weight = 0f
        }
        (answerEditText.layoutParams as? LinearLayout.LayoutParams)?.apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
            weight = 0f
        }
        titleTextView.maxLines = 3
        answerEditText.gravity = if (collapsed) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.START or Gravity.TOP
        // Uses the cached minimum heights from the last sizing; updateSizes below may replace the
        // value.
        answerEditText.minHeight = if (collapsed) collapsedEditMinHeight else expandedEditMinHeight
        // Turning single-line off in open states lets the text wrap, while maxLines below caps it
        // at four lines.
        answerEditText.setSingleLine(collapsed)
        answerEditText.minLines = 1
        answerEditText.maxLines = if (state == AnswerViewState.COLLAPSED) 1 else 4

        (thankYouTextView.layoutParams as? LinearLayout.LayoutParams)?.apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = if (state == AnswerViewState.THANK_YOU) 0 else LinearLayout.LayoutParams.WRAP_CONTENT
            weight = if (state == AnswerViewState.THANK_YOU) 1f else 0f
        }

        updateSizes(state)
        requestLayout()
    }

    /**
     * Runs after the children are placed, so updateSizes sees the real width and height that the
     * EXPANDED scale needs; its early return keeps repeated passes cheap. A ViewUpdateTask built
     * with this view and 3 is then posted to run after this pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateSizes(viewState)
        post(ViewUpdateTask(this, 3))
    }

    companion object {
        /**
         * Checks the trimmed answer and either completes the form or flags an error. The email
         * check runs only when the field's input type equals TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
         * any other type accepts any text. Text that is empty after trimming is always rejected,
         * so three spaces fail even without the email check.
         */
        fun submitAnswer(view: StoryAnswerView, context: Context) {
            val sendButton = view.sendButton
            val editText = view.answerEditText
            val text = editText.text?.toString().orEmpty().trim()
            val isFormValid = editText.inputType != InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || (!TextUtils.isEmpty(text) && run {
                // Lowercases with Locale.ROOT before matching the email pattern, so the result
                // does not depend on the device language; the text passed on keeps its original
                // case.
                val lowercaseText = text.lowercase(Locale.ROOT)
                Patterns.EMAIL_ADDRESS.matcher(lowercaseText).matches()
            })

            if (isFormValid && text.isNotEmpty()) {
                // The check icon gets explicit bounds of 1.2 times the button's pixel text size,
                // matching the icon sizing elsewhere; if the drawable cannot be loaded, the send
                // icon stays.
                val checkIcon = context.getDrawable(R.drawable.ic_circle_check)
                if (checkIcon != null) {
                    val iconSize = (sendButton.textView.textSize * 1.2).toInt()
                    checkIcon.setBounds(0, 0, iconSize, iconSize)
                    sendButton.leftIcon = checkIcon
                }

                // The callback runs before the state change and gets the trimmed text.
                view.onAnswerSubmitted?.invoke(text)

                view.applyState(AnswerViewState.THANK_YOU)

                // The keyboard is hidden using this field's window token. A TaskDispatcher built
                // with 23, this view and a DataStoreProvider for the view is then posted to run
                // after 300 ms.
                val fn = DataStoreProvider(view, 7)
                with(receiver = view) {
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                    view.postDelayed(
                        TaskDispatcher(23, view, fn),
                        300
                    )
                }
            } else {
                // Reads the current corner radius from the first layer of the field's background.
                // GradientDrawable.getCornerRadius needs API 24, so on older devices, or with
                // another kind of background, the error border is drawn with square corners.
                val radius = (editText.background as? LayerDrawable)?.getDrawable(0)?.let {
                    if (it is GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        it.cornerRadius
                    else null
                } ?: 0f

                editText.background = buildBackground(radius, true)

                // Shake the view to flag the invalid input
                ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                ).apply {
                    duration = 500
                    start()
                }
            }
        }

        /**
         * Builds the answer field background as two layers that share one corner radius. The
         * bottom layer is a 1 dp stroke, red for errors and transparent otherwise; the top layer
         * is a fill from a fixed ARGB color. The stroke layer is inset 1 dp and the fill 2 dp on
         * every side, so the fill starts at the inner edge of the stroke.
         */
        fun buildBackground(radius: Float, isError: Boolean): LayerDrawable {
            val strokeWidth = dpToPxInt(1)
            val strokeColor = if (isError) Color.RED else Color.TRANSPARENT

            val edgeBorder = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.TRANSPARENT)
                cornerRadius = radius
                setStroke(strokeWidth, strokeColor)
            }

            val white = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor("#80A0A0A0".toColorInt())
                cornerRadius = radius
            }

            return LayerDrawable(arrayOf(edgeBorder, white)).apply {
                setLayerInset(0, dpToPxInt(1), dpToPxInt(1), dpToPxInt(1), dpToPxInt(1))
                setLayerInset(1, dpToPxInt(2), dpToPxInt(2), dpToPxInt(2), dpToPxInt(2))
            }
        }
    }
}
