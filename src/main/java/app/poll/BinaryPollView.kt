/*
 * Builds a two-answer poll panel: a centred title sits above a vertical column whose two answer
 * rows split the remaining height equally. showPoll fills in the text and adds the rows. onLayout
 * then calls relayout on every pass to resize the row text to the space available. When options
 * arrive, refreshResults either stores a single-select choice through the view model or turns the
 * counts into percentages and locks both rows. The options list and indexSelected are shared with
 * OptionsResponseHandler, which fills them before it calls refreshResults.
 */
package app.poll

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.analytics.AnalyticsModule
import app.stories.ui.InteractionScaleSpec
import app.stories.ui.InteractionView
import app.ui.text.ViewTextHelpers
import com.telverio.androidsdk.internal.data.model.BinaryPollInteractionData
import com.telverio.androidsdk.internal.data.model.OptionResponse
import kotlinx.coroutines.launch
import ui.response.PollResultView
import kotlin.math.abs
import kotlin.math.max

/**
 * Binary (2-answer) poll/quiz view. Laid out as: [titleTextView] (top, up to
 * 3 lines, 20sp) → [contentLayout] (vertical `LinearLayout` filling the remaining
 * height). [refreshResults] computes the answer percentages from [options].
 */
internal class BinaryPollView(context: Context) : InteractionView(context, null, 0) {

    /**
     * The single-argument setTextSize uses sp units, so the title starts at 20sp; relayout reads
     * this size back to estimate how much height the title takes.
     */
    internal val titleTextView: TextView = TextView(context).apply {
        id = View.generateViewId(); setTextSize(20f); maxLines = 3
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        setTextColor(Color.BLACK); setShadowLayer(2f, 0f, 2f, Color.BLACK)
        gravity = Gravity.CENTER; ellipsize = TextUtils.TruncateAt.END
        isFocusable = true; isFocusableInTouchMode = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
    /**
     * A height of 0 with top and bottom constraints makes this column stretch from the title's
     * bottom edge to the parent's bottom edge.
     */
    private val contentLayout: LinearLayout = LinearLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
        orientation = LinearLayout.VERTICAL
    }
    private val optionFirst: PollResultView = PollResultView(context).apply {
        id = View.generateViewId()
        // The second argument is the answer index, 0 for this row and 1 for optionSecond.
        setOnClickListener(PollOptionClickListener(this@BinaryPollView, 0))
        setRadius(ViewTextHelpers.dpToPxInt(100))
    }
    private val optionSecond: PollResultView = PollResultView(context).apply {
        id = View.generateViewId()
        setOnClickListener(PollOptionClickListener(this@BinaryPollView, 1))
        setRadius(ViewTextHelpers.dpToPxInt(100))
    }

    /**
     * Stays null until OptionsResponseHandler stores a non-negative index, either the one already
     * held or one looked up by the view model.
     */
    var indexSelected: Int? = null
    /**
     * OptionsResponseHandler clears and refills this list; refreshResults reads the counts of the
     * entries whose index is 0 and 1.
     */
    internal val options = ArrayList<OptionResponse>()
    /**
     * Only relayout reads this, to pick the text scaling factors; nothing in this class assigns it
     * after construction.
     */
    private var compact: Boolean = false
    internal var playerInteractionFont: Typeface? = null
    /**
     * Base size in sp that relayout passes to scaleToFit for the answer text.
     */
    private var textSizeBase = 16f

    private val titleLayoutSpec = InteractionScaleSpec(300f, 170f, 0.6f, 1.0f)
    private val optionLayoutSpec = InteractionScaleSpec(260f, 48f, 0.50f, 0.75f)

    internal var onClickBinaryPoll: (Int) -> Unit = IgnoreIntAction
    internal var pollAnswered: (Int, Int) -> Unit = IntPairAction.PRIMARY
    internal var pollCompleted: (Int, Int) -> Unit = IntPairAction.SECONDARY

    init {
        // The view starts GONE and transparent, so it stays hidden until something else makes it
        // visible.
        id = View.generateViewId(); visibility = View.GONE; setBackgroundColor(Color.TRANSPARENT)
        ViewCompat.setAccessibilityHeading(titleTextView, true)
        titleTextView.labelFor = contentLayout.id

        val clOuter = ConstraintLayout(context); clOuter.id = View.generateViewId()
        clOuter.addView(titleTextView); clOuter.addView(contentLayout)
        addView(clOuter)
        // The clone must come after both addView calls, because the set only holds constraints for
        // children already in clOuter, matched by the ids generated above.
        val cs = ConstraintSet(); cs.clone(clOuter)
        cs.connect(titleTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(titleTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(titleTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.connect(contentLayout.id, ConstraintSet.TOP, titleTextView.id, ConstraintSet.BOTTOM)
        cs.connect(contentLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(contentLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.connect(contentLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        cs.applyTo(clOuter)
    }

    internal companion object {
        /**
         * Flips only the underline bit of the paint flags and leaves the other flags as they are.
         */
        fun setUnderline(view: PollResultView, underline: Boolean) {
            view.choiceTextView.paintFlags = if (underline) {
                view.choiceTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                view.choiceTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }
    }

    /** Shows the poll's question and its two answers, the rows that take the taps, under it. */
    fun showPoll(data: BinaryPollInteractionData) {
        // A null title or a null answer text anywhere in the chain leaves that TextView empty.
        titleTextView.text = data.title?.value
        optionFirst.choiceTextView.text = data.values?.textValues?.value1?.text
        optionSecond.choiceTextView.text = data.values?.textValues?.value2?.text
        // Both rows get a parent here, and adding a view that already has a parent throws, so this
        // runs once per view.
        contentLayout.addView(optionFirst)
        contentLayout.addView(optionSecond)
        applyOptionLayout(computePadding())
    }

    fun applyOptionLayout(layout: BinaryPollSizingMetrics) {
        // Height 0 with weight 1 on both rows splits the column's height equally between them.
        val firstLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        firstLp.setMargins(layout.answerHorizontalMarginPx, layout.firstAnswerTopMarginPx, layout.answerHorizontalMarginPx, layout.answerBottomMarginPx)
        optionFirst.layoutParams = firstLp
        val secondLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        // The second row has no top margin, so the first row's bottom margin alone sets the gap
        // between them.
        secondLp.setMargins(layout.answerHorizontalMarginPx, 0, layout.answerHorizontalMarginPx, layout.answerBottomMarginPx)
        optionSecond.layoutParams = secondLp
        optionFirst.applyLayout(layout.answerChoiceStartMarginPx, layout.answerPercentageEndMarginPx)
        optionSecond.applyLayout(layout.answerChoiceStartMarginPx, layout.answerPercentageEndMarginPx)
    }

    fun computePadding(): BinaryPollSizingMetrics {
        // Each value goes through clampScaledFloat with titleLayoutSpec and a minimum, is
        // truncated to whole dp (11.9 becomes 11), then converted to pixels.
        val firstAnswerTopMarginPx = ViewTextHelpers.dpToPxInt(clampScaledFloat(24f, titleLayoutSpec, 12f).toInt())
        val answerHorizontalMarginPx = ViewTextHelpers.dpToPxInt(clampScaledFloat(10f, titleLayoutSpec, 6f).toInt())
        val answerBottomMarginPx = ViewTextHelpers.dpToPxInt(clampScaledFloat(12f, titleLayoutSpec, 6f).toInt())
        val answerChoiceStartMarginPx = ViewTextHelpers.dpToPxInt(clampScaledFloat(12f, titleLayoutSpec, 8f).toInt())
        val answerPercentageEndMarginPx = ViewTextHelpers.dpToPxInt(clampScaledFloat(13f, titleLayoutSpec, 8f).toInt())
        return BinaryPollSizingMetrics(
            firstAnswerTopMarginPx,
            answerHorizontalMarginPx,
            answerBottomMarginPx,
            answerChoiceStartMarginPx,
            answerPercentageEndMarginPx,
        )
    }

    fun refreshResults(multiSelect: Boolean, id: String?, optionIndex: Int?) {
        // A single-select answer is only saved through the view model; no percentages are shown
        // and both rows stay clickable.
        if (!multiSelect) {
            AnalyticsModule.getGraphScope().launch { viewModel.saveSelectedOption(id, optionIndex) }
            return
        }
        val downloaded = options
        // With fewer than two options, a zero total, or no option at index 0 or 1, the method
        // returns and the rows keep their current state.
        if (downloaded.size < 2) return
        val total = downloaded.sumOf { it.count }.toFloat()
        if (total <= 0f) return
        val idx0 = downloaded.firstOrNull { it.index == 0 } ?: return
        val idx1 = downloaded.firstOrNull { it.index == 1 } ?: return

        // Rounding A up and B down makes two-option results sum to 100: counts 2 and 1 of 3 give
        // ceil(66.67)=67 and floor(33.33)=33.
        val percentA = kotlin.math.ceil(idx0.count / total * 100.0).toInt()
        val percentB = kotlin.math.floor(idx1.count / total * 100.0).toInt()
        optionFirst.setResponse(percentA)
        optionSecond.setResponse(percentB)
        // Once percentages are shown, neither row takes further taps.
        optionFirst.isClickable = false
        optionSecond.isClickable = false
    }

    fun fitTextSize(tv: TextView, target: Float) {
        // Converts the pixel size back to sp. The 0.25 tolerance skips setTextSize when the size
        // barely differs, so a relayout inside onLayout does not set the same size again and
        // again.
        val current = tv.textSize / resources.displayMetrics.scaledDensity
        if (abs(current - target) > 0.25f) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, target)
    }

    fun relayout() {
        // Three clamped values feed the sizing below; the variable names do not match their roles.
        val hPad = clampScaledFloat(24f, titleLayoutSpec, 12f)
        val divider1Top = clampScaledFloat(10f, titleLayoutSpec, 6f)
        val answerHorizontalMarginPx = clampScaledFloat(12f, titleLayoutSpec, 6f)
        // This is the height kept for the title: its size in sp times 2.2 plus hPad. At 20sp with
        // an hPad of 24 it gives 68.
        val optionSecondWeight = titleTextView.textSize / resources.displayMetrics.scaledDensity * 2.2f + hPad
        val textWidth = max(1f, size.first.toInt() - 2f * divider1Top)
        val textHeightAvailable = size.second.toInt() - optionSecondWeight - 2f * answerHorizontalMarginPx
        val clamped = maxOf(2f, textHeightAvailable)
        // Half of what remains goes to each row. With size.second 400, 68 reserved and a margin of
        // 12, (400−68−24)/2 = 154.
        val childHeight = maxOf(1f, clamped / 2f) // half-height
        val compactMode = compact
        val minFactor = if (compactMode) 12f else 8f
        val maxFactor = textSizeBase * if (compactMode) 0.75f else 0.7f

        // Both calls take the same arguments, so the two choice texts always end up the same size.
        val textSizeFirst = scaleToFit(textSizeBase, textWidth, childHeight, optionLayoutSpec, minFactor, maxFactor)
        val textSizeSecond = scaleToFit(textSizeBase, textWidth, childHeight, optionLayoutSpec, minFactor, maxFactor)
        // The percentage labels share the smaller of the two sizes so both rows match.
        val fontSize = minOf(textSizeFirst, textSizeSecond)

        fitTextSize(optionFirst.choiceTextView, textSizeFirst)
        fitTextSize(optionSecond.choiceTextView, textSizeSecond)
        fitTextSize(optionFirst.percentageResponse, fontSize)
        fitTextSize(optionSecond.percentageResponse, fontSize)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The rows are sized only after super has laid out the children, and this repeats on every
        // layout pass.
        super.onLayout(changed, left, top, right, bottom)
        relayout()
    }
}
