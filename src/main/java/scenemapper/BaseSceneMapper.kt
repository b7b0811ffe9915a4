/*
 * Turns a Scene into the cells of a ticket screen's list: Loading gives one loader cell, Error an
 * error cell, and Success whatever the caller's content lambda builds. The retry overloads build
 * the error cell through ErrorUiMapper, which passes the scene's name, error and retry to
 * ErrorCellFactory. The errorScene overload lets a caller build its own error cells. Both private
 * cells inflate the layout whose id is their view type and wrap the inflated view as the binding's
 * root.
 */
package scenemapper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model6.CommonErrorUI
import app.scene.ErrorCellFactory
import com.galvimex.androlandgarros.R
import decoration.CellDecoration
import model.Scene
import r7.BaseCell
import r7.CellItem
import r7.CellViewHolder
import t7.TextBinder

/** A cell of the ticket screens' lists. */
typealias StateCell = CellItem<Any, RecyclerView.ViewHolder>

/** The cells of a scene of the ticket screens: a loader while it loads, an error to retry, or its content's cells. */
class BaseSceneMapper {

    // The named errorScene argument picks the three-lambda mapScene, so this and the retry
    // mapScene do not call each other in a loop.
    fun <D> map(sceneState: Scene<D, *, *>, retry: () -> Unit, contentScene: (Scene.Success<D>) -> List<StateCell>): List<StateCell> =
        mapScene(sceneState, errorScene = { listOf(mapError(ErrorUiMapper().map(it, retry))) }, contentScene = contentScene)

    fun <D> mapScene(sceneState: Scene<D, *, *>, retry: () -> Unit, contentScene: (Scene.Success<D>) -> List<StateCell>): List<StateCell> =
        map(sceneState, retry, contentScene)

    // Loading ignores any data the scene still holds: only the loader is shown.
    fun <D> mapScene(
        sceneState: Scene<D, *, *>,
        errorScene: (Scene.Error<D, *>) -> List<StateCell>,
        contentScene: (Scene.Success<D>) -> List<StateCell>,
    ): List<StateCell> = when (sceneState) {
        is Scene.Loading -> listOf(loadingCell())
        is Scene.Error -> errorScene(sceneState)
        is Scene.Success -> contentScene(sceneState)
    }

    /** The error's cell; a tap on it retries. */
    fun mapError(errorUi: CommonErrorUI, decoration: CellDecoration? = null): StateCell = ErrorCell(errorUi, decoration)

    fun withErrorCell(errorUiData: CommonErrorUI, onClickListenerData: (Nothing) -> Unit): StateCell =
        ErrorCell(errorUiData, null, onClickListenerData)

    fun loadingCell(): StateCell = LoaderCell()
}

/** The error text of a failed scene, and what a tap on it retries. */
class ErrorUiMapper {
    /**
     * An error that is not a Throwable is wrapped in an IllegalStateException carrying its
     * toString text.
     */
    fun map(scene: Scene.Error<*, *>, retry: () -> Unit): CommonErrorUI =
        ErrorCellFactory.errorCell(scene.name, scene.error as? Throwable ?: IllegalStateException(scene.error.toString()), retry)
}

private class ErrorCell(
    override val data: CommonErrorUI,
    override val decoration: CellDecoration?,
    override val onClickListener: (Nothing) -> Unit = {},
) : BaseCell<CommonErrorUI, ViewBinding>() {
    override val uniqueId: String = data.itemId
    // The layout id doubles as the view type, so createViewBinding inflates it directly.
    override val viewType: Int = R.layout.common_error_cell

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        val view = inflater.inflate(viewType, parent, false)
        return ViewBinding { view }
    }

    override fun onBindViewHolder(holder: CellViewHolder<ViewBinding>, position: Int) {
        // The layout's root must be a TextView; the cast fails otherwise.
        TextBinder.setText(holder.binding.root as TextView, data.text)
        // Each bind sets a new listener, replacing the one a recycled view held.
        holder.binding.root.setOnClickListener { data.onClick() }
    }
}

private class LoaderCell : BaseCell<Unit, ViewBinding>() {
    override val data = Unit
    /**
     * Every loader cell has this same id.
     */
    override val uniqueId: String = "LoaderCell"
    override val viewType: Int = R.layout.common_loader_cell

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        val view: View = inflater.inflate(viewType, parent, false)
        return ViewBinding { view }
    }

    override fun onBindViewHolder(holder: CellViewHolder<ViewBinding>, position: Int) = Unit
}
