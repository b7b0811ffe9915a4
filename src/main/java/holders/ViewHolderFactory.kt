package holders

import app.model6.Cell
import click.ClickEvent

/**
 * The tap action of a cell whose data is a [Cell]: that data's own click handler runs (a media cell's
 * opens the article, video or gallery it shows).
 */
object ViewHolderFactory : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        ((event as ClickEvent).value as Cell).onClick()
    }
}
