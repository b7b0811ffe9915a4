package model

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias LocalizedText = app.model6.OptionalText
typealias ImageRes = app.model6.IconRef
typealias ClickAction = uikit.ClickAction
typealias MatchDetails = com.galvimex.dradato.models.matchdetails.ContentMatchDetails
