package app.dialogs

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AlertAnswerCallback = app.home2.SwitchLambda
