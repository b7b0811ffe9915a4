/*
 * Turns a Scene into adapter cells and tidies lists of them. A loading scene gives a loader cell
 * with a shared padding decoration. An error scene goes through ErrorCellFactory and is wrapped in
 * a CommonErrorCell. A data scene goes to the caller's dataMapper. filterCells later merges a
 * built list: a list of only errors becomes one full error cell, and a list of only loaders
 * becomes one full loader cell.
 */
package app.scene

import android.app.Application
import app.decoration.SpaceItemDecoration
import app.adapter.AdapterItem
import app.cells.CommonErrorCell
import app.cells.CommonFullErrorCell
import app.cells.CommonFullLoaderCell
import app.cells.CommonLoaderCell
import app.model6.CommonErrorUi
import app.model6.DataState
import app.model6.ErrorState
import app.model6.LoaderId
import app.model6.LoadingState
import app.model6.Scene
import app.core.ViewUtils
import app.core.logger
import com.bumptech.glide.UiHelpers

class SceneCellMapper(val application: Application,
        sceneConfig: SceneConfig,
        errorCellFactory: ErrorCellFactory) {

    /**
     * This is computed once for each mapper, and every loader cell it makes shares it.
     * UiHelpers.d's result for 40f is cut to an Int and used for the first two insets; the last
     * two are zero.
     */
    val padding = UiHelpers.d(application, 40f).toInt().let {
        SpaceItemDecoration(it, it, 0, 0)
    }

    @Suppress("UNCHECKED_CAST")
    fun mapSceneToCells(scene: Scene<Any?>,
                        onRetryClicked: () -> Unit,
                        dataMapper: (DataState<*>) -> Any?): List<AdapterItem> {
        logger.debug(this, "mapSceneToCells")
        // There is no else branch, so these three cases must cover every kind of Scene for this to
        // compile.
        return when (scene) {
            is LoadingState -> listOf(createLoaderCell(scene.name, padding))
            is ErrorState -> listOf(ErrorCellFactory.errorCellFromScene(scene, onRetryClicked)
                    .let { CommonErrorCell(data = it) })
            is DataState -> dataMapper.invoke(scene) as List<AdapterItem>
        }
    }

    /** The data mapper may give no cell (null) for data it has nothing to show. */
    fun mapSceneToCell(scene: Scene<Any?>,
                       onRetryClicked: () -> Unit,
                       dataMapper: (DataState<*>) -> Any?): AdapterItem? {
        logger.debug(this, "mapSceneToCells")
        // Same as mapSceneToCells, except that it gives a single cell, and the cast to
        // AdapterItem? lets the data mapper return null.
        return when (scene) {
            is LoadingState -> createLoaderCell(scene.name, padding)
            is ErrorState -> ErrorCellFactory.errorCellFromScene(scene, onRetryClicked)
                    .let { CommonErrorCell(data = it) }
            is DataState -> dataMapper.invoke(scene) as AdapterItem?
        }
    }

    fun createLoaderCell(uniqueLoaderId: String,
                         decoration: SpaceItemDecoration): CommonLoaderCell {
        // A scene named "news" gives the id "CommonLoaderCellnews", so loaders from scenes with
        // different names get different ids.
        val commonLoaderId = "CommonLoaderCell$uniqueLoaderId".let { LoaderId(it) }
        return CommonLoaderCell(commonLoaderId, decoration)
    }

    companion object {
        /**
         * Collapses the cells: only error cells become one full error cell,
         * consecutive loader cells are reduced to one, only loader cells become one full loader cell.
         */
        fun ArrayList<AdapterItem>.filterCells(onRetryClicked: () -> Unit): List<AdapterItem> {
            // An empty list is returned as the same object, unchanged.
            if (this.isEmpty()) return this
            if (this.all { it is CommonErrorCell }) {
                // Only the first error's id and text are kept, and its click action is swapped for
                // onRetryClicked; for [E1, E2] the result is one full error cell with E1's id.
                val error = first() as CommonErrorCell
                return listOf(error.data.let {
                    CommonErrorUi(it.itemId, it.text, onRetryClicked)
                }.let {
                    CommonFullErrorCell(it, ViewUtils.defaults)
                })
            }
            if (this.any { it !is CommonLoaderCell }) {
                return mutableListOf<AdapterItem>().apply {
                    // A loader is kept only when the item before it is not a loader, so [L, L, D,
                    // L] becomes [L, D, L]. Error cells in a mixed list stay as they are.
                    this@filterCells.forEachIndexed { index, item ->
                        if (item !is CommonLoaderCell) {
                            this.add(item)
                        } else if (this@filterCells.getOrNull(index - 1) !is CommonLoaderCell) {
                            this.add(item)
                        }
                    }
                }
            }
            // This is reached only when the list is not empty and holds nothing but loaders.
            return listOf(CommonFullLoaderCell())
        }
    }

}
