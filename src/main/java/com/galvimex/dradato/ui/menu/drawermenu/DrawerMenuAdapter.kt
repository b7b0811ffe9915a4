/*
 * Feeds a two-level expandable drawer menu from a flat list of BaseDrawerMenuItem groups, where
 * only DrawerMenuItem groups carry children. getGroupItemViewType picks one of three row kinds per
 * group, and the create, bind and child-count methods all branch on that kind. Callers replace the
 * list with setItems, then call setSelectedItem to flag the matching menuId, and each of these
 * rebinds every row. Taps reach onDrawerMenuItemClickListener only from childless entries and
 * legal-terms rows, while parents with children expand instead.
 */
package com.galvimex.dradato.ui.menu.drawermenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemDrawerMenuBinding
import com.galvimex.dradato.databinding.ItemDrawerMenuLegalTermsBinding

class DrawerMenuAdapter :
    AbstractExpandableItemAdapter<AbstractExpandableItemViewHolder, DrawerMenuAdapter.DrawerMenuParentViewHolder>() {

    /**
     * The adapter's own list: setItems copies the caller's items into it rather than keeping the
     * caller's list.
     */
    private val data: MutableList<BaseDrawerMenuItem> = mutableListOf()

    init {
        // Stable ids come from getGroupId and getChildId, which derive them from positions.
        setHasStableIds(true)
    }

    var onDrawerMenuItemClickListener: OnDrawerMenuClickListener? = null

    fun setItems(items: List<BaseDrawerMenuItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Unknown item classes fall back to TYPE_PARENT, the same row kind as DrawerMenuItem.
     */
    override fun getGroupItemViewType(groupPosition: Int): Int = with(data[groupPosition]) {
        when (this) {
            is DrawerMenuDivider -> TYPE_DIVIDER
            is DrawerMenuItem -> TYPE_PARENT
            is DrawerMenuItemLegalTerms -> TYPE_LEGAL_TERMS
            else -> TYPE_PARENT
        }
    }

    override fun onCreateGroupViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractExpandableItemViewHolder = when (viewType) {
        TYPE_DIVIDER -> {
            DrawerDividerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_drawer_menu_divider, parent, false)
            )
        }
        TYPE_LEGAL_TERMS -> {
            DrawerMenuLegalTermViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_drawer_menu_legal_terms,
                    parent,
                    false
                )
            )
        }
        else -> {
            DrawerMenuParentViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_drawer_menu,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Expanding or collapsing is allowed only for groups with at least one child, so divider and
     * legal-terms rows never toggle.
     */
    override fun onCheckCanExpandOrCollapseGroup(
        holder: AbstractExpandableItemViewHolder,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean {
        return getChildCount(groupPosition) > 0
    }

    override fun getGroupCount(): Int = data.size

    override fun getChildCount(groupPosition: Int): Int {
        // Dividers and legal terms report zero children, and only parent rows read a children
        // list.
        return if (getGroupItemViewType(groupPosition) == TYPE_PARENT) {
            (data[groupPosition] as DrawerMenuItem).children.size
        } else 0
    }

    override fun onBindGroupViewHolder(
        holder: AbstractExpandableItemViewHolder,
        groupPosition: Int,
        viewType: Int
    ) {
        // Divider rows have nothing to bind, so that type falls through.
        when (getGroupItemViewType(groupPosition)) {
            TYPE_PARENT -> (holder as DrawerMenuParentViewHolder).bindItem(data[groupPosition] as DrawerMenuItem)
            TYPE_LEGAL_TERMS -> (holder as DrawerMenuLegalTermViewHolder).bindItem(data[groupPosition] as DrawerMenuItemLegalTerms)
        }
    }

    override fun onBindChildViewHolder(
        holder: DrawerMenuParentViewHolder,
        groupPosition: Int,
        childPosition: Int,
        viewType: Int
    ) {
        // Children reuse the parent holder and layout, and their indentation is set in
        // onCreateChildViewHolder.
        holder.bindItem((data[groupPosition] as DrawerMenuItem).children[childPosition])
    }

    override fun onCreateChildViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DrawerMenuParentViewHolder {
        val binding: ItemDrawerMenuBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_drawer_menu,
            parent,
            false
        )
        // Replaces only the start padding with the child margin dimension and keeps the inflated
        // top, right and bottom values, so children sit indented under their parent.
        binding.root.setPadding(parent.resources.getDimensionPixelSize(R.dimen.drawer_menu_child_margin), binding.root.paddingTop, binding.root.paddingRight, binding.root.paddingBottom)
        return DrawerMenuParentViewHolder(binding)
    }

    /**
     * Marks every entry whose menuId equals menuItemId as selected and clears the flag on all
     * others, across groups and their children, while dividers are left as they are.
     */
    fun setSelectedItem(menuItemId: Int) {
        data.forEach { menuItem ->
            when(menuItem) {
                is DrawerMenuItem -> {
                    menuItem.isSelected = menuItem.menuId == menuItemId
                    menuItem.children.forEachIndexed { index, _ ->
                        menuItem.children[index].isSelected =
                            menuItem.children[index].menuId == menuItemId
                    }
                }
                is DrawerMenuItemLegalTerms -> {
                    menuItem.isSelected = menuItem.menuId == menuItemId
                }
            }
        }
        // A full refresh is used because the selection can move between any two rows.
        notifyDataSetChanged()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Packs group and child into one number: for example, group 2, child 3 gives 2*100+3+1 =
        // 204. The values stay distinct across groups as long as a group has fewer than 100
        // children.
        return (groupPosition * 100 + childPosition + 1).toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    inner class DrawerMenuParentViewHolder(val binding: ItemDrawerMenuBinding) :
        AbstractExpandableItemViewHolder(binding.root) {

        /**
         * Set on each bind so the click handler of a reused holder sees the current item.
         */
        var menuItem: DrawerMenuItem? = null

        init {
            itemView.setOnClickListener {
                menuItem?.run {
                    // Only entries with an empty children list report a click. When children is
                    // null the comparison is false, so no click is sent.
                    if (children?.isEmpty() == true) {
                        onDrawerMenuItemClickListener?.onDrawerMenuItemClick(this)
                    }
                }
            }
        }

        fun bindItem(menuItem: DrawerMenuItem) {
            this.menuItem = menuItem
            // Reads the expanded bit from the library's expandStateFlags so the layout can reflect
            // the current state.
            binding.isExpanded = (expandStateFlags and ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0
            binding.menuItem = menuItem
            // Pushes the values to the views right away, so a recycled row does not briefly show
            // its previous item.
            binding.executePendingBindings()
        }
    }

    inner class DrawerMenuLegalTermViewHolder(val binding: ItemDrawerMenuLegalTermsBinding) : AbstractExpandableItemViewHolder(binding.root) {

        var menuItem: DrawerMenuItemLegalTerms? = null

        init {
            itemView.setOnClickListener {
                menuItem?.let {
                    // Legal-terms rows have no children, so every tap is reported.
                    onDrawerMenuItemClickListener?.onDrawerMenuItemClick(it)
                }
            }
        }

        fun bindItem(menuItem: DrawerMenuItemLegalTerms) {
            this.menuItem = menuItem
            binding.menuItem = menuItem
            binding.executePendingBindings()
        }
    }

    /**
     * Divider rows show a fixed inflated layout and bind no data.
     */
    class DrawerDividerViewHolder(itemView: View) :
        AbstractExpandableItemViewHolder(itemView)

    interface OnDrawerMenuClickListener {
        fun onDrawerMenuItemClick(item: BaseDrawerMenuItem)
    }

    companion object {
        /**
         * View-type codes returned by getGroupItemViewType and switched on in
         * onCreateGroupViewHolder.
         */
        const val TYPE_DIVIDER = 1
        const val TYPE_PARENT = 2
        const val TYPE_LEGAL_TERMS = 3
    }
}
