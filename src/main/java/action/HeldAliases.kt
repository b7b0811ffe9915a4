package action

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ActionClickListener = app.ui.action.ActionClickListener
