/*
 * Shows food orders as an expandable list: each order is a group and its order items are its
 * children. setItems fills one mixed list with orders, plus a marker string at each end when
 * enabled. getGroupItemViewType uses that list to choose the view type, and each type has its own
 * view holder. Top and bottom rows and child buttons send their clicks to the optional listener
 * and callback. Each child row also draws a QR image from its item's barCode.
 */
package com.galvimex.dradato.ui.food.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemFoodOrderDateBinding
import com.galvimex.dradato.databinding.ItemFoodQrCodeBinding
import com.galvimex.dradato.models.food.FoodOrderItemResult
import com.galvimex.dradato.models.food.FoodOrderResult
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.QRCodeGenerator
import java.text.SimpleDateFormat

/**
 * enableTopAndBottomViews is read only in setItems; both listeners may be null, and then their
 * clicks do nothing.
 */
class FoodOrderResultsAdapter(private val enableTopAndBottomViews: Boolean = false,
                              val listenerFoodOrderResultsAdapter: FoodOrderResultsAdapterBasicListener? = null,
                              val openDetailsListener: ((FoodOrderItemResult) -> Unit)? = null,
                              ) :
        AbstractExpandableItemAdapter<RecyclerView.ViewHolder,
                RecyclerView.ViewHolder>() {

    /**
     * Holds marker Strings and FoodOrderResult entries side by side; getGroupItemViewType checks
     * the runtime type to tell them apart.
     */
    private val data = ArrayList<Any>()
    /**
     * Formats a date as full weekday, day number and full month name in AppUtils.locale.
     */
    private val orderDateFormat = SimpleDateFormat("EEEE dd MMMM", AppUtils.locale)

    companion object {
        private const val VIEW_TYPE_TOP = 1
        private const val VIEW_TYPE_BOTTOM = 2
        private const val VIEW_TYPE_QR_CODES = 0
    }

    init {
        // Stable ids come from getGroupId and getChildId.
        setHasStableIds(true)
    }

    /**
     * Rebuilds the list from scratch: with the flag set and 3 orders, data holds top at 0, orders
     * at 1 to 3 and bottom at 4; with the flag set and no orders, it holds top at 0 and bottom at
     * 1.
     */
    fun setItems(items: List<FoodOrderResult>) {
        data.clear()
        if (enableTopAndBottomViews) {
            data.add("top view")
        }
        data.addAll(items)
        if (enableTopAndBottomViews){
            data.add("bottom view")
        }
        // The whole list changes, so the adapter sends a full refresh rather than per-item
        // notices.
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int {
        return data.size
    }

    override fun getChildCount(groupPosition: Int): Int {
        return when (getGroupItemViewType(groupPosition)) {
            // getOrNull and the nullable cast mean a missing group or a null orderItems gives 0
            // children.
            VIEW_TYPE_QR_CODES -> (data.getOrNull(groupPosition) as FoodOrderResult?)?.orderItems?.size
                    ?: 0
            VIEW_TYPE_TOP, VIEW_TYPE_BOTTOM -> 0
            else -> throw java.lang.IllegalArgumentException("please check your items")
        }
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Ids follow position, so the group at position 2 has id 2.
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Group 2, child 3 gives 2 * 1000 + 3 + 1 = 2004; the +1 gives child 0 of group 0 id 1
        // rather than 0.
        return ((groupPosition * 1000) + childPosition + 1).toLong()
    }

    override fun getGroupItemViewType(groupPosition: Int): Int {
        return when {
            // Any String counts as a marker: at position 0 it is the top row, at any other
            // position the bottom row.
            data[groupPosition] is String -> {
                if (groupPosition == 0)  VIEW_TYPE_TOP else VIEW_TYPE_BOTTOM
            }
            else -> VIEW_TYPE_QR_CODES
        }

    }

    override fun onBindGroupViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, viewType: Int) {
        // Chooses what to bind by the holder's class, so each holder must match the view type made
        // in onCreateGroupViewHolder.
        when (holder) {
            is FoodOrderParentViewHolder -> {
                (data[groupPosition] as FoodOrderResult?)?.let {
                    holder.bindItem(it)
                }
            }
            is TopViewHolder -> {
                holder.bind()
            }
            is BottomViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        // Only order groups have children; other view types bind nothing.
        when (viewType) {
            VIEW_TYPE_QR_CODES -> {
                if (holder is FoodOrderItemViewHolder) {
                    (data.getOrNull(groupPosition) as FoodOrderResult?)?.orderItems?.getOrNull(childPosition)?.let {
                        holder.bindItem(it)
                    }
                }
            }
        }

    }

    override fun onCheckCanExpandOrCollapseGroup(holder: RecyclerView.ViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        // Only groups with at least one child can toggle, so top, bottom and empty orders stay
        // fixed.
        return getChildCount(groupPosition) > 0
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Top and bottom rows use plain inflated layouts; every other type gets a data-bound order
        // date header.
        return when (viewType) {
            VIEW_TYPE_TOP -> {
                TopViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_food_order_top_veiw, parent, false))
            }
            VIEW_TYPE_BOTTOM -> {
                BottomViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_food_order_bottom_veiw, parent, false))
            }
            else -> {
                val binding = DataBindingUtil.inflate<ItemFoodOrderDateBinding>(LayoutInflater.from(parent.context),
                        R.layout.item_food_order_date, parent, false)

                FoodOrderParentViewHolder(binding)
            }
        }
    }

    /**
     * All children share one layout whatever the viewType.
     */
    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): FoodOrderItemViewHolder {

        val binding = DataBindingUtil.inflate<ItemFoodQrCodeBinding>(LayoutInflater.from(parent.context),
                R.layout.item_food_qr_code, parent, false)

        return FoodOrderItemViewHolder(binding)
    }

    /**
     * Extends AbstractExpandableItemViewHolder to get expandStateFlags, which drive the header's
     * expanded look.
     */
    inner class FoodOrderParentViewHolder(val binding: ItemFoodOrderDateBinding) : AbstractExpandableItemViewHolder(binding.root) {

        fun bindItem(item: FoodOrderResult) {
            // 4 is the "expanded" bit of the expand state flags
            binding.isExpanded = expandStateFlags and 4 != 0

            val formattedDate = orderDateFormat.format(item.date)

            binding.foodOrderResultDate.text = DateUtils.upperCaseFirst(formattedDate)

            binding.order = item

            // Applies the bound values now, so the row shows the new order before it is measured.
            binding.executePendingBindings()
        }

    }

    inner class TopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val scanView = view.findViewById<View>(R.id.qrCodeGoToScanPointsButton)
        private val anotherMenuView = view.findViewById<View>(R.id.qrCodeOrderAnotherMenu)

        /**
         * Listeners are set again on each bind; with a null adapter listener, the buttons do
         * nothing.
         */
        fun bind() {
            scanView.setOnClickListener {
                listenerFoodOrderResultsAdapter?.onClickScan()
            }
            anotherMenuView.setOnClickListener {
                listenerFoodOrderResultsAdapter?.onClickAnotherMenu()
            }
        }
    }

    inner class BottomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val historyView = view.findViewById<View>(R.id.qrCodeOrdersHistoryButton)
        private val peekTimeView = view.findViewById<View>(R.id.qrCodePeekTimeButton)

        fun bind() {
            historyView.setOnClickListener {
                listenerFoodOrderResultsAdapter?.onClickHistory()
            }
            peekTimeView.setOnClickListener {
                listenerFoodOrderResultsAdapter?.onClickPeekTime()
            }
        }
    }

    /**
     * Child row for one order item: it binds the item, wires the details and continue buttons and
     * draws its QR code.
     */
    inner class FoodOrderItemViewHolder(val binding: ItemFoodQrCodeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: FoodOrderItemResult) {
            binding.order = item

            binding.executePendingBindings()

            binding.foodOrderDetailsButton.setOnClickListener {
                openDetailsListener?.invoke(item)
            }
            binding.foodOrderCompleteButton.setOnClickListener {
                listenerFoodOrderResultsAdapter?.onClicContinuationOrder(item)
            }
            val context = binding.root.context

            // On success the drawable goes into the image view; on failure the stack trace is
            // printed and the image is not changed.
            QRCodeGenerator.generateQRCode(context,
                    item.barCode, {
                binding.foodOrderQrCodeImageView.setImageDrawable(it)
            }, { it.printStackTrace() })

        }

    }

    /**
     * Callbacks the host implements for the top row, the bottom row and each item's continue
     * button.
     */
    interface FoodOrderResultsAdapterBasicListener {
        fun onClickScan()
        fun onClickAnotherMenu()
        fun onClickHistory()
        fun onClickPeekTime()
        fun onClicContinuationOrder(item: FoodOrderItemResult)
    }
}
