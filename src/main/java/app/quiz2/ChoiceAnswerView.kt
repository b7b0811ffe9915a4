package app.quiz2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.feed.interaction.AccessibilityDelegate
import app.ui.text.ViewTextHelpers.Companion.dpToPxInt as dpToPx
import com.galvimex.androlandgarros.R
import androidx.core.graphics.ColorUtils

/**
 * An answer row with a square choice badge, a result icon over it, a label, and an overlay that
 * covers the whole row.
 */
class ChoiceAnswerView(context: Context) : ConstraintLayout(context, null, 0) {

    init {
        val initialState = AnswerState.CORRECT
    }

    internal val choiceTextView: TextView
    internal val choiceImageView: ImageView
    internal val labelTextView: TextView
    private val backgroundView: View
    private var choiceSize = 0
    private var imageSize = 0
    var answerId = ""
    private var selectedAnswer = ""

    /**
     * Branches on the enum ordinal, so reordering AnswerState changes which branch runs. The 1 and
     * 2 branches differ only in the icon, the colours and the bold call.
     */
    private fun setState(status: AnswerState) {
        when (status.ordinal) {
            0 -> (background as? GradientDrawable)?.setColor(Color.parseColor("#33141414"))
            2 -> {
                choiceTextView.text = ""
                choiceImageView.setImageResource(R.drawable.ic_join_close)
                choiceImageView.setColorFilter(labelTextView.currentTextColor)
                choiceImageView.visibility = View.VISIBLE
                // The overlay shows on answers the user did not pick and stays hidden on the
                // picked one.
                backgroundView.visibility =
                    if (answerId != selectedAnswer) View.VISIBLE else View.GONE
                if (answerId == selectedAnswer) {
                    // Passing null resets the typeface family before bolding, while the ordinal 1
                    // branch keeps the current one.
                    labelTextView.setTypeface(null, Typeface.BOLD)
                    (background as? GradientDrawable)?.setColor(Color.parseColor("#E63B38"))
                }
                if (answerId != selectedAnswer) {
                    (background as? GradientDrawable)?.setColor(Color.parseColor("#33141414"))
                    choiceImageView.setColorFilter(
                        ColorUtils.setAlphaComponent(labelTextView.currentTextColor, 127)
                    )
                    labelTextView.setTextColor(
                        ColorUtils.setAlphaComponent(labelTextView.currentTextColor, 51)
                    )
                }
            }

            1 -> {
                choiceTextView.text = ""
                choiceImageView.setImageResource(R.drawable.ic_join_done)
                choiceImageView.setColorFilter(labelTextView.currentTextColor)
                choiceImageView.visibility = View.VISIBLE
                backgroundView.visibility =
                    if (answerId != selectedAnswer) View.VISIBLE else View.GONE
                if (answerId == selectedAnswer) {
                    labelTextView.setTypeface(labelTextView.typeface, Typeface.BOLD)
                    (background as? GradientDrawable)?.setColor(Color.parseColor("#00AD5A"))
                }
                if (answerId != selectedAnswer) {
                    (background as? GradientDrawable)?.setColor(Color.parseColor("#3300AD5A"))
                    choiceImageView.setColorFilter(
                        ColorUtils.setAlphaComponent(labelTextView.currentTextColor, 127)
                    )
                    labelTextView.setTextColor(
                        ColorUtils.setAlphaComponent(labelTextView.currentTextColor, 51)
                    )
                }
            }
        }
    }

    /**
     * ConstraintSet side codes: 3 top, 4 bottom, 6 start, 7 end. 0 as the target id is the parent.
     */
    fun applyConstraints(paddingTop: Int, paddingStart: Int, margin: Int, paddingEnd: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        // Choice text
        constraintSet.connect(choiceTextView.id, 3, 0, 3, paddingTop)
        constraintSet.connect(choiceTextView.id, 6, 0, 6, paddingStart)
        constraintSet.connect(choiceTextView.id, 4, 0, 4, paddingTop)

        // Choice image
        constraintSet.connect(choiceImageView.id, 3, choiceTextView.id, 3)
        constraintSet.connect(choiceImageView.id, 6, choiceTextView.id, 6)
        constraintSet.connect(choiceImageView.id, 4, choiceTextView.id, 4)
        constraintSet.connect(choiceImageView.id, 7, choiceTextView.id, 7)

        // Answer label
        constraintSet.connect(labelTextView.id, 3, 0, 3, paddingTop)
        // With width 0, the label fills the space from the badge end plus margin up to the end
        // padding.
        constraintSet.connect(
            labelTextView.id,
            6,
            choiceTextView.id,
            7,
            margin
        )
        constraintSet.connect(labelTextView.id, 7, 0, 7, paddingEnd)
        constraintSet.connect(labelTextView.id, 4, 0, 4, paddingTop)

        // Answer label backgroundView
        constraintSet.connect(backgroundView.id, 3, 0, 3)
        constraintSet.connect(backgroundView.id, 6, 0, 6)
        constraintSet.connect(backgroundView.id, 7, 0, 7)
        constraintSet.connect(backgroundView.id, 4, 0, 4)
        constraintSet.applyTo(this)
    }

    init {
        dpToPx(8)
        dpToPx(10)
        dpToPx(8)
        dpToPx(8)
        choiceTextView = TextView(context).apply {
            id = View.generateViewId()
            setTextSize(16F)
            maxLines = 1
            gravity = Gravity.CENTER
        }
        choiceImageView = ImageView(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }

        labelTextView = TextView(context).apply {
            id = View.generateViewId()
            maxLines = 2
            // Width 0 lets the constraints, not the content, set the label width.
            layoutParams = FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER_VERTICAL
            ellipsize = TextUtils.TruncateAt.END

        }

        backgroundView = View(context).apply {
            id = View.generateViewId()
            // Size 0 by 0 leaves the overlay's size to its parent-edge constraints.
            layoutParams = ViewGroup.LayoutParams(0, 0)

            val bgColors = context.getDrawable(R.drawable.bg_choice_answer)?.mutate()

            (bgColors as? GradientDrawable)?.setColor(Color.parseColor("#33141414"))
            background = bgColors
            visibility = View.GONE
        }

        id = View.generateViewId()
        background = context.getDrawable(R.drawable.bg_choice_answer)?.mutate()

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        ViewCompat.setAccessibilityDelegate(this, AccessibilityDelegate(3))

        // Children draw in add order, so backgroundView is on top of the label and badge.
        addView(labelTextView)
        addView(choiceTextView)
        addView(choiceImageView)
        addView(backgroundView)

        applyConstraints(
            paddingTop = dpToPx(8),
            paddingStart = dpToPx(10),
            margin = dpToPx(8),
            paddingEnd = dpToPx(8)
        )
    }

    /**
     * A null correctAnswer never equals answerId, so it gives INCORRECT. selectedAnswer must be
     * set before setState reads it.
     */
    fun showResult(correctAnswer: String?, myAnswer: String) {
        selectedAnswer = myAnswer
        val choiceStatus =
            when (answerId == correctAnswer) {
                true -> AnswerState.CORRECT
                false -> AnswerState.INCORRECT
            }
        setState(choiceStatus)

        // For example, "Paris, Correct". If the label text is null, the old description stays.
        contentDescription =
            labelTextView.text?.let {
                val correctness = if (answerId == correctAnswer) "Correct" else "Incorrect"
                "$it, $correctness"
            } ?: contentDescription
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Applies the sizes computed in onMeasure. They change only layout params, so a new pass
        // is needed.
        choiceTextView.layoutParams.also {
            it.width = choiceSize
            it.height = choiceSize
        }
        choiceImageView.layoutParams.also {
            it.width = imageSize
            it.height = imageSize
        }


        // Posted so requestLayout runs after this layout pass instead of inside it; only for new
        // bounds, as each pass would otherwise ask for the next.
        if (changed) post(ViewUpdateTask(this, type = 0))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        // Integer share of the given height: 80 px gives a 52 px badge and a 40 px image. An
        // unspecified height gives 0.
        choiceSize = heightSize * 26 / 40
        imageSize = heightSize * 20 / 40

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
