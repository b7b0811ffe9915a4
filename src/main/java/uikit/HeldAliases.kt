package uikit

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ButtonUI = t7.ButtonUI
typealias RefreshListener = t7.RefreshListener
