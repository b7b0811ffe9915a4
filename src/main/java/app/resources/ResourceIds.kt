package app.resources

import com.galvimex.dradato.R

/**
 * The attribute sets that the app's custom views read from their layout tags, each in the order
 * of the indexes its view reads.
 */
object ResourceIds {
    /** RgSwipeRefreshLayout: 0 the id of the scrollable child. */
    val fontAttrs: IntArray = R.styleable.RgSwipeRefreshLayout

    /** ContactButton: 0 the drawable, 1 the text. */
    val sizeAttrs: IntArray = R.styleable.ContactButton

    /** ParallaxContainer: 0 the parallax factor. */
    val motionAttrs: IntArray = R.styleable.ParallaxContainer

    /** AnimatedStrokeFrameLayout: corner radius, duration, line height ratio, fill, stroke colour, stroke width. */
    val colorAttrs: IntArray = R.styleable.AnimatedStrokeFrameLayout

    /** ContentViewFlipper: 0 the text shown when there is no content. */
    val shapeAttrs: IntArray = R.styleable.ContentViewFlipper

    /** SeatingContainerView: 0 its blocks' background, 1 their label colour, 2 their value colour. */
    val layoutAttrs: IntArray = R.styleable.SeatingContainerView
}
