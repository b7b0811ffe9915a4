package app.mapping

/**
 * A one-argument mapping function that dispatchers cast their target to and apply.
 */
typealias ListMapper = (Any?) -> Any?
