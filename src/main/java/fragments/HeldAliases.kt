package fragments

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias InStadiaFragment = com.galvimex.dradato.ui.instadia.InStadiaFragment
