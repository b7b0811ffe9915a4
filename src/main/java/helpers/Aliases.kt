package helpers

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ImageLoader = app.events.ImageLoader
typealias ThemeColors = utils.ThemeColors
