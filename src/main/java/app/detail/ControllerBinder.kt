package app.detail

/**
 * A one-argument callback that binds a loaded value; dispatchers cast their target to it and invoke it.
 */
typealias ControllerBinder = (Any?) -> Any?
