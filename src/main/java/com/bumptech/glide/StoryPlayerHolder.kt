package com.bumptech.glide

import android.view.View

/**
 * App state that the build moved into this package: the story player view that story widgets share.
 */
object StoryPlayerHolder {

    /** The one player shown over an activity's content; recreated for another activity. */
    @JvmField
    var player: View? = null
}
