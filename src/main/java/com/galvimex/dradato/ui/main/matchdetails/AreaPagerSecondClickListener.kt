/*
 * Clicking moves the area pager to its second page.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.view.View

import com.galvimex.dradato.databinding.ItemMatchDetailsAreaPagerBinding

internal class AreaPagerSecondClickListener(private val bindings: ItemMatchDetailsAreaPagerBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Page index 1; true animates the swipe.
        bindings.pager.setCurrentItem(1, true)
    }
}
