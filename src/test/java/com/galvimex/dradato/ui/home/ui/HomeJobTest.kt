package com.galvimex.dradato.ui.home.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ProvidersFirstApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J2: the home tab, the main screen's first, fills its cells from the content search and the live scores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class, qualifiers = "h2000dp")
class HomeJobTest : JobTest() {

    @Test
    fun homeShowsTheHighlightedNewsAndTheLiveMatchesFromTheServer() {
        val main = start()
        val home = main.findViewById<RecyclerView>(R.id.recyclerView)
        // data/documents.json highlights this article; data/matches.json has this match in progress.
        val shown = idleUntil(10_000) {
            texts(home).containsAll(listOf("Player A reaches the semi-finals", "Live matches", "p. n", "p. j"))
        }
        assertTrue(texts(home).toString(), shown)
        // The observed config has arrived too: no cell still waits for it.
        val adapter = home.adapter!!
        assertTrue((0 until adapter.itemCount).none { adapter.getItemViewType(it) == R.layout.common_loader_cell })
    }

    /** On a phone's screen, which the home's cells overfill. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theHighlightedNewsTitleShowsOverItsCellsPlaceholderUnderNoToolbar() {
        val home = start().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = home.adapter!!
        var title: TextView? = null
        // Once no cell waits for its data, the carousel's cell (the hidden pager beside it only gives the carousel its height).
        assertTrue("the highlighted news show at the list's top", idleUntil {
            title = home.allViews.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text == "Player A reaches the semi-finals" }
            title != null && (0 until adapter.itemCount).none { adapter.getItemViewType(it) == R.layout.common_loader_cell }
        })
        val cell = title!!.parent as View
        val background = cell.findViewById<ImageView>(R.id.background)
        val box = Rect().also { background.getHitRect(it) }
        assertTrue("the placeholder lies under the title", background.drawable != null && box.contains(Rect().also { title!!.getHitRect(it) }))
        assertTrue("the gradient too", box == Rect().also { cell.findViewById<View>(R.id.gradient).getHitRect(it) })
        val shown = Rect()
        assertTrue("the list shows the whole cell", cell.getGlobalVisibleRect(shown) && shown.height() == cell.height)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
