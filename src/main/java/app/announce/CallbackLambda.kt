package app.announce

/**
 * A merged one-argument callback that dispatchers cast their captured target to and invoke.
 */
typealias CallbackLambda = (Any?) -> Any?
