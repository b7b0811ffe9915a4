/*
 * Computes the on-screen size of each photo so that it fits a maximum box while keeping its aspect
 * ratio.
 */
package com.galvimex.dradato.ui.main.gallery

import app.photos.Photo

class PhotoItemsProvider(
    val data: List<Photo>,
    private val maxWidth: Int,
    private val maxHeight: Int,
    val isPortrait: Boolean = true
) {

    fun calculateSize(itemPosition: Int): Pair<Int, Int> {
        val photo = data[itemPosition]
        val itemHeight = photo.height ?: 0
        val itemWidth = photo.width ?: 0
        // A null or zero dimension gives no ratio to scale by, so the photo gets the whole box.
        return if (itemWidth == 0 || itemHeight == 0) {
            Pair(maxWidth, maxHeight)
        } else {
            // Example of a tall photo: 600x1200 in a 300x400 box gives a ratio of 0.5, and
            // 400*0.5=200 fits within 300, so the result is (200, 400).
            if (itemHeight > itemWidth) {
                val inRatio = itemWidth.toFloat() / itemHeight.toFloat()
                if (maxHeight * inRatio > maxWidth) {
                    Pair(maxWidth, (maxWidth / inRatio).toInt())
                } else {
                    Pair((maxHeight * inRatio).toInt(), maxHeight)
                }
            } else {
                // Wide and square photos always fill maxWidth. Example: 1200x600 with maxWidth 300
                // gives (300, 150).
                val inRatio = itemHeight.toFloat() / itemWidth.toFloat()
                Pair(maxWidth, (maxWidth * inRatio).toInt())
            }
        }
    }
}
