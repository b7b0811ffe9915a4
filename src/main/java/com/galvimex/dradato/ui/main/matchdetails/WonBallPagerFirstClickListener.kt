/*
 * Clicking moves the won-ball pager to its first page.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.view.View

import com.galvimex.dradato.databinding.ItemMatchDetailsWonBallPagerBinding

internal class WonBallPagerFirstClickListener(private val bindings: ItemMatchDetailsWonBallPagerBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Page index 0; true animates the swipe.
        bindings.pager.setCurrentItem(0, true)
    }
}
