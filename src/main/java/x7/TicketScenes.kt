package x7

import com.galvimex.dradato.ui.tickets.transmit.feature.TicketData
import common.Progress
import extensions.dataOrNull
import extensions.isLoading
import model.Scene

/** The ticket, session and texts the transmit screen's scene holds, once loaded. */
val Scene<TicketData, *, *>.ticketDataOf: TicketData?
    get() = dataOrNull()

/** The scene holding [data], still [isRefreshing] while more is on its way. */
fun <E, L> withTicketData(scene: Scene<TicketData, E, L>, data: TicketData, isRefreshing: Boolean): Scene<TicketData, E, L> =
    Scene.Success(scene.name, data, isRefreshing)

/** The scene loading its data again, [force]d by the user or not; data it holds is kept. */
fun <D, E> withLoading(scene: Scene<D, E, Progress>, force: Boolean): Scene<D, E, Progress> =
    Scene.Loading(scene.name, Progress(force), scene.dataOrNull())

/** Whether the scene shows as refreshing in the screen's state. */
fun Scene<*, *, *>.toSceneState(): Boolean = isLoading()
