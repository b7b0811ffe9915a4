package holders

import app.newsdetails2.SwipeListener

/**
 * A photo page's swipe listener: its zoom state (a Ref.BooleanRef, true while the photo is zoomed)
 * and the page's binding (an app.ui.binding.MediaBindingBase), whose photo the swipe view scales back on
 * release.
 */
abstract class ConfigHolder(val zoomState: Any, val binding: Any) : SwipeListener
