package app.model2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias StoryEventModel = app.model2.WidgetState
