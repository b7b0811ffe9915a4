package app.functions

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
/** Any of the merged lambda classes (ActionFunction, EventAdapter) that the mappers keep as fields. */
typealias Factory = kotlin.Function<*>
