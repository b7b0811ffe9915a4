package views

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ViewHelpers = app.ui.text.ViewTextHelpers
typealias LayoutHolder = app.dispatch.KeyboardLayoutState
