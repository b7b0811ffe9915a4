package colors

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ThemeColors = app.ui.color.ViewColorHelpers
