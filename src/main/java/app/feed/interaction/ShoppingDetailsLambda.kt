/*
 * Builds one of two shopping overlays over a story player, picking which by the mode fixed at
 * construction. Mode 0 takes a product as payload and, when invoked with an optional selected
 * variant, inflates an added-to-cart popup, styles it from the shopping colour and shape, and pins
 * it under the cover image with a ConstraintSet. Any other mode takes an interaction as payload
 * and, when invoked with a product, sends a details-view tracking event, then opens a bottom-sheet
 * Dialog with a fading scrim, variant dropdowns, description and add-to-cart button. Both paths
 * finish by calling StoryPlayerView.applyStoryBlocked with true on the owner.
 */
package app.feed.interaction

import action.ActionClickListener
import android.content.Context
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.ShoppingData
import com.telverio.androidsdk.internal.data.model.ShoppingInteraction
import com.telverio.androidsdk.internal.data.model.ShoppingProductData
import com.telverio.androidsdk.internal.data.model.ShoppingSelectedOptions
import com.telverio.androidsdk.internal.data.model.ShoppingVariantData
import com.telverio.androidsdk.internal.ui.feed.interaction.shopping.component.ActionShoppingButton
import com.galvimex.androlandgarros.R
import app.content.DismissHandler
import app.ui.text.ViewTextHelpers
import kotlin.jvm.internal.Lambda
import listeners.DefaultFeedListener
import product.ProductActionListener
import shopping.ControllerClickListener
import shopping.ShoppingViewBase
import app.stories.ui.StyleUtils
import app.ui.AddToCartPopup
import app.ui.DismissTouchListener
import app.ui.MapPutAction
import app.ui.PopupButtonClickListener
import app.ui.VariantDropdownListener

/**
 * A single function object whose invoke casts payload and input differently per mode, so the
 * public constructors are the only way to get a matching pairing: mode 0 pairs with a
 * ShoppingProductData payload, mode 1 with a ShoppingInteraction payload.
 */
internal class ShoppingDetailsLambda private constructor(
    val mode: Int,
    val owner: StoryPlayerView,
    val shoppingData: ShoppingData,
    val payload: Any,
    val listener: ShoppingViewBase,
    val scale: Float
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Mode 0: invoke later expects a nullable ShoppingVariantData argument and renders the
     * added-to-cart popup for this product.
     */
    constructor(
        owner: StoryPlayerView,
        shoppingData: ShoppingData,
        variant: ShoppingProductData,
        scale: Float,
        listener: ShoppingViewBase
    ) : this(0, owner, shoppingData, variant, listener, scale)

    /**
     * Mode 1: invoke later expects a ShoppingProductData argument and opens the product details
     * sheet for this interaction.
     */
    constructor(
        owner: StoryPlayerView,
        shoppingData: ShoppingData,
        interaction: ShoppingInteraction,
        feedView: ShoppingViewBase,
        scale: Float
    ) : this(1, owner, shoppingData, interaction, feedView, scale)

    /**
     * Mode 0 is matched exactly; every other value falls to the details-sheet branch, and the
     * casts there throw if input or payload has another type.
     */
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val variantData = input as ShoppingVariantData?
                val StoryPlayerViewRef = owner
                // Root, player view and ConstraintSet all come from the owner, so the popup is
                // placed in the owner's layout and positioned relative to its player.
                val root = StoryPlayerViewRef.layoutRoot
                val videoView = StoryPlayerViewRef.playerView
                val set = StoryPlayerViewRef.constraints

                // Remove existing popup
                val existing = root.findViewWithTag<AddToCartPopup>("addToCartPopup")
                // Removing the tagged popup first means a repeated call replaces the popup instead
                // of stacking a second one in the same root.
                if (existing != null) root.removeView(existing)

                // Inflate popup
                val context = StoryPlayerViewRef.context
                val product = payload as ShoppingProductData
                val popup = AddToCartPopup(context, null, 0)
                LayoutInflater.from(context).inflate(R.layout.popup_added_to_cart, popup, true)
                // Kept hidden until its constraints have been applied below, so it never shows at
                // its unconstrained position.
                popup.visibility = View.GONE

                // Find views
                val titleText = popup.findViewById<TextView>(R.id.popupTitle)
                val productImage = popup.findViewById<ImageView>(R.id.productImage)
                val productTitleText = popup.findViewById<TextView>(R.id.productName)
                val priceText = popup.findViewById<TextView>(R.id.productPrice)
                val viewCartButton = popup.findViewById<Button>(R.id.seeCartButton)
                val keepShoppingButton = popup.findViewById<Button>(R.id.continueButton)

                // Pull in theme/style
                val accent = shoppingData.color
                // One parsed colour drives the title, product name, filled button and outlined
                // button, keeping the popup in a single accent.
                val primaryColor = StyleUtils.parseColor(accent)

                // Title
                titleText.apply {
                    setTextColor(primaryColor)
                    val base = 22f
                    // Sizes are divided by display density and multiplied by scale; for example
                    // density 2 and scale 1.5 give 22 / 2 × 1.5 = 16.5 sp.
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, base / ViewTextHelpers.getDisplayDensity() * scale)
                }

                // Product name and price
                productTitleText.setTextColor(primaryColor)
                productTitleText.text = product.title
                // A variant's formatted price wins; with no variant or no variant price the
                // product price is used, and with neither the text becomes empty.
                priceText.text = variantData?.price?.formattedPrice
                    ?: product.price.let { price -> if (price != null) price.formattedPrice else "" }

                // Product image, preferring the variant's first widget image
                val imageUrl = variantData?.widgetImages?.let { it.firstOrNull() }?.url
                    ?: product.mainImage?.url
                // The URL falls back from the variant's first widget image to the product main
                // image; if both are missing, Glide is handed null.
                Glide.with(popup.context).load(imageUrl)
                    .apply(RequestOptions().transform(RoundedCorners(ViewTextHelpers.dpToPxInt(4))))
                    .into(productImage)
                productTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f / ViewTextHelpers.getDisplayDensity() * scale)
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f / ViewTextHelpers.getDisplayDensity() * scale)
                // The image is square and scales linearly, so scale 1.5 gives 120 by 120 px.
                val imageSize = (80 * scale).toInt()
                productImage.layoutParams.width = imageSize
                productImage.layoutParams.height = imageSize

                // Buttons
                val shape = StyleUtils.shapeFromName(shoppingData.shape)
                // The first shape type uses a fixed radius, the others their own
                val radiusDp = when (shape.ordinal) {
                    0 -> 16f
                    1, 2 -> shape.radius / ViewTextHelpers.getDisplayDensity()
                    else -> throw NoWhenBranchMatchedException()
                }
                // The radius in dp is multiplied by scale; for example a shape radius of 8 at
                // density 2 and scale 1.5 becomes 8 / 2 × 1.5 = 6 px.
                val radiusPx = radiusDp * scale
                val buttonHeight = (30 * scale).toInt()
                val viewCartParams = LinearLayout.LayoutParams(-1, buttonHeight)
                val buttonMargin = (8 * scale).toInt()
                viewCartParams.setMargins(0, buttonMargin, 0, 0)
                viewCartButton.layoutParams = viewCartParams
                viewCartButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f / ViewTextHelpers.getDisplayDensity() * scale)
                val viewCartShape = GradientDrawable()
                viewCartShape.cornerRadius = radiusPx
                viewCartShape.setColor(primaryColor)
                viewCartButton.background = viewCartShape
                viewCartButton.elevation = 0f
                viewCartButton.stateListAnimator = null
                // The same listener class with flag 0 or 1 wires each button back to the popup,
                // which in turn calls the handlers set below.
                viewCartButton.setOnClickListener(PopupButtonClickListener(popup, 0))
                val keepShoppingParams = LinearLayout.LayoutParams(-1, buttonHeight)
                keepShoppingParams.setMargins(0, buttonMargin, 0, 0)
                keepShoppingButton.layoutParams = keepShoppingParams
                keepShoppingButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f / ViewTextHelpers.getDisplayDensity() * scale)
                keepShoppingButton.setTextColor(primaryColor)
                val keepShoppingShape = GradientDrawable()
                keepShoppingShape.cornerRadius = radiusPx
                keepShoppingShape.setStroke(ViewTextHelpers.dpToPxInt(1), primaryColor)
                keepShoppingButton.background = keepShoppingShape
                // The keep-shopping button differs from view-cart only in being outlined with a
                // one-dp stroke in the accent colour instead of filled.
                keepShoppingButton.setOnClickListener(PopupButtonClickListener(popup, 1))

                // A generated id is required because ConstraintSet.connect addresses views by id;
                // without it the connections below would not find the popup.
                popup.id = View.generateViewId()
                popup.tag = "addToCartPopup"
                val feedView = listener
                // Both outcomes share one handler class, differing only by the final flag, and
                // both receive the feed view, popup and owner.
                popup.setOnViewCart(CartNavigationHandler(feedView, popup, StoryPlayerViewRef, 0))
                popup.setOnContinue(CartNavigationHandler(feedView, popup, StoryPlayerViewRef, 1))
                popup.setClickable(true)
                popup.setFocusable(true)
                popup.setElevation(20f)
                // Zero width lets the start and end connections below stretch the popup to the
                // player's width.
                val layoutParams = ConstraintLayout.LayoutParams(0, -2)
                popup.setLayoutParams(layoutParams)
                root.addView(popup)
                StoryPlayerViewRef.trackView(popup)
                // The clone must happen after addView so the set already contains the popup;
                // cloning earlier would drop it when applyTo runs.
                set.clone(root)

                // Constraints
                StoryPlayerViewRef.constraints.connect(popup.id, 3, StoryPlayerViewRef.coverImageView.id, 4, ViewTextHelpers.dpToPxInt(16))
                set.connect(popup.id, 6, videoView.id, 6)
                set.connect(popup.id, 7, videoView.id, 7)
                set.applyTo(root)

                // Shown only after applyTo, which completes the step order started by hiding it on
                // inflate.
                popup.setVisibility(View.VISIBLE)
                StoryPlayerView.applyStoryBlocked(StoryPlayerViewRef, true)
            }
            else -> {
                val product = input as ShoppingProductData
                val interaction = payload as ShoppingInteraction
                val feed = owner
                val context = feed.context
                // The viewport width drives the controller, dialog window width and every
                // width-based scale factor in this branch.
                val screenWidth = StoryPlayerView.viewportBoundsOf(feed).width
                val shopping = shoppingData

                // Create controller
                val controller = com.bumptech.glide.ShoppingProductController(context, product, shopping, screenWidth)
                val listener = this.listener
                controller.e = ProductActionListener(1, feed, listener)
                controller.f = AddToCartHandler(product, controller, listener, feed, interaction)
                // Instance is created but not used
                ShoppingDetailsLambda(feed, shopping, product, this.scale, listener)
                val analyticsListener = feed.feedListener
                // Tracking runs only when a feed listener exists, and requires it to be a
                // DefaultFeedListener or the cast throws.
                if (analyticsListener != null) {
                    val event = JOINTrackingEvent.EVENT_PRODUCT_DETAILS_VIEW
                    val map = mapOf(
                        Pair("interaction_id", interaction.id),
                        Pair("interaction_type", interaction.type),
                        Pair("product_id", product.id),
                        Pair("product_price", product.price?.value),
                        Pair("product_base_price", product.price?.value),
                        Pair("product_final_price", product.variants?.let { it.firstOrNull() }?.price?.value),
                        Pair("currency", product.price?.currency)
                    )
                    (analyticsListener as DefaultFeedListener).trackEvent(event, map)
                }
                val variants = controller.variants

                // Build UI
                val activity = ViewTextHelpers.unwrapActivity(context)
                // All sheet UI is built only for a live activity; otherwise it is skipped, but
                // story blocking and pause below still happen.
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    val viewGroup = activity.window.decorView as ViewGroup
                    // The full-screen scrim fades from transparent to opaque over 200 ms and,
                    // being clickable, takes taps meant for the story behind it, forwarding them
                    // to the controller.
                    val clickHandler = View(context).apply {
                        setBackgroundColor(Color.parseColor("#80000000"))
                        alpha = 0f
                        animate().alpha(1f).setDuration(200).start()
                        layoutParams = ViewGroup.LayoutParams(-1, -1)
                        isClickable = true
                        setOnClickListener(ControllerClickListener(controller, 1))
                    }
                    controller.h = clickHandler
                    // Added to the activity decor view rather than the story root, so it covers
                    // the whole window beneath the dialog.
                    viewGroup.addView(clickHandler)

                    // Dialog
                    controller.g = Dialog(context, R.style.BottomSheetDialogAnimation)

                    // Root view
                    val inflater = LayoutInflater.from(context)
                    // Inflated with no parent, so the sheet's size comes from the dialog window
                    // settings below rather than a parent's layout params.
                    val bottomSheetView: View? = inflater.inflate(R.layout.bottom_sheet_add_to_cart, null)
                    controller.rootView = bottomSheetView
                    val dialog = controller.g as Dialog?
                    run dialogSetup@{
                        if (dialog != null) {
                            // The labeled return skips both setting content and the window styling
                            // and dismiss listener when nothing was inflated.
                            if (bottomSheetView == null) return@dialogSetup
                            dialog.setContentView(bottomSheetView)
                        }

                        // Dialog styling
                        (controller.g as Dialog?)?.window?.let { window ->
                            window.setBackgroundDrawableResource(android.R.color.transparent)
                            // The window matches the viewport width and wraps its content height,
                            // anchored by the gravity set next.
                            window.setLayout(screenWidth, -2)
                            window.attributes = window.attributes.apply {
                                gravity = 80
                            }
                            (controller.g as Dialog?)?.setOnDismissListener(DismissHandler(controller, 3))
                        }
                    }

                    // Called only after the content view is set, so the carousel is bound within
                    // the inflated sheet.
                    controller.bindCarousel()

                    // Variant sections
                    val optionCache = controller.optionCache
                    val optionFilters = controller.optionFilters
                    val rootView = controller.rootView
                    val container: ViewGroup? = rootView?.findViewById<LinearLayout>(R.id.variantContainer)
                    container?.removeAllViews()
                    optionCache.clear()
                    // Both controller maps are emptied together with the container, so rows from
                    // an earlier display cannot survive into this one.
                    optionFilters.clear()

                    // Populate variant rows
                    val variantsList = variants as List<ShoppingVariantData>
                    // Dropdowns appear only with two or more variants and when the first variant
                    // has options; the number of rows equals the first variant's option count.
                    if (variantsList.size > 1) {
                        val firstProduct: ShoppingVariantData? = variantsList.firstOrNull()
                        if (firstProduct?.selectedOptions != null) {
                            // Width-based factor with 375 as baseline; a 750 px viewport gives
                            // factor 2.0.
                            val factor = (screenWidth / 375.0).toFloat()
                            val selectedOptions = variantsList.first().selectedOptions!!
                            val iterator = selectedOptions.iterator()
                            var index = 0

                            while (iterator.hasNext()) {
                                val nextIndex = index + 1
                                val nextVariant: ShoppingSelectedOptions? = iterator.next()
                                val variantTitle = TextView(context)
                                variantTitle.text = nextVariant?.name
                                variantTitle.setTextColor(Color.parseColor("#AAAAAA"))
                                variantTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f / ViewTextHelpers.getDisplayDensity() * factor)
                                variantTitle.isAllCaps = false
                                val paddingSize = 8 * factor
                                val padding = paddingSize.toInt()
                                // With factor 2 the title gets 16 px top and 4 px bottom padding.
                                variantTitle.setPadding(0, padding, 0, (2 * factor).toInt())

                                // Options dropdown for this variant
                                val options = ArrayList<String>().apply {
                                    // Each variant contributes its value at the same option
                                    // position, so variants are expected to order options alike. A
                                    // variant without that position is skipped, and repeated
                                    // values are listed once.
                                    for (variant in variantsList) {
                                        variant.selectedOptions?.let { list ->
                                            list.getOrNull(index)?.value
                                        }?.let { value ->
                                            if (!contains(value)) add(value)
                                        }
                                    }
                                }
                                // For variants [Red, S], [Red, M], [Blue] the first row lists Red,
                                // Blue and the second lists S, M, since the third variant has no
                                // second option.
                                val optionValues = options.toList()
                                // optionFilters was cleared above and each index is written once,
                                // so during this build the lookup falls back to 0 and the dropdown
                                // starts on the first collected value.
                                val selectedIndex = optionFilters[index] ?: 0
                                val controllerContext = controller.context
                                val name = nextVariant?.name ?: ""
                                // The action captures this row's index, so a later selection
                                // updates the filter for this option position only.
                                val onSelected = MapPutAction(controller, index)
                                val dropdown = Button(controllerContext)
                                dropdown.layoutParams = LinearLayout.LayoutParams(-1, (30 * factor).toInt())
                                // An empty option list leaves the dropdown label empty instead of
                                // throwing.
                                dropdown.text = optionValues.getOrNull(selectedIndex) ?: ""
                                dropdown.setTextColor(-16777216)
                                dropdown.textAlignment = 5
                                dropdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f / ViewTextHelpers.getDisplayDensity() * factor)
                                dropdown.isAllCaps = false
                                dropdown.elevation = 0f
                                dropdown.stateListAnimator = null
                                dropdown.setPadding(padding, 0, padding, 0)
                                val dropdownShape = GradientDrawable()
                                dropdownShape.shape = 0
                                // Corner radius reuses the unrounded padding value, so both grow
                                // with the same factor.
                                dropdownShape.cornerRadius = paddingSize
                                dropdownShape.setColor(-1)
                                dropdownShape.setStroke(ViewTextHelpers.dpToPxInt(1), Color.parseColor("#AAAAAA"))
                                dropdown.background = dropdownShape
                                dropdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_join_dropdown, 0)
                                // The listener receives the option name, value list, button and
                                // selection action, enough to show choices and report back for
                                // this row.
                                dropdown.setOnClickListener(VariantDropdownListener(controllerContext, name, optionValues, dropdown, onSelected))
                                // Caching the button by index lets controller code reach each
                                // dropdown later without searching the view tree.
                                optionCache[index] = dropdown
                                val row = LinearLayout(context)
                                row.orientation = 1
                                row.setPadding(0, 0, 0, 0)
                                row.addView(variantTitle)
                                row.addView(dropdown)
                                container?.addView(row)
                                // Records the starting selection so optionFilters and optionCache
                                // hold the same set of indices once the loop ends.
                                optionFilters[index] = selectedIndex
                                index = nextIndex
                            }
                        }
                    }

                    // Runs after rows, cache and filters are all populated for this display.
                    controller.refresh()
                    // Fresh mutable holders are shared with the touch listener, so its state
                    // carries over between touch events on this sheet.
                    val isDragging = kotlin.jvm.internal.Ref.FloatRef()
                    val dragState = kotlin.jvm.internal.Ref.BooleanRef()
                    val sheetView = controller.rootView
                    sheetView?.setOnTouchListener(DismissTouchListener(isDragging, dragState, controller))
                    val main = controller.product
                    // This local scale shadows the constructor's scale, so the sheet sizes
                    // everything from viewport width over 375, not from the value passed in.
                    val scale = (screenWidth / 375.0).toFloat()
                    val details = controller.shoppingData as ShoppingData

                    // Styled color
                    val primary = StyleUtils.parseColor(details.color)
                    val handle = sheetView?.findViewById<View>(R.id.handle)
                    val productTitle = sheetView?.findViewById<TextView>(R.id.productName)
                    val priceText = sheetView?.findViewById<TextView>(R.id.productPrice)

                    val addToCartButton = sheetView?.findViewById<ActionShoppingButton>(R.id.addToCartButton)

                    // Handle bar styling
                    if (handle != null) {
                        // At scale 2 the handle is 80 by 6 px with 12 px above and 24 px below.
                        val lp = LinearLayout.LayoutParams((40 * scale).toInt(), (3 * scale).toInt()).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                            setMargins(0, (6 * scale).toInt(), 0, (12 * scale).toInt())
                        }
                        handle.layoutParams = lp
                    }

                    // Title
                    productTitle?.text = main.title
                    if (productTitle != null) {
                        productTitle.setTextColor(primary)
                    }
                    if (productTitle != null) {
                        productTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f / ViewTextHelpers.getDisplayDensity() * scale)
                    }

                    // Price
                    priceText?.text = variantsList.firstOrNull()?.price?.formattedPrice ?: ""
                    if (priceText != null) {
                        priceText.setTextColor(primary)
                    }
                    if (priceText != null) {
                        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f / ViewTextHelpers.getDisplayDensity() * scale)
                    }

                    // Description
                    val desc = main.description
                    // The description block is styled and wired only when text exists; otherwise
                    // its layout keeps its inflated visibility.
                    if (!desc.isNullOrEmpty()) {
                        val layout = sheetView?.findViewById<ConstraintLayout>(R.id.descriptionLayout)

                        val title = sheetView?.findViewById<TextView>(R.id.descriptionTitle)
                        val drop = sheetView?.findViewById<ImageView>(R.id.descriptionDropDown)
                        val content = sheetView?.findViewById<TextView>(R.id.descriptionContent)
                        layout?.visibility = 0
                        if (title != null) {
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f / ViewTextHelpers.getDisplayDensity() * scale)
                        }
                        if (content != null) {
                            content.text = main.description
                        }
                        if (content != null) {
                            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f / ViewTextHelpers.getDisplayDensity() * scale)
                        }
                        if (layout != null) {
                            // One click listener on the whole layout receives the content view and
                            // dropdown icon along with the controller.
                            layout.setOnClickListener(ActionClickListener(content, controller, drop))
                        }
                        if (content != null) {
                            content.text = main.description
                        }
                    }

                    // Buttons
                    val shape = StyleUtils.shapeFromName(details.shape)
                    // The first shape type uses a fixed radius, the others their own
                    val radiusDp = when (shape.ordinal) {
                        0 -> 16f
                        1, 2 -> shape.radius / ViewTextHelpers.getDisplayDensity()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Same ordinal-to-radius rule as the popup, but multiplied by the width-based
                    // scale.
                    val radiusPx = radiusDp * scale
                    val buttonShape = GradientDrawable().apply {
                        cornerRadius = radiusPx
                        setColor(primary)
                    }

                    addToCartButton?.background = buttonShape
                    // The button passes itself to its click listener along with the controller.
                    addToCartButton?.setOnClickListener(ActionClickListener(5, controller, addToCartButton))
                    addToCartButton?.textView?.textSize = 16f / ViewTextHelpers.getDisplayDensity() * scale
                    addToCartButton?.configureLayout(scale)
                    if (addToCartButton != null) {
                        // At scale 2, m is 16 and the button gets 32 px left, top and right
                        // margins with 16 px below, at 76 px height.
                        addToCartButton.layoutParams = FrameLayout.LayoutParams(-1, (38 * scale).toInt()).apply {
                            val m = (8 * scale).toInt()
                            val doubleMargin = m * 2
                            setMargins(doubleMargin, doubleMargin, doubleMargin, m)
                        }
                    }
                    (controller.g as Dialog?)?.show()
                }
                // Runs whether or not the sheet was built, so the story is blocked and playback
                // paused even when the activity was gone.
                StoryPlayerView.applyStoryBlocked(feed, true)
                feed.pausePlayback(false, true)
            }
        }
    }
}
