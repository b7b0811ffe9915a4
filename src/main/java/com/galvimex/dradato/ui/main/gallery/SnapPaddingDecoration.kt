/*
 * Gives gallery items horizontal offsets so that the first and last photos can be centred on
 * screen. It uses PhotoItemsProvider to get each item's computed width. Items in between get
 * defaultMargin on both sides. Offsets are set only when the provider is in portrait mode.
 */
package com.galvimex.dradato.ui.main.gallery

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SnapPaddingDecoration(
        private val photoItemsProvider: PhotoItemsProvider,
        private val screenWidth: Int,
        private val defaultMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (photoItemsProvider.isPortrait) {
            val itemPosition = parent.getChildViewHolder(view).adapterPosition
            // Views with no adapter position, for example items being removed, get no offsets set
            // here.
            if (itemPosition == RecyclerView.NO_POSITION) {
                return
            }
            // The outer gap is half the screen minus half the item. Example: screenWidth 1080 and
            // item width 600 give 540-300=240.
            val hiddenSpace = if (itemPosition == 0) {
                screenWidth / 2.0f - photoItemsProvider.calculateSize(itemPosition).first / 2.0f
            } else if (itemPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                screenWidth / 2.0f - photoItemsProvider.calculateSize(itemPosition).first / 2.0f
            } else {
                null
            }
            if (hiddenSpace != null) {
                if (itemPosition == 0) {
                    outRect.left = hiddenSpace.toInt()
                    outRect.right = defaultMargin
                } else {
                    outRect.right = hiddenSpace.toInt()
                    outRect.left = defaultMargin
                }
            } else {
                outRect.right = defaultMargin
                outRect.left = defaultMargin
            }
        }
    }
}
