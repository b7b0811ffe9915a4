package basefragment

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias BaseBindingFragment<T> = app.ui2.ViewBindingFragment<T>
