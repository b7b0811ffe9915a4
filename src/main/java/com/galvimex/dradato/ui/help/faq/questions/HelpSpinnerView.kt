/*
 * A help-screen spinner that inflates its own spinner layout, applies a button background drawable
 * and a selected-item text colour taken from the background_color theme attribute, and reports
 * selections through a HelpSpinnerItemListener built around this view.
 */
package com.galvimex.dradato.ui.help.faq.questions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Spinner
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import app.ui.help.HelpSpinnerItemListener
import app.ui.help.SpinnerView

class HelpSpinnerView : SpinnerView {

    override val dropDownViewResource: Int get() = R.layout.item_dropdown_spinner_help
    /**
     * The getter has no backing field, so each read loads a fresh drawable from resources.
     */
    override val customSpinnerBackground: Drawable? get() {
        return resources.getDrawable(R.drawable.btn_background, null)
    }

    override val customTextColorForSelectedItem: Int? get() = UiHelpers.f(R.attr.background_color, context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * This block runs after the SpinnerView constructor, which is called with style 0. The flags
     * are therefore set before the layout is inflated and the listener is attached.
     */
    init {
        firstLaunch = true
        showEmptyValue = true
        emptyText = ""
        // The layout is attached to this view, so the findViewById calls below find its spinner.
        View.inflate(context, R.layout.view_login_spinner_dialog, this)
        // The background is replaced only when customSpinnerBackground gives a drawable; on
        // null the spinner keeps its layout background.
        customSpinnerBackground?.also { findViewById<Spinner>(R.id.spinner).background = it }

        // The listener is given this view, so selections are reported back through it.
        findViewById<Spinner>(R.id.spinner).onItemSelectedListener = HelpSpinnerItemListener(this)
    }
}
