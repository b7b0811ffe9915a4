package app.bubble

import media.player.StoryVideoView

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
internal typealias TrackedEventSender = MultiActionHandler
typealias CoverViewHolder = BubbleViewHolder

/** The cover's image view, called as a function by the bubble widget. */
internal fun StoryVideoView.getImageView() = imageView
