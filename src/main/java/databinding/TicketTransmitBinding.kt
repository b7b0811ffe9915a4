/*
 * Gives the ticket transmit screen its toolbar, refreshable state list, the ticket's details, the
 * code field with its validate button and the in-progress text, each looked up by id under the
 * root when the binding is built, from inflate or from bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.coreui.ui.LoaderButton
import com.galvimex.dradato.ui.tickets.views.SeatingContainerView
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

/** Binding of layout/ticket_transmit: its views by id. */
class TicketTransmitBinding private constructor(root: View) : RootBinding(root) {
    val toolbar: RgToolbar = root.findViewById(R.id.toolbar)
    val stateSwipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.stateSwipeRefreshLayout)
    val stateRecyclerView: RecyclerView = root.findViewById(R.id.stateRecyclerView)
    /**
     * Taken as a plain View, so the lookup accepts any view class under this id.
     */
    val content: View = root.findViewById(R.id.content)
    val title: TextView = root.findViewById(R.id.title)
    val subtitle: TextView = root.findViewById(R.id.subtitle)
    val description: TextView = root.findViewById(R.id.description)
    val courtName: TextView = root.findViewById(R.id.courtName)
    val name: TextView = root.findViewById(R.id.name)
    val date: TextView = root.findViewById(R.id.date)
    val seatingInfo: SeatingContainerView = root.findViewById(R.id.seatingInfo)
    val owner: TextView = root.findViewById(R.id.owner)
    val ownerBirthDate: TextView = root.findViewById(R.id.ownerBirthDate)
    val codeTitle: TextView = root.findViewById(R.id.codeTitle)
    /**
     * The lookup casts to EditText, so the layout must place an EditText, or a subclass of it,
     * under this id.
     */
    val codeValue: EditText = root.findViewById(R.id.codeValue)
    /**
     * LoaderButton is looked up by its own class, so the layout must place that view, not a plain
     * Button, under this id.
     */
    val validateButton: LoaderButton = root.findViewById(R.id.validateButton)
    val transmitInProgress: TextView = root.findViewById(R.id.transmitInProgress)

    companion object {
        fun bind(view: View) = TicketTransmitBinding(view)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.ticket_transmit, parent, attachToParent))
    }
}
