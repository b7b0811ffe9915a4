/*
 * Wraps any function that takes a Scene as an EventType value.
 */
package app.config

import app.model6.Scene

internal data class HandleScene(
    val delegate: (Scene<*>) -> Any?,
) : EventType
