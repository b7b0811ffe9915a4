package t8

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias CategoryStats = com.galvimex.dradato.models.matchdetails.CategoryStats
