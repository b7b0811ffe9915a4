/*
 * Clicking moves the won-ball double pager to its second page.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.view.View

import com.galvimex.dradato.databinding.ItemMatchDetailsWonBallPagerDoubleBinding

internal class WonBallPagerDoubleSecondClickListener(private val bindings: ItemMatchDetailsWonBallPagerDoubleBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Page index 1; true animates the swipe.
        bindings.pager.setCurrentItem(1, true)
    }
}
