package u8

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias LiveMatch = com.galvimex.dradato.models.matches.LiveMatches
