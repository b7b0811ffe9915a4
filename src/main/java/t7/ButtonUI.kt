package t7

import app.core.NoParamClickHandlerImpl
import app.model6.ColorSpec
import app.model6.OptionalText
import app.model6.TicketButton

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ButtonUI = TicketButton

/** A loader button's state from the transmit screen's names: [content] is its title, [textColor] its accent. */
fun ButtonUI(enabled: Boolean, isLoading: Boolean, content: OptionalText?, textColor: ColorSpec?, onClick: () -> Unit) =
    TicketButton(enabled, isLoading, content, textColor, NoParamClickHandlerImpl(onClick))

/** A loader button's state from the import screen's names (the order differs so that the two overloads differ). */
fun ButtonUI(title: OptionalText?, isEnabled: Boolean, showProgress: Boolean, textColor: ColorSpec?, onClicked: () -> Unit) =
    ButtonUI(isEnabled, showProgress, title, textColor, onClick = onClicked)

/** A screen state that pull-to-refresh reloads. */
interface RefreshListener {
    val isRefreshing: Boolean

    fun onRefresh()
}
