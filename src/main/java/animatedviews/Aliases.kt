package animatedviews

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias OverlayView = views.OverlayView
typealias LoadingView = views.LoadingView
