/*
 * A clickable text span that runs a NoParamClickHandler when tapped. Two spans are equal when
 * their handlers are equal.
 */
package app.span

import app.core.NoParamClickHandler
import android.text.style.ClickableSpan
import android.view.View

class ActionSpan(val action: NoParamClickHandler) : ClickableSpan() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return (other is ActionSpan && action == other.action)
    }

    override fun hashCode(): Int {
        // The hash comes from the handler's id, not from the handler object itself.
        return action.id.hashCode()
    }

    override fun onClick(widget: View) {
        action.handle()
    }
}
