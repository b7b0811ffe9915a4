/*
 * Adapts one TicketDetailsUi into a RecyclerView row for the ticket details layout.
 * createViewHolder inflates the layout and looks up every required child view in a fixed order. It
 * wraps them in a TicketDetailsBinding, or throws if one of them is missing. bindViewHolder then
 * copies the item's texts, colors, visibility flags and click listeners onto that binding, and
 * starts an asynchronous QR code image load whose callbacks write back into the same binding. The
 * item is the only state: it is fixed at construction, and each bind reads it again from scratch.
 */
package ticket.details

import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.dradato.listeners.ClickDispatchListener
import app.ui.binding.LabelValueBinding
import app.ui.binding.TicketDetailsBinding
import app.ui.text.ViewTextHelpers
import app.ui.color.ViewColorHelpers
import app.ui.views.ViewOutlineUtils
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.sessions.InfoUi
import app.sessions.TicketDetailsUi
import app.images.ImageLoader
import androidx.viewbinding.ViewBinding
import shopping.ActionClickListener
import com.bumptech.glide.CommonHelpers
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.views.SeatingContainerView
import com.galvimex.dradato.ui.views.tickets.AnimatedStrokeFrameLayout

/**
 * Holds one immutable ticket model; getItemData, getLabel and bindViewHolder all read this same
 * instance.
 */
class TicketDetailsItem(val item: TicketDetailsUi) : AdapterItem() {

    /**
     * Read once at construction and returned as the label, so it keeps the id the item had when
     * the row was created.
     */
    val ticketId: String = item.id

    /** The ticket of this page. */
    val ticket: TicketDetailsUi get() = item

    /**
     * The binding returned here is what bindViewHolder later casts to TicketDetailsBinding, so the
     * two methods depend on this layout and this binding type matching.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val itemView = inflater.inflate(R.layout.ticket_details_item, parent, false)

        // id of the required view that is looked up last, reported when it is missing
        var missingId = R.id.accessAndCourtBlock
        // Every failed lookup leaves only this inline run block and falls through to the throw
        // below. The function returns normally only through the return of the binding at the end
        // of the block, so a row is never built with a partial set of views.
        run {
            val accessAndCourtBlock = ViewTextHelpers.findChildViewById(R.id.accessAndCourtBlock, itemView) as FrameLayout? ?: return@run
            missingId = R.id.accessTime
            val accessTime = ViewTextHelpers.findChildViewById(R.id.accessTime, itemView) as TextView? ?: return@run
            missingId = R.id.accessValue
            val accessValue = ViewTextHelpers.findChildViewById(R.id.accessValue, itemView) as TextView? ?: return@run
            missingId = R.id.animatedStrokeContainer
            val animatedStrokeContainer = ViewTextHelpers.findChildViewById(R.id.animatedStrokeContainer, itemView) as AnimatedStrokeFrameLayout? ?: return@run
            missingId = R.id.assign
            val assign = ViewTextHelpers.findChildViewById(R.id.assign, itemView) as TextView? ?: return@run
            missingId = R.id.assignTransmitBarrier
            // The barriers, like the Space checked further down, are only checked for presence and
            // are not passed to the binding; a layout without them still fails here.
            if (ViewTextHelpers.findChildViewById(R.id.assignTransmitBarrier, itemView) as Barrier? == null) return@run
            missingId = R.id.barcodeIdBlock
            val barcodeIdBlockView: View = ViewTextHelpers.findChildViewById(R.id.barcodeIdBlock, itemView) ?: return@run
            // The included label and value layouts are wrapped in their own LabelValueBinding, so
            // each block is bound later through a nested binding rather than a bare view.
            val barcodeIdBlock = LabelValueBinding.bind(barcodeIdBlockView)
            missingId = R.id.birthday
            val birthday = ViewTextHelpers.findChildViewById(R.id.birthday, itemView) as TextView? ?: return@run
            missingId = R.id.buyerIdentityBlock
            val buyerIdentityBlockView: View = ViewTextHelpers.findChildViewById(R.id.buyerIdentityBlock, itemView) ?: return@run
            val buyerIdentityBlock = LabelValueBinding.bind(buyerIdentityBlockView)
            missingId = R.id.courtName
            val courtName = ViewTextHelpers.findChildViewById(R.id.courtName, itemView) as TextView? ?: return@run
            missingId = R.id.gatesInfoContainer
            val gatesInfoContainerView: View = ViewTextHelpers.findChildViewById(R.id.gatesInfoContainer, itemView) ?: return@run
            val gatesInfoContainer = LabelValueBinding.bind(gatesInfoContainerView)
            missingId = R.id.gatesTimeContainer
            val gatesTimeContainerView: View = ViewTextHelpers.findChildViewById(R.id.gatesTimeContainer, itemView) ?: return@run
            val gatesTimeContainer = LabelValueBinding.bind(gatesTimeContainerView)
            missingId = R.id.identity
            val identity = ViewTextHelpers.findChildViewById(R.id.identity, itemView) as TextView? ?: return@run
            missingId = R.id.notAssignedBody
            val notAssignedBody = ViewTextHelpers.findChildViewById(R.id.notAssignedBody, itemView) as TextView? ?: return@run
            missingId = R.id.notAssignedTitle
            val notAssignedTitle = ViewTextHelpers.findChildViewById(R.id.notAssignedTitle, itemView) as TextView? ?: return@run
            missingId = R.id.orderBlock
            val orderBlockView: View = ViewTextHelpers.findChildViewById(R.id.orderBlock, itemView) ?: return@run
            val orderBlock = LabelValueBinding.bind(orderBlockView)
            missingId = R.id.partner1
            val partner1 = ViewTextHelpers.findChildViewById(R.id.partner1, itemView) as ImageView? ?: return@run
            missingId = R.id.partner2
            val partner2 = ViewTextHelpers.findChildViewById(R.id.partner2, itemView) as ImageView? ?: return@run
            missingId = R.id.qrCode
            val qrCode = ViewTextHelpers.findChildViewById(R.id.qrCode, itemView) as ImageView? ?: return@run
            missingId = R.id.qrCodeBackground
            val qrCodeBackground: View = ViewTextHelpers.findChildViewById(R.id.qrCodeBackground, itemView) ?: return@run
            missingId = R.id.qrCodeBarrier
            if (ViewTextHelpers.findChildViewById(R.id.qrCodeBarrier, itemView) as Barrier? == null) return@run
            missingId = R.id.qrCodeRoot
            val qrCodeRoot = ViewTextHelpers.findChildViewById(R.id.qrCodeRoot, itemView) as CardView? ?: return@run
            missingId = R.id.qrCodeSpace
            if (ViewTextHelpers.findChildViewById(R.id.qrCodeSpace, itemView) as Space? == null) return@run
            missingId = R.id.rootLayout
            val rootLayout = ViewTextHelpers.findChildViewById(R.id.rootLayout, itemView) as ConstraintLayout? ?: return@run
            missingId = R.id.seatingContainerView
            val seatingContainerView = ViewTextHelpers.findChildViewById(R.id.seatingContainerView, itemView) as SeatingContainerView? ?: return@run
            missingId = R.id.tag
            val tag = ViewTextHelpers.findChildViewById(R.id.tag, itemView) as TextView? ?: return@run
            missingId = R.id.tagBackground
            val tagBackground: View = ViewTextHelpers.findChildViewById(R.id.tagBackground, itemView) ?: return@run
            missingId = R.id.tagCenter
            val tagCenter: View = ViewTextHelpers.findChildViewById(R.id.tagCenter, itemView) ?: return@run
            missingId = R.id.ticketAmountBlock
            val ticketAmountBlockView: View = ViewTextHelpers.findChildViewById(R.id.ticketAmountBlock, itemView) ?: return@run
            val ticketAmountBlock = LabelValueBinding.bind(ticketAmountBlockView)
            missingId = R.id.ticketIdBlock
            val ticketIdBlockView: View = ViewTextHelpers.findChildViewById(R.id.ticketIdBlock, itemView) ?: return@run
            val ticketIdBlock = LabelValueBinding.bind(ticketIdBlockView)
            missingId = R.id.transitionInProgress
            val transitionInProgress = ViewTextHelpers.findChildViewById(R.id.transitionInProgress, itemView) as TextView? ?: return@run
            missingId = R.id.transmit
            val transmit = ViewTextHelpers.findChildViewById(R.id.transmit, itemView) as TextView? ?: return@run
            missingId = R.id.upgradeInfo
            val upgradeInfo = ViewTextHelpers.findChildViewById(R.id.upgradeInfo, itemView) as ImageButton? ?: return@run

            // The layout's root view must be a NestedScrollView; any other root type makes this
            // cast throw a ClassCastException, even though every child lookup succeeded.
            val root = itemView as NestedScrollView
            // Argument order must match the TicketDetailsBinding constructor exactly, because many
            // of these parameters share the same view type and a swap would not fail to compile.
            val binding = TicketDetailsBinding(root,
                    accessAndCourtBlock, accessTime, accessValue, animatedStrokeContainer, assign,
                    barcodeIdBlock, birthday, buyerIdentityBlock, courtName, gatesInfoContainer, gatesTimeContainer,
                    identity, notAssignedBody, notAssignedTitle, orderBlock, partner1,
                    partner2, qrCode, qrCodeBackground, qrCodeRoot, rootLayout,
                    seatingContainerView, tag, tagBackground, tagCenter, ticketAmountBlock,
                    ticketIdBlock, transitionInProgress, transmit, upgradeInfo)
            val context = itemView.context

            // The same outline call is applied to both the scroll root and the inner
            // ConstraintLayout, with the same 5f input.
            ViewOutlineUtils.clipToRoundedOutline(UiHelpers.d(context, 5f), root)
            ViewOutlineUtils.clipToRoundedOutline(UiHelpers.d(context, 5f), rootLayout)
            // Without a LinkMovementMethod, links inside the transition text would show but would
            // not react to taps.
            transitionInProgress.movementMethod = LinkMovementMethod.getInstance()

            return binding
        }
        // Turns the numeric id of the view that failed into its resource name, so the error names
        // the missing view rather than a raw integer.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemData(): Any = item

    /**
     * Uses the layout resource id as the view type, so every item built on this layout shares one
     * recycled holder pool.
     */
    override fun getViewType(): Int = R.layout.ticket_details_item

    override fun getLabel(): String = ticketId

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Throws a ClassCastException if the holder was created by an item whose binding is of
        // another type.
        val binding = (viewHolder as BindingViewHolder).binding as TicketDetailsBinding

        //reuse definition
        val qrCodeView = binding.qrCode
        val birthdayView = binding.birthday
        val ownerView = binding.identity
        val upgradeInfoView = binding.upgradeInfo
        val transmitView = binding.transmit
        val assignView = binding.assign
        val rootView = binding.rootView

        //clear the previously bound qr code image
        qrCodeView.setImageDrawable(null)

        // capture data
        val item = item
        val qrCodeUrl = item.qrCodeUrl
        val transmitInfoUi: InfoUi? = item.transmit
        val assignInfoUi: InfoUi? = item.assign
        val buyerIdentityColor = item.buyerIdentityColor

        // the qr code card is only shown when there is a qr code url
        binding.qrCodeRoot.setVisibility(
                if (qrCodeUrl == null) {
                    // INVISIBLE, unlike GONE, keeps the card's space in the layout, so rows with
                    // and without a QR code keep the same geometry.
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                })

        if (qrCodeUrl != null) {
            // The mode 0 callback casts the loaded data to a BitmapDrawable and shows it, while
            // the mode 1 callback sets the image to null. Both callbacks hold the binding, so a
            // load that finishes after the holder has been rebound writes into whatever ticket
            // that holder then shows.
            ImageLoader.loadDrawable(
                    viewHolder.itemView.context,
                    qrCodeUrl,
                    TicketImageCallback(binding, mode = 0),
                    TicketImageCallback(binding, mode = 1))
        }

        // Despite its name, this call sets stroke and fill colors and changes no visibility.
        setTagVisibility(rootView, binding, item)
        ViewTextHelpers.bindText(binding.notAssignedTitle, item.notAssignedTitle)
        ViewTextHelpers.bindText(binding.notAssignedBody, item.notAssignedBody)
        ViewTextHelpers.bindText(binding.tag, item.tag)

        // GONE removes the upgrade button from the layout entirely, so the views next to it can
        // take its space.
        upgradeInfoView.setVisibility(
                if (item.upgradeInfo.visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                })

        // The listener is set on every bind, even while the button is GONE, so it is already in
        // place when a later item makes the button visible.
        upgradeInfoView.setOnClickListener(ClickDispatchListener(this, 4))

        ViewTextHelpers.bindText(ownerView, item.identity)
        ViewColorHelpers.applyTextColor(ownerView, buyerIdentityColor)
        ViewTextHelpers.bindText(birthdayView, item.birthday)
        ViewColorHelpers.applyTextColor(birthdayView, buyerIdentityColor)
        ViewTextHelpers.bindText(binding.transitionInProgress, item.transitionInProgress)
        // A null assign entry passes null text, and the next line then disables the view, because
        // enabling needs both a non-null entry and isEnabled set to true.
        ViewTextHelpers.bindClickableText(assignView, assignInfoUi?.text)
        assignView.setEnabled(assignInfoUi != null && assignInfoUi.isEnabled)
        ViewTextHelpers.bindClickableText(transmitView, transmitInfoUi?.text)
        transmitView.setEnabled(transmitInfoUi != null && transmitInfoUi.isEnabled)
        // The two margins below read the assign and transmit visibility as left by the bind calls
        // above, so those calls must run first. For example, if smallMargin is 10 and both buttons
        // are visible, each button gets 10 on its inner side. If transmit is not visible, assign's
        // marginEnd becomes 20.
        val smallMargin = UiHelpers.d(rootView.context, 5f).toInt()
        val assignMarginEnd = if (transmitView.visibility == View.VISIBLE) smallMargin else smallMargin * 2
        val assignParams = assignView.layoutParams as ViewGroup.MarginLayoutParams
        assignParams.marginEnd = assignMarginEnd
        // The params object is assigned back to the view so the changed margin is applied to it.
        assignView.layoutParams = assignParams
        // Mirrors the assign rule: transmit's marginStart doubles when assign is not visible, so a
        // single remaining button gets the larger inner gap.
        val transmitMarginStart = if (assignView.visibility == View.VISIBLE) smallMargin else smallMargin * 2
        val transmitParams = transmitView.layoutParams as ViewGroup.MarginLayoutParams
        transmitParams.marginStart = transmitMarginStart
        transmitView.layoutParams = transmitParams

        CommonHelpers.z(binding.gatesInfoContainer, item.gatesInfo)
        CommonHelpers.z(binding.gatesTimeContainer, item.gatesTimeInfo)

        // Passed as given on every bind, so a recycled row does not keep the previous ticket's
        // stroke setting.
        binding.animatedStrokeContainer.showAnimatedStroke = item.showAnimatedStroke

        ViewTextHelpers.bindText(binding.courtName, item.courtName)
        ViewTextHelpers.bindText(binding.accessTime, item.accessTime)
        ViewTextHelpers.bindText(binding.accessValue, item.accessValue)

        // The whole seating model goes to the custom view, which renders it itself.
        binding.seatingContainerView.info = item.seatingInfo

        // Each partner logo gets its own listener built from that partner's entry, so taps on a
        // recycled row act on the current ticket's partner.
        binding.partner1.setOnClickListener(ActionClickListener(item.partner1, 2))
        android.support.v4.media.session.BottomMenuIds.y(binding.partner1, item.partner1.image)

        binding.partner2.setOnClickListener(ActionClickListener(item.partner2, 2))
        android.support.v4.media.session.BottomMenuIds.y(binding.partner2, item.partner2.image)

        // These five blocks are bound through their nested LabelValueBinding objects, each paired
        // with the matching info field of the item.
        CommonHelpers.z(binding.orderBlock, item.orderInfo)
        CommonHelpers.z(binding.ticketIdBlock, item.ticketIdInfo)
        CommonHelpers.z(binding.barcodeIdBlock, item.barcodeIdInfo)
        CommonHelpers.z(binding.ticketAmountBlock, item.ticketAmountInfo)
        CommonHelpers.z(binding.buyerIdentityBlock, item.buyerIdentityInfo)
    }

    /**
     * Reads its colors from the item and applies them to the background of qrCodeBackground, not
     * of the tag views.
     */
    private fun setTagVisibility(rootView: View, binding: TicketDetailsBinding, item: TicketDetailsUi) {
        val tagBackgroundView = binding.qrCodeBackground
        // The view's background must be a GradientDrawable, or this cast throws a
        // ClassCastException.
        val tagBackground = tagBackgroundView.background as GradientDrawable
        val dp1 = UiHelpers.d(rootView.context, 1f).toInt()
        // The stroke width is the integer part of UiHelpers.d for 1f, and both colors are resolved
        // against the root view's context.
        tagBackground.setStroke(dp1, ViewColorHelpers.resolveColor(item.strokeColor, rootView.context))
        tagBackground.setColor(ViewColorHelpers.resolveColor(item.backgroundColor, rootView.context))
    }

}
