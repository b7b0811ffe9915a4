package e8

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias EventDb = com.galvimex.dradato.models.map.Event
