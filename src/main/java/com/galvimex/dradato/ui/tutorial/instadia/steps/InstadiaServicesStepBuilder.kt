/*
 * Tutorial step for the services area, using SimpleStepBuilder with show_case_instadia_services
 * and the view with id recyclerView as its tutorial view.
 */
package com.galvimex.dradato.ui.tutorial.instadia.steps

import android.view.View
import android.widget.ImageView
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.tutorial.steps.SimpleStepBuilder

class InstadiaServicesStepBuilder : SimpleStepBuilder() {

    override fun getLayoutId(): Int = R.layout.show_case_instadia_services

    override fun findTutorialView(view: View): ImageView {
        return view.findViewById(R.id.recyclerView)
    }
}
