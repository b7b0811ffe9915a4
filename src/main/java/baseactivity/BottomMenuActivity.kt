package baseactivity

import analytics.AnalyticsTracker as XitiTracker
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.menu2.ViewState
import cells.CellAdapter
import com.galvimex.androlandgarros.R
import menu.BottomMenuType
import org.koin.android.ext.android.inject

/**
 * A screen with the bottom menu: it knows which tab is current, starting from
 * [getInitialBottomMenu], and wires its view models once its views exist. The menu's bar lies
 * under the content, one cell a tab.
 */
abstract class BottomMenuActivity : BaseBindingActivity() {

    /** The tracker of the menu's clicks. */
    val lazyHolder: Lazy<XitiTracker> = inject()

    var currentBottomMenu: BottomMenuType? = null
        private set

    /** Hands a selected tab to the menu's store (EventAdapter kind 9, SelectMenu); the screen sets it with its menu. */
    var selectMenu: (Any?) -> Unit = {}

    lateinit var bottomMenu: RecyclerView
        private set

    abstract fun getInitialBottomMenu(): BottomMenuType

    /** Called at the end of onCreate, once the binding is inflated. */
    open fun observeViewModels() = Unit

    override fun frame(content: View): View {
        bottomMenu = RecyclerView(this).apply {
            id = R.id.bottomMenu
            layoutManager = GridLayoutManager(context, BottomMenuType.entries.size)
            adapter = CellAdapter()
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bottomMenu, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (currentBottomMenu == null) {
            currentBottomMenu = getInitialBottomMenu()
        }
        observeViewModels()
    }

    /** Shows the menu's cells in the bar. */
    fun showBottomMenu(state: ViewState) {
        @Suppress("UNCHECKED_CAST")
        (bottomMenu.adapter as CellAdapter).submitList(state.cells as List<AdapterItem>)
    }

    fun setBottomMenuType(menuType: BottomMenuType) {
        currentBottomMenu = menuType
        selectMenu(menuType)
    }

    fun updateNavigation(menuType: BottomMenuType) = setBottomMenuType(menuType)
}
