package analytics

import app.adapter.AdapterItem
import app.model6.DataState

/**
 * Maps a loaded scene to cells through a mapper of its data: the scene's data goes to [delegate],
 * whose list of cells is the result. Kind 4 is the one the home's mappers build.
 */
class DelegateAdapter(
    private val delegate: (Any?) -> Any?,
    private val kind: Int,
) : (DataState<*>) -> List<AdapterItem> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scene: DataState<*>): List<AdapterItem> = delegate(scene.data) as List<AdapterItem>
}
