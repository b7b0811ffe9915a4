/*
 * Clicking moves the net-points pager to its second page.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.view.View

import com.galvimex.dradato.databinding.ItemMatchDetailsNetPointsPagerBinding

internal class NetPointsPagerSecondClickListener(private val bindings: ItemMatchDetailsNetPointsPagerBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Page index 1; true animates the swipe.
        bindings.pager.setCurrentItem(1, true)
    }
}
