package com.galvimex.dradato.ui.food

import agendalist.ToolbarTitle
import analytics.AnalyticsTracker
import analytics.NavigationType
import app.base.GalleryFragment
import app.toolbar.model.NavigationMode
import com.galvimex.dradato.models.food.FoodOrdersBasket
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

// The food screens' names for members that stand under other names.

/** The content container of the frame. */
val GalleryFragment.ScreenBinding.container get() = left

/** The frame's top container, padded for the insets. */
val GalleryFragment.ScreenBinding.secondaryContainer get() = rootPadding

/** As [RgToolbar.setup], the title optional. */
fun RgToolbar.configure(navigation: NavigationMode, onNavigationClick: (() -> Any?)?, title: ToolbarTitle?,
                        onActionClick: (() -> Any?)?) {
    if (title == null) updateState(navigation, onNavigationClick, onActionClick)
    else setup(navigation, onNavigationClick, title, onActionClick)
}

fun AnalyticsTracker.trackScreen(page: String, siteLevel: Int, chapter2: String?, chapter3: String? = null) =
    trackPage(page, siteLevel, chapter2, chapter3)

fun AnalyticsTracker.trackEvent(category: NavigationType, click: String, siteLevel: Int, chapter1: String?) =
    hitClickWithDefaults(category, click, siteLevel, chapter1)

val FoodItem.category get() = foodType

/** A food item is tracked by its product id, as the menu screens track the dishes picked. */
val FoodItem.trackingScreenName get() = productId

val FoodItem.trackingEventName get() = productId

val FoodOrdersBasket.items get() = orderItems
