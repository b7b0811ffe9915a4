/*
 * Base type for click handlers; subclasses define what onClick runs.
 */
package app.core

abstract class ClickHandler {
    abstract fun onClick()
}
