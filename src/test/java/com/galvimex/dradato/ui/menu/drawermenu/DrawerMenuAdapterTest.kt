/*
 * Checks DrawerMenuAdapter as an expandable list over four groups (a plain item, a parent with two
 * children, a divider and a legal-terms item) and how setSelectedItem spreads the selection over
 * groups and children.
 */
package com.galvimex.dradato.ui.menu.drawermenu

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawerMenuAdapterTest {

    private val child = DrawerMenuItem(21, "Tickets", 0)
    private val parent = DrawerMenuItem(2, "Services", 0, children = listOf(child, DrawerMenuItem(22, "Food", 0)))
    private val news = DrawerMenuItem(1, "News", 0, isSelected = true)
    private val legal = DrawerMenuItemLegalTerms(9)
    private val adapter = DrawerMenuAdapter().apply { setItems(listOf(news, parent, DrawerMenuDivider(0), legal)) }

    /**
     * These read the items' own isSelected flags, so the adapter must change the instances it was
     * given.
     */
    private fun selections() = listOf(news.isSelected, parent.isSelected, child.isSelected, legal.isSelected)

    @Test
    fun onlyParentItemsHaveChildren() {
        // Only Services, group 1, reports its two children; the divider and the legal item report
        // none.
        assertEquals(listOf(0, 2, 0, 0), (0 until adapter.groupCount).map { adapter.getChildCount(it) })
    }

    @Test
    fun selectingAChildSelectsItAloneAndAnyOtherIdClearsEverySelection() {
        // Child 21 alone ends up selected: News, selected at the start, is cleared, and its parent
        // Services stays unselected.
        adapter.setSelectedItem(21)
        assertEquals(listOf(false, false, true, false), selections())

        // Id 9 is the legal-terms item's, which becomes the only selected one, clearing child 21.
        adapter.setSelectedItem(9)
        assertEquals(listOf(false, false, false, true), selections())
    }
}
