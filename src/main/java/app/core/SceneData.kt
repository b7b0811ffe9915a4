package app.core

import app.model6.DataState
import app.model6.Scene

/**
 * The data a scene holds, or null while it loads or shows an error.
 */
val Scene<*>.data: Any?
    get() = (this as? DataState<*>)?.data
