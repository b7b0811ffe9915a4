/*
 * Tutorial step for the map icon: SimpleStepBuilder inflates show_case_instadia_map, and
 * findTutorialView returns the mapIcon ImageView inside it.
 */
package com.galvimex.dradato.ui.tutorial.instadia.steps

import android.view.View
import android.widget.ImageView
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.tutorial.steps.SimpleStepBuilder

class InstadiaMapStepBuilder : SimpleStepBuilder() {

    override fun getLayoutId(): Int = R.layout.show_case_instadia_map

    override fun findTutorialView(view: View): ImageView {
        return view.findViewById(com.galvimex.androlandgarros.R.id.mapIcon)
    }
}
