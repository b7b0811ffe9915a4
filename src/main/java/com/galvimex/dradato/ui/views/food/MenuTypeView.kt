/*
 * A badge that shows an order's price together with a take-away or restaurant icon and label. The
 * constructor inflates a ConstraintLayout, adds it as a child and requires the icon, price and
 * label views, throwing if any is missing. All display work happens in the foodOrderItem setter,
 * so the badge shows only what was last assigned and changes again only when a new value is
 * assigned. Assigning null still fills every view, with a zero price and the restaurant look.
 */
package com.galvimex.dradato.ui.views.food

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.MenuTypeBinding
import com.galvimex.dradato.R
import com.galvimex.dradato.utils.AppUtils
import orders.FoodOrderItem

class MenuTypeView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding: MenuTypeBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_menu_type, this, false)
        addView(view)
        val iconView = ViewBindings.findChildViewById<View>(view, R.id.menuTypeIcon) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.menuTypeIcon))
        val priceView = ViewBindings.findChildViewById<View>(view, R.id.menuTypePrice) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.menuTypePrice))
        val labelView = ViewBindings.findChildViewById<View>(view, R.id.menuTypeLabel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.menuTypeLabel))
        // The casts in the foodOrderItem setter rely on these three views being passed in this
        // order.
        binding = MenuTypeBinding(view as ConstraintLayout, iconView, priceView, labelView, 6)
    }

    var foodOrderItem: FoodOrderItem? = null
        set(value) {
            field = value
            val price = binding.price as TextView
            val label = binding.label as TextView
            val image = binding.icon as ImageView

            // A null item falls back to 0f, so it shows the formatted price of zero.
            price.text = AppUtils.formatPrice(value?.price ?: 0f)
            // Only an explicit true picks take-away, while a null item or false shows the
            // restaurant icon and label.
            if (value?.isTakeAway == true) {
                image.setImageResource(R.drawable.ic_take_away_black_24dp)
                label.text = context.getString(R.string.food_menu_type_take_away)
            } else {
                image.setImageResource(R.drawable.ic_restaurant_black_24dp)
                label.text = context.getString(R.string.food_menu_type_restaurant)
            }
        }
}
