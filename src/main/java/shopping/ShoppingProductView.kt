/*
 * Builds a product card entirely in code: an image on the start side beside a vertical column
 * holding the title, price, description and action button, all inside a rounded CardView. bindData
 * copies one product's fields into the view's data object and reports it through onProductLoaded.
 * It then applies the shape, colors, stock state and show flags to decide which texts and which
 * button appear, and what a button click reports. On attach, a main-thread handler posts one
 * visibility check that fires onProductView once the card is at least half on screen.
 */
package shopping

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telverio.androidsdk.internal.data.model.ShoppingData
import com.telverio.androidsdk.internal.ui.feed.interaction.shopping.component.ActionShoppingButton
import com.galvimex.androlandgarros.R

import app.ui.text.ViewTextHelpers.Companion.getDisplayDensity
import app.stories.ui.StyleUtils

// 商品展示卡片
class ShoppingProductView(context: Context, initialScale: Float) : ShoppingViewBase(context, initialScale) {
    
    private val productImage = ImageView(context)
    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private val priceView = TextView(context)
    private val actionButton = ActionShoppingButton(context)
    private val cardView = CardView(context, null)
    private val textContainer = LinearLayout(context)

    init {
        cardView.id = View.generateViewId()
        cardView.radius = 12f
        StyleUtils.applyCardStyle(cardView)
        cardView.setCardBackgroundColor(Color.WHITE)
        this.id = View.generateViewId()
        
        // 设置布局参数
        val margin = (8 * scale).toInt().coerceAtLeast(1)
        val pay = (10 * scale).toInt().coerceAtLeast(1)
        val cm = (10 * scale).toInt().coerceAtLeast(1)
        val cv = (10 * scale).toInt().coerceAtLeast(1)
        val tm = (8 * scale).toInt().coerceAtLeast(1)
        // Unlike the other spacings, bm has no 1 px floor, so a scale below 0.5 gives zero gaps
        // between the texts.
        val bm = (2 * scale).toInt()
        // With clipping off, children may draw into the end and bottom padding set next.
        clipToPadding = false
        clipChildren = false
        setPadding(0, 0, margin, margin)
        cardView.setPadding(pay, cm, pay, cm)
        
        // 创建根布局
        val root = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // 设置商品图片
        val imageSize = (64 * scale).toInt().coerceAtLeast(1)
        productImage.apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(imageSize, imageSize)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
        
        // 设置文本容器
        textContainer.apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            // A width of 0 in ConstraintLayout means match constraints, so the column fills the
            // space between the image and the parent's end.
            layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        
        // 设置标题
        titleView.apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Dividing by display density and then scaling sets the size in sp. With density 3 and
            // scale 2, the title is about 10.7 sp.
            textSize = 16f / getDisplayDensity() * scale
            setTextColor(Color.BLACK)
            // Two lines is the starting value, and bindData drops it to 1 whenever a price,
            // description or button is shown.
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setTypeface(typeface, Typeface.BOLD)
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            gravity = Gravity.START
        }

        // 设置价格
        priceView.apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = bm }
            textSize = 13f / getDisplayDensity() * scale
            setTextColor(Color.DKGRAY)
            setTypeface(typeface, Typeface.BOLD)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        
        descriptionView.apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = bm }
            textSize = 12f / getDisplayDensity() * scale
            setTextColor(Color.GRAY)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        
        // 设置操作按钮
        val buttonHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        actionButton.apply {
            id = View.generateViewId()
            textView.textSize = 12f / getDisplayDensity() * scale
            setPadding(0, 0, 0, 0)
            configureLayout(scale)
            setIconVisible(false)
        }
        
        // 组装布局
        textContainer.addView(titleView)
        textContainer.addView(priceView)
        textContainer.addView(descriptionView)
        
        val buttonLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            buttonHeight
        ).apply { topMargin = tm }
        // The button sits inside the text column, below the description, separated by the tm gap.
        textContainer.addView(actionButton, buttonLayoutParams)

        root.addView(productImage)
        root.addView(textContainer)
        
        // 设置约束
        val constraintSet = ConstraintSet()
        // clone reads the children's ids and params, so it must run after the ids are set and the
        // views are added to root.
        constraintSet.clone(root)
        
        constraintSet.connect(productImage.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(productImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        // Pinning the image to both top and bottom centers it vertically in the card.
        constraintSet.connect(productImage.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        
        // The cv margin is the gap between the image and the text column.
        constraintSet.connect(textContainer.id, ConstraintSet.START, productImage.id, ConstraintSet.END, cv)
        constraintSet.connect(textContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(textContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(textContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        
        constraintSet.applyTo(root)

        cardView.removeAllViews()
        cardView.addView(root)
        
        removeAllViews()
        addView(cardView)
    }

    private var mainHandler: Handler? = null
    private var viewReported = false

    override fun bindData(data: ShoppingData, index: Int) {
        // A null list or a null product returns early and leaves the previous content in place,
        // while an index past the end of the list throws.
        val p = data.products?.get(index) ?: return
        // The view's own data object is filled in place before onProductLoaded sees it.
        this.data.apply {
            id = p.id
            price = p.price?.value?.toDoubleOrNull()
            originalPrice = p.price?.value?.toDoubleOrNull()
            variantPrice=p.variants?.firstOrNull()?.price?.value?.toDoubleOrNull()
            currency = p.price?.currency
            href=p.href
            title=p.title
        }
        onProductLoaded?.invoke(this.data)
        val s = StyleUtils.shapeFromName(data.shape)
        val r = s.radius
        // Shape ordinal 0 gets fixed radii of 16 * scale for the button (pr) and 8 * scale for the
        // card (cr). Ordinals 1 and 2 use the shape's radius converted the same way for both, so
        // with r = 24, density 3 and scale 2 both become 16. Every other ordinal gives square
        // corners.
        val (pr, cr) = when (s.ordinal) {
            0 -> (16 * scale) to (8 * scale)
            1, 2 -> (r / getDisplayDensity() * scale) to (r / getDisplayDensity() * scale)
            else -> 0f to 0f
        }
        cardView.radius = cr
        val img = p.mainImage?.url ?: p.widgetImages?.firstOrNull()?.url
        val b = Glide.with(context).load(img)
        // 应用圆角变换
        val ghost = if (r > 0f) b.apply(RequestOptions().transform(RoundedCorners(cr.toInt()))) else b.apply(RequestOptions())
        ghost.into(productImage)
        val c = StyleUtils.parseColor(data.color)
        val t = p.title
        // Only the exact string "in stock" counts as available, so null or any other value is
        // treated as out of stock.
        val isInStock = p.availability == "in stock"
        
        titleView.text = t
        titleView.setTextColor(c)
        // Blank formatted prices count as missing. With showSalePrice true, the first variant's
        // price is preferred and the main price is the fallback; otherwise the main price shows
        // only when showPrice is true.
        var priceText: String? = p.price?.formattedPrice?.takeIf { !it.isBlank() }
        val salePriceText = p.variants?.firstOrNull()?.price?.formattedPrice?.takeIf { !it.isBlank() }
        if (data.showSalePrice == true) {
            priceText = salePriceText ?: priceText
        } else if (data.showPrice != true) {
            priceText = null
        }
        // The description is shown only when showDescription is true and the trimmed text is
        // non-empty.
        val descriptionText: String? = p.description
            ?.let { it.trim() }
            ?.takeIf { data.showDescription == true && it.isNotEmpty() }
        // In stock, the label is the CTA label, or null when it is blank. Out of stock, it is
        // always the out-of-stock string, so the button shows even without a CTA.
        val actionText = if (isInStock) data.cta?.label?.takeIf { !it.isBlank() } else context.getString(R.string.str_join_out_of_stock)
        priceView.text = priceText; priceView.visibility = if (priceText.isNullOrBlank()) View.GONE else View.VISIBLE
        descriptionView.text = descriptionText; descriptionView.visibility = if (descriptionText.isNullOrBlank()) View.GONE else View.VISIBLE
        // The title gets one line if anything else is visible, and two lines otherwise.
        titleView.maxLines = if (priceView.visibility == View.VISIBLE || descriptionView.visibility == View.VISIBLE || !actionText.isNullOrBlank()) 1 else 2
        actionButton.apply {
            textView.text = actionText; textView.setTextColor(StyleUtils.parseColor(data.textColor)); setIconColor(StyleUtils.parseColor(data.textColor))
            background = GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadius(pr)
                // The button uses the theme color c while in stock and dark gray otherwise,
                // matching isEnabled below.
                setColor(if (isInStock) c else context.getColor(android.R.color.darker_gray))
            }
            elevation = 0f; stateListAnimator = null
            isEnabled = isInStock
            visibility = if (actionText.isNullOrBlank()) View.GONE else View.VISIBLE
            // Cards are recycled, so the loading state, icon and listener are reset on each bind
            // before being set again.
            setLoadingState(false); setIconVisible(false); setOnClickListener(null)
            // Add-to-cart clicks send a newly built ProductInfo, while other in-stock clicks send
            // the view's own data object. Out-of-stock buttons get no listener.
            if (visibility == View.VISIBLE && data.cta?.type == "add-to-cart" && isInStock) {
                setOnClickListener {
                    onProductEngage?.invoke(ProductInfo(
                        href = p.href,
                        id = p.id,
                        title = p.title,
                        currency = p.price?.currency,
                        price = p.price?.value?.toDoubleOrNull(),
                        originalPrice = p.price?.value?.toDoubleOrNull(),
                        variantPrice=p.variants?.firstOrNull()?.price?.value?.toDoubleOrNull()
                    ))
                }
            } else if (visibility == View.VISIBLE && isInStock) {
                setOnClickListener { onProductDetailView?.invoke(this@ShoppingProductView.data) }
            }
            // Out-of-stock items show the "error" icon instead of the configured start icon.
            if (visibility == View.VISIBLE && data.showIcon == true) setIcon(if (isInStock) data.startIcon else "error") else setIconVisible(false)
        }
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mainHandler = Handler(Looper.getMainLooper())
        // The visibility check is posted rather than run directly, so it runs after the current
        // main-thread work. This view posts it only once per attach.
        mainHandler?.post { checkVisibility(this) }
    }
    
    override fun onDetachedFromWindow() {
        // Removing pending messages stops a queued check from running on a detached view.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        super.onDetachedFromWindow()
    }
    
    /**
     * A 400×300 view with a 400×150 area on screen gives 0.5. A view that is off screen, or has
     * zero size, gives 0.
     */
    private fun getVisiblePercent(): Float {
        val r = Rect()
        if (!getGlobalVisibleRect(r)) return 0f
        val v = r.width() * r.height()
        val t = width * height
        return if (t == 0) 0f else v.toFloat() / t
    }
    
    companion object {
        fun checkVisibility(view: ShoppingProductView) {
            // Crossing 0.5 upward reports once and sets viewReported. Falling below 0.5 clears the
            // flag, so a later check at or above half reports again.
            val p = view.getVisiblePercent()
            if (p >= 0.5f && !view.viewReported) {
                view.viewReported = true
                view.onProductView?.invoke(view.data)
            } else if (p < 0.5f) {
                view.viewReported = false
            }
        }
    }
}
