package app.ui.gesture

/**
 * What the zoomable image is doing: nothing, a pan, a pinch, a fling or an animated zoom.
 */
enum class ZoomState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
