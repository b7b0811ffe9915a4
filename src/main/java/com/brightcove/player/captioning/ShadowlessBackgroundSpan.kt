/*
 * Paints a solid rectangle in one color behind each laid-out line of caption text. The rectangle
 * is sized to the measured width of that line and placed according to the alignment code given at
 * construction. The Rect and Paint are built once and reused on every drawBackground call.
 */
package com.brightcove.player.captioning

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan

/**
 * Line background span that draws a plain rectangle behind the caption text, without a shadow.
 *     {@link LineBackgroundSpan}
 */
class ShadowlessBackgroundSpan(color: Int, private val mPadding: Int, private val mTextAlignment: Int) : LineBackgroundSpan {
    /**
     * Overwritten by set before each draw, so no rectangle is allocated per line.
     */
    private var mBgRect: Rect
    private val mPaint: Paint

    init {
        mPaint = Paint()
        mPaint.color = color
        mBgRect = Rect()
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        lineStart: Int,
        lineEnd: Int,
        lineNumber: Int
    ) {
        // Measures only this line's characters with the layout's text paint, rounded to whole
        // pixels.
        val textWidth = Math.round(paint.measureText(text, lineStart, lineEnd))
        val width = canvas.width
        val excessCanvasSpace: Int = width - textWidth
        var leftBound: Int = left
        var rightBound: Int = right
        // Codes 2 and 5 anchor the box at the left edge and codes 3 and 6 at the right edge, each
        // text width plus padding wide. Code 4 centres it, and any other code keeps the full
        // left-to-right span passed in by layout.
        if (mTextAlignment != 2) {
            if (mTextAlignment != 3) {
                if (mTextAlignment == 4) {
                    // Example: canvas 1000, text 600, padding 10, left 0, right 1000 gives excess
                    // 400, so left becomes 190 and right becomes 810, a box 620 wide.
                    leftBound += excessCanvasSpace / 2 - mPadding
                    rightBound -= excessCanvasSpace / 2 - mPadding
                } else if (mTextAlignment == 5) {
                    rightBound = leftBound + textWidth + mPadding
                } else if (mTextAlignment == 6) {
                    leftBound = rightBound - textWidth - mPadding
                }
            } else {
                leftBound = rightBound - textWidth - mPadding
            }
        } else {
            rightBound = leftBound + textWidth + mPadding
        }
        // The vertical extent is taken unchanged from layout, so the box covers this line's
        // top-to-bottom range.
        mBgRect.set(leftBound, top, rightBound, bottom)
        canvas.drawRect(mBgRect, mPaint)
    }
}
