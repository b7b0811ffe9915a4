package app.core

/** The stored type of a preference value, chosen from the Kotlin type it is read as. */
enum class ValueType { Boolean, String, StringSet, Int, Long, Float }
