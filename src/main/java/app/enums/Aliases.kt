package app.enums

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias MatchTypesEnum = com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
