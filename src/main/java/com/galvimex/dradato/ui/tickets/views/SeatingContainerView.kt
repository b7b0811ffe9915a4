/*
 * A vertical seating block: three label/value rows and a category label, inflated from
 * ticket_details_seating_container. At construction it reads two text colours and a background
 * from styled attributes, then applies them to each row and the label. It is filled either through
 * the info property, from SeatingInfo, or through setInfo, from SeatingInfoUI. Both paths tint the
 * background from the info's colour and write the category.
 */
package com.galvimex.dradato.ui.tickets.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.ui.color.ViewColorHelpers
import app.resources.StyleableArrays
import app.sessions.SeatingInfo
import com.galvimex.dradato.ui.tickets.details.ui.SeatingInfoUI
import app.ui.binding.LabelValueBinding
import app.ui.text.bindText
import app.ui.text.findViewByIdRecursive
import com.bumptech.glide.applyBounds
import com.galvimex.androlandgarros.R

class SeatingContainerView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    var info: SeatingInfo? = null
        set(value) {
            field = value
            value?.let { info ->
                backgroundTintList = ColorStateList.valueOf(ViewColorHelpers.resolveColor(info.color, context))
                views.apply {
                    // The rows take seating1, seating2 and seating3 in order, as in setInfo.
                    second.applyBounds(info.seating1)
                    third.applyBounds(info.seating2)
                    fourth.applyBounds(info.seating3)
                    first.bindText(info.category)
                }
            }
        }

    /** Shows the ticket screens' seating block: its colour, three rows and category. */
    fun setInfo(info: SeatingInfoUI) {
        backgroundTintList = ColorStateList.valueOf(ViewColorHelpers.resolveColor(info.color, context))
        listOf(views.second to info.seating1, views.third to info.seating2, views.fourth to info.seating3).forEach { (row, item) ->
            row.label.bindText(item.label)
            row.value.bindText(item.value)
        }
        views.first.bindText(info.category)
    }

    @ColorInt
    private val primaryTextColor: Int
    @ColorInt
    private val secondaryTextColor: Int
    @DrawableRes
    private val backgroundRes: Int

    /**
     * first is the category label; second, third and fourth are the three seating rows.
     */
    private val views: BindingHolder<TextView, LabelValueBinding, LabelValueBinding, LabelValueBinding>

    init {
        orientation = VERTICAL
        setWillNotDraw(false)
        // Attribute indices used: 0 is the background, 1 the row-label colour, 2 the value and
        // category colour. Colours default to black, and the background to the ticket-details
        // block drawable.
        val a = context.obtainStyledAttributes(attrs, StyleableArrays.layoutAttrs, 0, 0)
        primaryTextColor = a.getColor(1, Color.BLACK)
        secondaryTextColor = a.getColor(2, Color.BLACK)
        backgroundRes = a.getResourceId(0, R.drawable.ticket_details_info_block_background)
        // The TypedArray must be recycled once its values have been read.
        a.recycle()

        // Inflated directly into this view, so the lookups below search its children.
        LayoutInflater.from(context).inflate(R.layout.ticket_details_seating_container, this)
        views = run {
            // missingId moves ahead of each lookup, so the exception names the first absent view:
            // with seating2 missing, the message names seating2.
            var missingId = R.id.categoryLabel
            val categoryLabel = findViewByIdRecursive(R.id.categoryLabel, this) as TextView?
            if (categoryLabel != null) {
                missingId = R.id.seating1
                val seating1View = findViewByIdRecursive(R.id.seating1, this)
                if (seating1View != null) {
                    val seating1 = LabelValueBinding.bind(seating1View)
                    missingId = R.id.seating2
                    val seating2View = findViewByIdRecursive(R.id.seating2, this)
                    if (seating2View != null) {
                        val seating2 = LabelValueBinding.bind(seating2View)
                        missingId = R.id.seating3
                        val seating3View = findViewByIdRecursive(R.id.seating3, this)
                        if (seating3View != null) {
                            val seating3 = LabelValueBinding.bind(seating3View)
                            return@run BindingHolder(this, categoryLabel, seating1, seating2, seating3)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        for (binding in listOf(views.second, views.third, views.fourth)) {
            with(binding) {
                label.setTextColor(primaryTextColor)
                value.setTextColor(secondaryTextColor)
                root.setBackgroundResource(backgroundRes)
            }
        }

        // The category uses the secondary colour, the same as the row values, not the label
        // colour.
        with(views.first) {
            setTextColor(secondaryTextColor)
            setBackgroundResource(backgroundRes)
        }
    }
}
