package uimodel

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias LocalizedText = app.model6.OptionalText
typealias ColorUI = app.model6.ColorSpec
typealias ImageBackgroundBinder = t7.ImageBackgroundBinder
typealias ClickAction = uikit.ClickAction
