/*
 * A row that shows a food name and its price in the same style. The layout is inflated without
 * attaching and then added by hand, so the inflated LinearLayout becomes a child and the view
 * lookups search inside it. When XML attributes are present, the FoodNameView styleable supplies a
 * text appearance and a colour, and both are applied to the name and the price alike. setName and
 * setPrice only replace the text.
 */
package com.galvimex.dradato.ui.views.food

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.galvimex.dradato.R
import databinding.FoodNameBinding
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

class FoodNameView(
        context: Context,
        val attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding: FoodNameBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_food_name, this, false)
        addView(view)
        val nameView = ViewBindings.findChildViewById<View>(view, R.id.foodName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.foodName))
        val priceView = ViewBindings.findChildViewById<View>(view, R.id.foodPrice) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.foodPrice))
        // The binding is rooted at the inflated child rather than at this view.
        binding = FoodNameBinding(view as LinearLayout, nameView, priceView, 1)

        // When the view is built from code without attributes, no styling is applied and both
        // texts keep the layout's own appearance.
        attrs?.let { attributeSet ->
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.FoodNameView, 0, 0).run {
                try {
                    // Text_Subtitle01 is used when the attribute is absent.
                    val textAppearance = getResourceId(0, R.style.Text_Subtitle01)
                    TextViewCompat.setTextAppearance(binding.name, textAppearance)
                    TextViewCompat.setTextAppearance(binding.price, textAppearance)

                    // The colour is set after the text appearance, so it wins over any colour the
                    // appearance defines, and neutral_regular_900 is used when the attribute is
                    // absent.
                    val textColor = getColor(1, ContextCompat.getColor(context, R.color.neutral_regular_900))
                    binding.name.setTextColor(textColor)
                    binding.price.setTextColor(textColor)
                } finally {
                    // Recycling in finally gives the TypedArray back even if a lookup throws.
                    recycle()
                }
            }
        }
    }

    fun setName(name: String) { binding.name.text = name }
    fun setPrice(price: String) { binding.price.text = price }
}
