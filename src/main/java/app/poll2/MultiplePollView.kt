/*
 * Builds a multiple-choice poll card whose size, spacing and text scale with the space the view
 * gets. bind() clears old state, reads the choices, sets the constraints, and adds one
 * PollResultView per choice. It then posts the text-size passes, and onLayout posts them again on
 * every layout. Each choice gets a MultiplePollClickListener that holds this view, and
 * submitVote() then records the selection through viewModel. optionResponses, filled from outside,
 * feeds the total shown by updateTotalVotesText().
 */
package app.poll2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.core.CoroutineProvider
import app.photos.MultiplePollClickListener
import app.stories.ui.InteractionScaleSpec
import app.stories.ui.InteractionView
import app.stories.ui.StyleUtils
import app.ui.text.ViewTextHelpers
import com.telverio.androidsdk.internal.data.model.MultiplePollInteractionData
import com.telverio.androidsdk.internal.data.model.OptionResponse
import com.galvimex.androlandgarros.R
import kotlinx.coroutines.launch
import ui.response.PollResultView

/**
 * Starts hidden (GONE) and holds the card, surface layout and child views built in init for its
 * whole life; bind() can run again and rebuilds only the choice rows.
 */
class MultiplePollView(context: Context) : InteractionView(context, null, 0) {

    private val baseTextSize = 16f
    /**
     * Read only by updateTotalVotesText(), which sums each entry's count. bind() empties it, so it
     * must be refilled after a bind for the total to be nonzero.
     */
    internal val optionResponses = ArrayList<OptionResponse>()
    /**
     * Null until submitVote() stores a non-admin choice, and reset to null by every bind().
     */
    var indexSelected : Int? = null

    private val mainSizeSpec = InteractionScaleSpec(300f,190f,0.60f,1.00f)
    private val choiceSizeSpec = InteractionScaleSpec(
        260f,
        42f,
        0.50f,
        0.62f
    )

    internal var pollAnswered: (optionsSelected: Int, numberOfOption: Int) -> Unit = { _, _ -> }
    internal var pollCompleted: (optionsSelected: Int, numberOfOption: Int) -> Unit = { _, _ -> }
    internal var pollError:    (code: Int, error: String) -> Unit = { _, _ -> }

    internal val titleTextView: TextView
    internal val choicesLayout: LinearLayout
    private val gradientOverlay: View
    private val totalVotesTextView: TextView
    internal val surfaceLayout: ConstraintLayout
    /**
     * Poll font size in sp from the bound data. It is the base for the choice, percentage and
     * votes text caps in updateChoiceTextSizes().
     */
    private var fontSize: Float = 16f
    internal var playerInteractionFont: Typeface? = null
    /**
     * Number of choices from the last bind(). Zero makes updateChoiceTextSizes() return early,
     * which also guards its division by the count.
     */
    private var choiceCount: Int = 0

    init {
        id = View.generateViewId()
        visibility = View.GONE

        val card = CardView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            radius = ViewTextHelpers.dpToPx(16.0).toFloat()
            StyleUtils.applyCardStyle(this)

            setCardBackgroundColor(Color.TRANSPARENT)
        }

        titleTextView = TextView(context).apply {
            id = View.generateViewId()
            textSize = baseTextSize
            maxLines = 3
            includeFontPadding = false
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER

            ellipsize = TextUtils.TruncateAt.END
            isFocusable = true
            isFocusableInTouchMode = true
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        choicesLayout = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0)
            orientation = LinearLayout.VERTICAL
        }

        // A horizontal white sheen: faint at both edges, clear in the middle. It is added after
        // the title and choices, so it draws over them, and it is clipped to its own background
        // outline.
        gradientOverlay = View(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor("#26FFFFFF"),
                    Color.parseColor("#00FFFFFF"),
                    Color.parseColor("#00FFFFFF"),
                    Color.parseColor("#1AFFFFFF")          )
            )

            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }

        totalVotesTextView = TextView(context).apply {
            id = View.generateViewId()
            textSize = 12f
            maxLines = 1
            includeFontPadding = false
        }

        surfaceLayout = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

            // Add order sets drawing order: the overlay covers the title and choices, and the
            // total-votes text stays on top. setConstraint() later positions these children by id.
            addView(titleTextView)
            addView(choicesLayout)
            addView(gradientOverlay)
            addView(totalVotesTextView)
        }

        // Must come after the views get their ids, because labelFor stores choicesLayout's id.
        setupAccessibility()

        addView(card)
        card.addView(surfaceLayout)
    }

    fun submitVote(
        isAdmin: Boolean,
        questionId: String,
        selectedIndex: Int
    ) {
        // The admin path only refreshes the votes text and records no selection; the other stores
        // it, as BinaryPollView.refreshResults does (the vote's callbacks are its caller's).
        if (isAdmin) {
            CoroutineProvider.scope().launch {
                updateTotalVotesText()
            }

            return
        }

        // The choice is stored inside the launched coroutine, so indexSelected does not change
        // until that coroutine runs, not by the time submitVote returns.
        CoroutineProvider.scope().launch {
            indexSelected = selectedIndex
            viewModel.saveSelectedOption(questionId, selectedIndex)
        }
    }

    fun updateTotalVotesText() {
        // While the total is hidden the text is left as it was. It is only refreshed by a call
        // made after bind has made it VISIBLE.
        if (totalVotesTextView.visibility != View.VISIBLE) return

        val totalVotes =
            optionResponses.sumOf { it.count }

        // The sum is both the plural quantity and the format argument. For example, counts 3, 0
        // and 2 give 5 for both.
        totalVotesTextView.text =
            context.resources.getQuantityString(
                R.plurals.str_join_vote,
                totalVotes,
                totalVotes
            )
    }

    private fun updateChoiceTextSizes() {
        if (choiceCount <= 0) return

        val cs = choiceSizeSpec

        // Must match setConstraint() space allocation using scaled main-card spacing.
        val topGap = clampScaledFloat(18f, mainSizeSpec, 10f)
        val titleHeight = clampScaledFloat(22f, mainSizeSpec, 12f)
        val betweenTitleAndChoices = clampScaledFloat(14f, mainSizeSpec, 8f)
        val choiceBottomMargin = clampScaledFloat(10f, mainSizeSpec, 6f)
        val gapBetweenChoicesAndTotal = clampScaledFloat(8f, mainSizeSpec, 4f)
        val bottomGap = clampScaledFloat(8f, mainSizeSpec, 4f)

        val (availableWidth, availableChoicesHeight) =
            if (choiceCount <= 0) {
                Pair(1f, 1f)
            } else {
                // Title size as computed by updateTitleTextSize(), capped at the base size.
                val scaledTitle = scaleFactor(mainSizeSpec) * baseTextSize
                // For example, a scale factor of 0.5 gives 8, which is raised to 10; a factor of
                // 1.2 gives 19.2, which is capped at 16.
                val titleSize =
                    if (baseTextSize < 10f) scaledTitle.coerceAtMost(baseTextSize)
                    else scaledTitle.coerceIn(10f, baseTextSize)

                // Header budget is the title text size times 2.2 plus the scaled top gap and
                // title-height spacing.
                val headerHeight =
                    titleSize * 2.2f + topGap + titleHeight

                // The votes row is budgeted only when it is shown: one line of its capped text
                // size times 1.4, plus the gaps above and below it.
                val totalVotesHeight =
                    if (totalVotesTextView.visibility == View.VISIBLE) {
                        (fontSize * 0.68f).coerceAtLeast(9f) * 1.4f +
                                gapBetweenChoicesAndTotal +
                                bottomGap
                    } else {
                        0f
                    }

                val rawWidth =
                    size.first -
                            betweenTitleAndChoices * 2f

                val width =
                    if (rawWidth < 1f) 1f else rawWidth

                val count = choiceCount.toFloat()

                // The per-row bottom margins are taken off once per choice before the rest is
                // shared. For example, a height of 190 with a header of 60, no votes row, margins
                // of 10 and 4 choices leaves 190 − 60 − 40 = 90, so each row gets 22.5.
                val remainingHeight =
                    size.second - headerHeight - totalVotesHeight - choiceBottomMargin * count

                // If less than one unit per row is left, the remainder is raised to the count, so
                // each row still gets at least 1.
                val availableHeight =
                    (if (remainingHeight < count) count else remainingHeight) / count

                val height =
                    if (availableHeight < 1f) 1f else availableHeight

                Pair(width, height)
            }

        // Choice text is capped at 60% of the poll font and never above 14. A 16 sp font caps it
        // at 9.6.
        val maxTextSize =
            minOf(
                fontSize * 0.60f,
                14f
            )

        val textSize =
            scaleToFit(
                baseSize = fontSize,
                availableWidth = availableWidth,
                availableHeight = availableChoicesHeight,
                spec = cs,
                minTextSize = 8f,
                maxTextSize = maxTextSize
            )

        // Percentages are clamped to 9..12 sp whatever the choice size is. An 8 sp choice size
        // still shows 9 sp percentages.
        val percentageTextSize =
            textSize
                .coerceAtMost(12f)
                .coerceAtLeast(9f)

        var appliedTextSize: Float? = null

        // Children that are not PollResultView are skipped. If no child matches, appliedTextSize
        // stays null and the votes text is left unchanged.
        for (i in 0 until choicesLayout.childCount) {
            val pollResultView =
                choicesLayout.getChildAt(i) as? PollResultView
                    ?: continue

            appliedTextSize = textSize

            setScaledTextSize(
                textView =
                    pollResultView.choiceTextView,
                targetSp =
                    textSize
            )

            setScaledTextSize(
                textView =
                    pollResultView.percentageResponse,
                targetSp =
                    percentageTextSize
            )
        }

        if (appliedTextSize != null) {
            // The votes text follows the choice size but stays within 68% of the font and at least
            // 9. With a 16 sp font and 11 sp choices it gets 10.88.
            val votesTextSize =
                appliedTextSize.coerceAtMost(fontSize * 0.68f)

            setScaledTextSize(
                textView =
                    totalVotesTextView,
                targetSp =
                    votesTextSize.coerceAtLeast(9f)
            )
        }
    }

    private fun updateTitleTextSize() {
        val cs = mainSizeSpec

        // Keep main text readable but avoid huge text.
        // Scale down on smaller cards, but never below readable size.
        val scaledTitleble =
            scaleFactor(cs) *
                    baseTextSize

        val maxTitleSize =
            15f

        // The cap of 15 is above 10, so only the coerceIn branch runs and the title stays within
        // 10..15 sp. A factor of 0.75 gives 12.
        val scaledTitleTextSize =
            if (maxTitleSize < 10f) scaledTitleble.coerceAtMost(maxTitleSize)
            else scaledTitleble.coerceIn(10f, maxTitleSize)

        setScaledTextSize(titleTextView, scaledTitleTextSize)
    }

    /**
     * Converts sp with display density alone, so the system font-scale setting does not enlarge
     * these sizes.
     */
    private fun setScaledTextSize(textView: TextView, targetSp: Float) {
        val px = targetSp * resources.displayMetrics.density

        // Sizes within half a pixel are skipped. onLayout posts these passes, and setTextSize
        // requests a new layout, so without this check an unchanged size would trigger layout
        // again and again.
        if (kotlin.math.abs(textView.textSize - px) > 0.5f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
        }
    }

    private fun setupAccessibility() {
        ViewCompat.setAccessibilityHeading(titleTextView, true)

        // Tells accessibility services the heading labels the choices list.
        titleTextView.labelFor = choicesLayout.id
    }

    /**
     * Clones the surface's current constraints so unrelated settings survive, then rewires the
     * title, choices and votes with the given pixel margins before applying.
     */
    private fun setConstraint(s: ChoiceSpacing) {
        val cs = ConstraintSet()
        val parent = surfaceLayout
        cs.clone(parent)

        // 0 is ConstraintSet.PARENT_ID, so every connect to titleTop anchors to the surface
        // itself.
        val titleTop = 0
        val markerForTitle = titleTextView.id
        val markerBottom = choicesLayout.id
        val markerForVotes = totalVotesTextView.id

        cs.connect(markerForTitle, ConstraintSet.TOP, titleTop, ConstraintSet.TOP, s.titleMargin)
        cs.connect(markerForTitle, ConstraintSet.START, titleTop, ConstraintSet.START, s.titleMargin)
        cs.connect(markerForTitle, ConstraintSet.END, titleTop, ConstraintSet.END, s.titleMargin)

        // choicesLayout was created with height 0, so in the constraint layout it stretches
        // between the title's bottom and the votes row's top.
        cs.connect(markerBottom, ConstraintSet.TOP, markerForTitle, ConstraintSet.BOTTOM, s.choicesTopMargin)
        cs.connect(markerBottom, ConstraintSet.START, titleTop, ConstraintSet.START)
        cs.connect(markerBottom, ConstraintSet.END, titleTop, ConstraintSet.END)

        cs.connect(markerBottom, ConstraintSet.BOTTOM, markerForVotes, ConstraintSet.TOP, s.choicesBottomMargin)
        // The votes text sits at the bottom end corner. Its start is left free, so it is
        // right-aligned in left-to-right layouts.
        cs.connect(markerForVotes, ConstraintSet.END, titleTop, ConstraintSet.END, s.totalVotesEndMargin)
        cs.connect(markerForVotes, ConstraintSet.BOTTOM, titleTop, ConstraintSet.BOTTOM, s.totalVotesBottomMargin)

        cs.applyTo(parent)
    }

    /**
     * Rebuilds the poll from data. It clears old rows, responses and selection first, so a
     * repeated bind does not add rows on top of the old ones.
     */
    fun bind(questionId: String, data: MultiplePollInteractionData) {
        choicesLayout.removeAllViews()
        optionResponses.clear()
        indexSelected = null

        choiceCount =
            data.choices?.values?.size
                ?: 0

        // A missing, zero or negative font size falls back to 16.
        fontSize = data.choices?.font?.fontSize?.toFloat()?.takeIf { it > 0f } ?: 16f

        val mainSpec =
            mainSizeSpec

        val topGap =
            ViewTextHelpers.dpToPxInt(
                clampScaledFloat(18f, mainSpec, 10f)
            )

        val titleHeight =
            ViewTextHelpers.dpToPxInt(
                clampScaledFloat(22f, mainSpec, 12f)
            )

        val betweenTitleAndChoices =
            ViewTextHelpers.dpToPxInt(
                clampScaledFloat(14f, mainSpec, 8f)
            )

        val choiceBottomMargin =
            ViewTextHelpers.dpToPxInt(
                clampScaledFloat(10f, mainSpec, 6f)
            )

        val choiceLayoutWidth =
            ViewTextHelpers.dpToPxInt(
                clampScaledFloat(12f, mainSpec, 8f)
            )

        val choiceLayoutHeight =
            ViewTextHelpers.dpToPxInt(
                clampScaledFloat(13f, mainSpec, 8f)
            )

        val gapBetweenChoicesAndTotal =
            ViewTextHelpers.dpToPxInt(
                clampScaledFloat(8f, mainSpec, 4f)
            )

        val totalVotesHorizontalMargin =
            ViewTextHelpers.dpToPxInt(
                clampScaledFloat(18f, mainSpec, 10f)
            )

        val bottomGap =
            ViewTextHelpers.dpToPxInt(
                clampScaledFloat(8f, mainSpec, 4f)
            )

        // Field names differ from the locals they take. For example, choicesTopMargin gets the
        // title-height value and choiceHorizontalMargin gets the title-to-choices gap.
        val spacing =
            ChoiceSpacing(
                titleMargin = topGap,
                choicesTopMargin = titleHeight,
                choiceHorizontalMargin = betweenTitleAndChoices,
                choiceBottomMargin = choiceBottomMargin,
                choiceLayoutWidth = choiceLayoutWidth,
                choiceLayoutHeight = choiceLayoutHeight,
                choicesBottomMargin = gapBetweenChoicesAndTotal,
                totalVotesEndMargin = totalVotesHorizontalMargin,
                totalVotesBottomMargin = bottomGap
            )

        setConstraint(spacing)

        data.choices?.values?.forEachIndexed { index, value ->
            val optionView = PollResultView(context).apply {
                radius = ViewTextHelpers.dpToPx(8.0)

                // Height 0 with weight 1 gives each choice an equal share of choicesLayout's
                // height, less its bottom margin.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    1f
                ).apply {
                    setMargins(
                        spacing.choiceHorizontalMargin,
                        0,
                        spacing.choiceHorizontalMargin,
                        spacing.choiceBottomMargin
                    )
                }

                applyLayout(
                    spacing.choiceLayoutWidth,
                    spacing.choiceLayoutHeight
                )

                updateChoiceLayout()

                choiceTextView.text = value.value
                // Uses the title text as it is at bind time, so the title must be set before
                // bind() for the label to include it.
                a11yLabel = titleTextView.text.toString() + ". " + value.value
                choiceTextView.typeface = data.choices?.font?.let { StyleUtils.resolveTypeface(it, playerInteractionFont) }

                // Color is stored as [r, g, b, alpha].
                val backgroundColorArray = data.choices.color
                val alpha = ViewTextHelpers.alphaToInt(backgroundColorArray[3])
                // Missing red, green or blue channels default to 255. Alpha comes from
                // ViewTextHelpers.alphaToInt.
                val red = backgroundColorArray[0]?.toInt() ?: 255
                val green = backgroundColorArray[1]?.toInt() ?: 255
                val blue = backgroundColorArray[2]?.toInt() ?: 255
                val textColorReference = Color.argb(alpha, red, green, blue)

                choiceTextView.setTextColor(textColorReference)

                percentageResponse.setTextColor(textColorReference)
                percentageResponse.typeface = data.choices?.font?.let { StyleUtils.resolveTypeface(it, playerInteractionFont) }

                if (data.choices?.font?.emphasis?.underline == true)
                    choiceTextView.paintFlags = choiceTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                // Each row's listener gets its own index, the full data, the question id and this
                // view.
                setOnClickListener(MultiplePollClickListener(index, data, questionId, this@MultiplePollView))

                // Alpha 51 out of 255 is a 20% tint: black on light backgrounds, white otherwise.
                // It becomes the row's card color, with a transparent view background.
                val backgroundColor = if (data.backgroundMode == "light") androidx.core.graphics.ColorUtils.setAlphaComponent(Color.BLACK, 51) else androidx.core.graphics.ColorUtils.setAlphaComponent(Color.WHITE, 51)
                color = backgroundColor
                setBackgroundColor(Color.TRANSPARENT)
                setCardBackgroundColor(backgroundColor)
            }

            choicesLayout.addView(optionView)
        }

        // This refresh is launched before the visibility below is set, and it does nothing unless
        // the votes text is VISIBLE when it runs.
        CoroutineProvider.scope().launch {
            updateTotalVotesText()
        }

        // The total is shown unless the data explicitly sets showTotalVotes to false.
        val showTotalVotes = data.showTotalVotes ?: true

        totalVotesTextView.visibility = if (showTotalVotes) View.VISIBLE else View.GONE
        StyleUtils.applyContrastTextColor(totalVotesTextView, data.backgroundMode)
        totalVotesTextView.typeface = data.title?.font?.let { StyleUtils.resolveTypeface(it, playerInteractionFont) }
        // Deferred to the message queue so the sizing runs after the current layout pass has
        // settled.
        post {
            updateTitleTextSize()
            updateChoiceTextSizes()
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // Re-sizes after every layout, posted rather than run inline so text changes don't happen
        // inside the layout pass. setScaledTextSize's threshold stops this from looping.
        post {
            updateTitleTextSize()
            updateChoiceTextSizes()
        }
    }
}
