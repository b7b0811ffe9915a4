package holders

import app.model6.Cell
import click.ClickEvent

/**
 * The tap action of a media cell: the tapped item's data is a [Cell], whose own click handler runs
 * (opening the article, video or gallery it shows).
 */
object ViewHolderFactory : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        ((event as ClickEvent).value as Cell).onClick()
    }
}
