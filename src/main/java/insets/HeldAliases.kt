package insets

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias InsetsCallback = app.content.InsetsApplier
typealias PaddingInsetsListener = app.content.InsetsApplier
