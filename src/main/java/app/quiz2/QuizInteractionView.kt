/*
 * Builds and runs a quiz card: a rounded card holds a ConstraintLayout with a title, a vertical
 * list of answer rows and a translucent gradient drawn over both. showQuiz clears old rows, reads
 * font size and answer count from the QuizzesInteractionData, lays out margins through
 * setConstraint and adds one ChoiceAnswerView per answer. Tapping a row reports the pick through
 * quizAnswered, stores whether it was correct in asAnswered, reports that through quizCompleted,
 * disables every row, then either calls quizError or plays a pulse animation. adjustTextSizes
 * shares answerCount and titleTextSize with showQuiz and runs after each layout pass, sizing row
 * text to the room each row gets.
 */
package app.quiz2

import app.analytics.AnalyticsModule
import app.ui.text.ViewTextHelpers
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.forEach

import app.stories.ui.InteractionView
import app.stories.ui.StyleUtils
import app.stories.ui.InteractionScaleSpec
import app.ui.text.ViewTextHelpers.Companion.dpToPxInt

import com.telverio.androidsdk.internal.data.model.QuizzesInteractionData

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class QuizInteractionView(context: Context) : InteractionView(context, null, 0) {

    private val gradientOverlay: View

    /**
     * Null until a row is tapped after showQuiz, then true or false for whether that pick matched
     * idCorrectAnswer; showQuiz resets it to null.
     */
    var asAnswered: Boolean? = null
    internal val titleTextView: TextView
    val answersLayout: LinearLayout
    internal val surfaceLayout: ConstraintLayout
    private var titleTextSize: Float
    /**
     * Number of answers in the last showQuiz data, zero when the list is null; adjustTextSizes
     * divides by it and returns early at zero.
     */
    private var answerCount: Int = 0
    internal var playerInteractionFont: Typeface? = null
    /**
     * Called on every row tap with the quiz data and the tapped row's index, before the result is
     * checked.
     */
    internal var quizAnswered: (QuizzesInteractionData, Int) -> Unit = { _, _ -> }
    /**
     * Called after a tap with true only when asAnswered holds true.
     */
    internal var quizCompleted: (Boolean) -> Unit = { }
    internal var quizError: (String, QuizzesInteractionData) -> Unit = { _, _ -> }
    /**
     * Scale spec passed to clampScaled for every margin, inset and stroke width, and to
     * clampScaledFloat in adjustTextSizes.
     */
    private val titleSizeRange =
        InteractionScaleSpec(300f, 190f, 0.6f, 1f)

    /**
     * Scale spec that adjustTextSizes hands to scaleToFit when sizing the answer labels.
     */
    private val choiceSizeRange =
        InteractionScaleSpec(260f, 40f, 0.5f, 0.7f)

    init {
        // The card fills this view and clips its content to a corner radius of 16 dp; its own
        // background is cleared so only the inner layers show.
        val cardView = CardView(context).apply {
            id = generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            radius = dpToPxInt(16).toFloat()
        }.also {
            StyleUtils.applyCardStyle(it)
            it.setCardBackgroundColor(Color.TRANSPARENT)
        }

        // Up to three lines, with the end cut off by an ellipsis when the text is longer.
        titleTextView = TextView(context).apply {
            id = generateViewId()
            textSize = 20f
            maxLines = 3
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END

            // Focusable so accessibility tools can reach the heading, which is marked as a heading
            // further down.
            isFocusable = true
            isFocusableInTouchMode = true
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        }

        // The zero height lets the constraints from setConstraint set the real height, which spans
        // from the title's bottom to the parent's bottom.
        answersLayout = LinearLayout(context).apply {
            id = generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
            )
            orientation = LinearLayout.VERTICAL
        }
        // Added to surfaceLayout last, so it is drawn over the title and the answers.
        gradientOverlay = View(context).apply {
            id = generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, // from left to right
                intArrayOf(
                    Color.parseColor("#26FFFFFF"), // left
                    Color.parseColor("#00FFFFFF"), // transparent middle
                    Color.parseColor("#00FFFFFF"), // transparent middle
                    Color.parseColor("#1AFFFFFF"), // right
                )
            )
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }

        surfaceLayout = ConstraintLayout(context).apply {
            id = generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
        surfaceLayout.addView(titleTextView)
        surfaceLayout.addView(answersLayout)
        surfaceLayout.addView(gradientOverlay)

        titleTextSize = 16f

        id = generateViewId()
        // The view starts hidden; showQuiz does not change visibility.
        visibility = GONE

        ViewCompat.setAccessibilityHeading(titleTextView, true)
        // Links the title to the answer list for accessibility, so the list is announced with the
        // title as its label.
        titleTextView.labelFor = answersLayout.id

        addView(cardView)
        cardView.addView(surfaceLayout)
    }

    /**
     * Clones surfaceLayout's current constraints, so constraints not touched here are kept. Only
     * titleMargin, answersTopMargin and answersBottomMargin are read here; the choice values in
     * ChoiceSpacing are applied per row in showQuiz.
     */
    private fun setConstraint(spacing: ChoiceSpacing) {
        ConstraintSet().apply {
            clone(surfaceLayout)

            connect(titleTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, spacing.titleMargin)
            connect(titleTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, spacing.titleMargin)
            connect(titleTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, spacing.titleMargin)

            connect(
                answersLayout.id,
                ConstraintSet.TOP,
                titleTextView.id,
                ConstraintSet.BOTTOM,
                spacing.answersTopMargin
            )
            connect(answersLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(answersLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(answersLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, spacing.answersBottomMargin)

            applyTo(surfaceLayout)
        }
    }

    internal fun showQuiz(
        imageUrl: String,
        data: QuizzesInteractionData,
    ) {
        // Removing old rows and resetting asAnswered lets the view be reused for another quiz
        // without stacking rows or carrying over the last result.
        answersLayout.removeAllViews()
        asAnswered = null
        answerCount = data.values?.values?.size ?: 0
        // A null, zero or negative font size falls back to 16; for example, fontSize 24 gives 24f,
        // and fontSize 0 gives 16f.
        titleTextSize = data.values?.font?.fontSize
            ?.takeIf { it > 0 }
            ?.toFloat() ?: 16f
        // Each value passes a default and a lower figure, in dp, to clampScaled against
        // titleSizeRange, then converts the result to pixels.
        val titleMargin = dpToPxInt(clampScaled(20f, titleSizeRange, 12f).toInt())
        val answersTopMargin = dpToPxInt(clampScaled(16f, titleSizeRange, 10f).toInt())
        val answersBottomMargin = dpToPxInt(clampScaled(12f, titleSizeRange, 8f).toInt())
        val choiceHorizontalMargin = dpToPxInt(clampScaled(16f, titleSizeRange, 10f).toInt())
        val choiceVerticalMargin = dpToPxInt(clampScaled(5f, titleSizeRange, 3f).toInt())
        val choiceInsetStart = dpToPxInt(clampScaled(8f, titleSizeRange, 5f).toInt())
        val choiceInsetTop = dpToPxInt(clampScaled(10f, titleSizeRange, 6f).toInt())
        val choiceInsetEnd = dpToPxInt(clampScaled(8f, titleSizeRange, 5f).toInt())
        val choiceInsetBottom = dpToPxInt(clampScaled(8f, titleSizeRange, 5f).toInt())
        val strokeWidth = dpToPxInt(clampScaled(2f, titleSizeRange, 1f).toInt())

        setConstraint(
            ChoiceSpacing(
                titleMargin = titleMargin,
                answersTopMargin = answersTopMargin,
                answersBottomMargin = answersBottomMargin,
                choiceHorizontalMargin = choiceHorizontalMargin,
                choiceVerticalMargin = choiceVerticalMargin,
                choiceInsetStart = choiceInsetStart,
                choiceInsetTop = choiceInsetTop,
                choiceInsetEnd = choiceInsetEnd,
                choiceInsetBottom = choiceInsetBottom,
                strokeWidth = strokeWidth,
            )
        )
        data.values?.values?.forEachIndexed { index, answer ->
            val context = context
            answersLayout.addView(
                ChoiceAnswerView(context).apply {
                    // Zero height with weight 1 splits the list's height evenly among the rows;
                    // with four answers, each row gets a quarter of it after margins.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0, // <- important: zero height
                        1f // <- weight, NOT percent
                    ).apply {
                        setMargins(
                            choiceHorizontalMargin,
                            choiceVerticalMargin,
                            choiceHorizontalMargin,
                            choiceVerticalMargin,
                        )
                    }
                    applyConstraints(
                        choiceInsetStart,
                        choiceInsetTop,
                        choiceInsetEnd,
                        choiceInsetBottom,
                    )

                    // A "light" backgroundMode gives rows a dark translucent fill, and any other
                    // value gives a light one; if the row background is not a GradientDrawable,
                    // nothing is set.
                    when (data.backgroundMode) {
                        "light" -> (background as? GradientDrawable)?.setColor(
                            Color.parseColor("#33000000")
                        )

                        else -> (background as? GradientDrawable)?.setColor(
                            Color.parseColor("#33FFFFFF")
                        )
                    }

                    labelTextView.text = answer?.value
                    choiceTextView.text = when (index) {
                        0 -> "A"
                        1 -> "B"
                        2 -> "C"
                        3 -> "D"
                        else -> "A"
                    }
                    // Builds a spoken label from the letter and the answer text, such as "B, "
                    // followed by the answer.
                    val description = listOf(
                        choiceTextView.text, answer?.value
                    ).joinToString(", ")
                    contentDescription = description
                    val font = data.values.font

                    labelTextView.typeface = font?.let { StyleUtils.applyFont(it, playerInteractionFont) }
                    choiceTextView.typeface = font?.let { StyleUtils.applyFont(it, playerInteractionFont) }

                    // Indices 0 to 2 of the color list are red, green and blue, each falling back
                    // to 255 when null; index 3 passes through alphaToInt.
                    val alpha = ViewTextHelpers.alphaToInt(data.values.color[3])
                    val red = data.values.color[0]?.toInt() ?: 255
                    val green = data.values.color[1]?.toInt() ?: 255
                    val blue = data.values.color[2]?.toInt() ?: 255
                    val color = Color.argb(alpha, red, green, blue)

                    labelTextView.setTextColor(color)
                    choiceTextView.setTextColor(color)

                    val shape = OvalShape()
                    val shapeDrawable = ShapeDrawable(shape)

                    // Stroke-only paint draws the oval as a ring around the letter, not as a
                    // filled disc.
                    shapeDrawable.paint.style = Paint.Style.STROKE // <- sets fill to NONE
                    shapeDrawable.paint.strokeWidth = strokeWidth.toFloat()
                    // Integer math gives 20 * 255 / 100 = 51, so the ring keeps the text's RGB at
                    // about 20% opacity.
                    shapeDrawable.paint.color = Color.argb(20 * 255 / 100, red, green, blue)

                    choiceTextView.background = shapeDrawable
                    choiceTextView.clipToOutline = true

                    if (data.values.font?.emphasis?.underline == true) {
                        // Apply underline (note: this changes flags, not colors)
                        labelTextView.paintFlags = titleTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }

                    // A null answer or id becomes an empty answerId.
                    answerId = answer?.id.orEmpty()

                    // Scales the row up to 1.05 and, with one reverse repeat, back down: 300 ms
                    // each way, 600 ms in all.
                    val pulse = ObjectAnimator.ofPropertyValuesHolder(
                        this,
                        PropertyValuesHolder.ofFloat("scaleX", 1.05f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.05f)
                    ).apply {
                        repeatCount = 1
                        duration = 300
                        repeatMode = ObjectAnimator.REVERSE
                    }

                    setOnClickListener {
                        // Resizes the text at once on tap, before the coroutine runs the
                        // callbacks.
                        adjustTextSizes()
                        MainScope().launch {
                            quizAnswered(data, index)
                            // The result is recorded only once per showQuiz, before the completion
                            // callback is told it.
                            if (asAnswered == null) {
                                asAnswered = answer?.id == data.idCorrectAnswer
                            }
                            quizCompleted(asAnswered == true)

                            // Lock all choices once one is picked
                            answersLayout.forEach {
                                if (it is ChoiceAnswerView) {
                                    it.isEnabled = false
                                }
                            }

                            // A wrong pick calls quizError with the quiz data, a right pick plays
                            // the pulse, and a null result does nothing.
                            when (asAnswered) {
                                false -> {
                                    quizError("Quiz:1-0003", data)
                                }

                                true -> {
                                    pulse.start()
                                }

                                else -> {}
                            }
                        }
                    }
                }
            )
        }
        AnalyticsModule.getGraphScope().launch {
        }
        // Posted so the first sizing runs after the new rows have been added and laid out.
        post {
            adjustTextSizes()
        }
    }

    /**
     * textSize is in pixels, so dividing by scaledDensity gives sp for the comparison. setTextSize
     * requests a new layout, and onLayout posts adjustTextSizes again, so skipping changes of 0.25
     * sp or less stops tiny float differences from keeping that cycle going; for example, 14.1
     * against 14.2 is left alone.
     */
    fun android.widget.TextView.setTextSizeIfChanged(
        sp: Float,
    ) {
        // aktuální logická velikost podle density
        val current = textSize / this@QuizInteractionView.resources.displayMetrics.scaledDensity
        if (kotlin.math.abs(current - sp) > 0.25f) {
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, sp)
        }
    }

    /**
     * Works out the height each row can use and asks scaleToFit for a label size, capped at 70% of
     * the title size, with a floor of 8. The letter size is then capped at 75% of the title size.
     */
    fun adjustTextSizes() {
        // Returning here keeps the division by answerCount below from running with zero.
        if (answerCount <= 0) return

        val (vw, vh) = size.first to size.second

        val pad = clampScaledFloat(16f, titleSizeRange, 10f)
        val gap = clampScaledFloat(5f, titleSizeRange, 3f)
        val choiceVerticalMargin = clampScaledFloat(16f, titleSizeRange, 10f)
        val choiceInsetBottom = clampScaledFloat(12f, titleSizeRange, 8f)

        val staticMargin = clampScaledFloat(20f, titleSizeRange, 12f)

        // Reserves 2.2 times the title's size in sp, plus the title margin and a vertical margin,
        // for the title area.
        val titleBlockHeight = titleTextView.textSize / resources.displayMetrics.scaledDensity * (2.2f) + staticMargin + choiceVerticalMargin

        val availW = (vw - pad * 2f).coerceAtLeast(1f)
        // Removes the title area, the bottom inset and two gaps per row, then divides what is left
        // by answerCount. For example, vh 600, title area 80, inset 12 and four rows with gap 5
        // give (600 - 80 - 12 - 40) / 4 = 117. The coerceAtLeast(answerCount) keeps each share at
        // 1 or more before the division.
        val availH = (((vh - titleBlockHeight - choiceInsetBottom - gap * answerCount * 2f)
            .coerceAtLeast(answerCount.toFloat())) / answerCount).coerceAtLeast(1f)

        val labelTextSize = scaleToFit(
            baseSize = titleTextSize,
            availableWidth = availW,
            availableHeight = availH,
            spec = choiceSizeRange,
            minTextSize = 8f,
            maxTextSize = titleTextSize * 0.70f,
        )

        val choiceTextSize = labelTextSize.coerceAtMost(titleTextSize * 0.75f)

        // Only ChoiceAnswerView children are resized; other children are skipped.
        for (i in 0 until answersLayout.childCount) {
            (answersLayout.getChildAt(i) as? ChoiceAnswerView)?.apply {
                labelTextView.setTextSizeIfChanged(labelTextSize)
                choiceTextView.setTextSizeIfChanged(choiceTextSize)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Posted, so the resizing runs after this layout pass ends and uses the sizes that pass
        // just set.
        post { adjustTextSizes() }
    }
}
