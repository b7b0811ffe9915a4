/*
 * Wraps a DoubleParamContextHandlerImpl as OptionalText, touching its key when built and printing
 * only the handler.
 */
package app.model6

import app.core.DoubleParamContextHandlerImpl

data class ContextDelegate(val contextHandler: DoubleParamContextHandlerImpl) : OptionalText {
    init {
        // Reads the handler's key on construction
        contextHandler.key
    }

    override fun toString(): String = "Delegate(contextHandler=$contextHandler)"
}
