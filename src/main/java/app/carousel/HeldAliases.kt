package app.carousel

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias MediaSessionBinder = binding.MediaSessionBinder
typealias PagerBindingHolder = app.join.ui.BindingHolder
