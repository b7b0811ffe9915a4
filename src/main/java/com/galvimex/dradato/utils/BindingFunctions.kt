/*
 * Data binding adapters that style menu and drawer items from a MenuItem's selection state and
 * fill rows for food orders. Several adapters share an attribute name: bind:setMenu exists for
 * TextView, ImageView and ViewGroup, and bind:setDrawerMenu for ImageView and TextView. Data
 * binding picks the adapter that matches the view type. Most colors are read from theme attributes
 * through getAttrColor, while the order adapters take their colors as bound parameters.
 */
package com.galvimex.dradato.utils

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.galvimex.kotlin.extensions.getAttrColor
import com.galvimex.kotlin.extensions.getColorInt
import com.galvimex.dradato.R
import com.galvimex.dradato.models.food.FoodOrderItemResult
import com.galvimex.dradato.ui.menu.MenuItem

/**
 * Selected items get the bold typeface and the selected color, and all others get the light
 * typeface and the normal color. Both are set on every bind, so a reused view never keeps an
 * earlier selection.
 */
@BindingAdapter("bind:setMenu")
fun setTextColor(textView: TextView, menu: MenuItem) {
    var color = textView.context.getAttrColor(R.attr.menu_text_color_normal)
    var typeface = FontUtils.getLightTypeFace(textView.context)

    val selectedColor = textView.context.getAttrColor(R.attr.menu_text_color_selected)

    if (menu.isSelected) {
        typeface = FontUtils.getBoldTypeFace(textView.context)
        color = selectedColor
    }

    textView.setTextColor(color)
    textView.typeface = typeface
}

/**
 * A color filter is always applied, either the normal or the selected icon color.
 */
@BindingAdapter("bind:setMenu")
fun setImageColor(image: ImageView, menu: MenuItem) {
    val color = image.context.getAttrColor(R.attr.menu_icon_color_normal)
    val selectedColor = image.context.getAttrColor(R.attr.menu_icon_color_selected)

    if (menu.isSelected) {
        image.setColorFilter(selectedColor)
    } else {
        image.setColorFilter(color)
    }
}

/**
 * Unlike setImageColor, an unselected drawer icon has its filter cleared to null, so it shows the
 * drawable's own colors.
 */
@BindingAdapter("bind:setDrawerMenu")
fun setDrawerImageColor(image: ImageView, menu: MenuItem) {
    val selectedColor = image.context.getAttrColor(R.attr.menu_icon_color_selected)

    if (menu.isSelected) {
        image.setColorFilter(selectedColor)
    } else {
        image.colorFilter = null
    }
}

/**
 * The unselected color is the fixed app_black resource rather than a theme attribute.
 */
@BindingAdapter("bind:setDrawerMenu")
fun setDrawerTextColor(textView: TextView, menu: MenuItem) {
    val color = textView.context.getColorInt(R.color.app_black)
    val selectedColor = textView.context.getAttrColor(R.attr.menu_text_color_selected)

    textView.setTextColor(if (menu.isSelected) selectedColor else color)
}

/**
 * Only the four listed menu ids get a top padding from dimensions; any other id gets 0. Left,
 * right and bottom padding are kept as they are.
 */
@BindingAdapter("bind:setMenu")
fun setMenuPadding(layout: ViewGroup, menu: MenuItem) {
    val topPadding = when {
        menu.menuId == R.id.id_menu_menu ->
            layout.resources.getDimensionPixelSize(R.dimen.menu_item_menu_top_padding)
        menu.menuId == R.id.id_menu_matches ->
            layout.resources.getDimensionPixelSize(R.dimen.menu_item_matches_top_padding)
        menu.menuId == R.id.id_menu_table ->
            layout.resources.getDimensionPixelSize(R.dimen.menu_item_table_top_padding)
        menu.menuId == R.id.id_menu_players ->
            layout.resources.getDimensionPixelSize(R.dimen.menu_item_players_top_padding)
        else -> 0
    }

    layout.setPadding(layout.paddingLeft, topPadding, layout.paddingRight, layout.paddingBottom)
}

/**
 * The array form defaults to requireAll, so this runs only when all three attributes are set on
 * the view.
 */
@BindingAdapter(
    "orderCompletedColor",
    "orderNotCompletedColor",
    "completed"
)
fun setFoodOrderResultTextColor(
    textView: TextView,
    completedColor: Int,
    notCompletedColor: Int,
    completed: Boolean
) {
    textView.setTextColor(if (completed) completedColor else notCompletedColor)
}

@BindingAdapter(
    value = [
        "bind:order",
        "bind:orderCompletedColor",
        "bind:orderNotCompletedColor",
        "bind:orderCompleted"],
    requireAll = true
)
/**
 * Clears the existing children first, so rebinding the same layout does not append duplicate
 * labels.
 */
fun setOrder(
    linearLayout: LinearLayout,
    order: FoodOrderItemResult,
    completedColor: Int,
    notCompletedColor: Int,
    orderCompleted: Boolean
) {
    linearLayout.removeAllViews()

    // Builds one centered, single-line label that is ellipsized at the end, colored from the
    // orderCompleted flag captured from the outer call.
    fun createTextView(title: String): AppCompatTextView {
        val textView = AppCompatTextView(linearLayout.context)
        // The setTextAppearance(int) overload exists only from API 23; older versions need the
        // overload that also takes a context.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            textView.setTextAppearance(textView.context, R.style.TextAppearance_Bold_Small)
        } else {
            textView.setTextAppearance(R.style.TextAppearance_Bold_Small)
        }

        textView.gravity = Gravity.CENTER
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END

        textView.setTextColor(if (orderCompleted) completedColor else notCompletedColor)

        textView.text = title

        return textView
    }

    // An uncompleted order shows its name, a completed one lists its items
    if (!order.completed) {
        linearLayout.addView(createTextView(order.name))
    } else {
        // A completed order with an empty orderItems list leaves the layout empty.
        order.orderItems.forEach {
            linearLayout.addView(createTextView(it.title))
        }
    }
}
