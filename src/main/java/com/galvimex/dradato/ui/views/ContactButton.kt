/*
 * Inflates view_contact_button into itself, looks up its image and text children, stacks them
 * vertically and centered over a fixed background, then fills them from XML attributes when any
 * are given. A layout that lacks either child makes construction fail at once with a
 * NullPointerException that names the missing resource.
 */
package com.galvimex.dradato.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.text.ViewTextHelpers
import app.resources.ResourceIds
import com.galvimex.androlandgarros.R

class ContactButton constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_contact_button, this)

        val imageView = ViewTextHelpers.findChildViewById(R.id.imageView, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imageView))
        val textView = ViewTextHelpers.findChildViewById(R.id.textView, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.textView))

        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.contact_button_background)

        // When the view is built in code, attrs is null and both children keep whatever the layout
        // gives them.
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(it, ResourceIds.sizeAttrs, 0, 0)
            try {
                // Index 1 of ResourceIds.sizeAttrs is read as the label and index 0 as the icon;
                // an unset attribute yields null and leaves that child unchanged.
                typedArray.getString(1)?.run { textView.text = this }
                typedArray.getDrawable(0)?.run { imageView.setImageDrawable(this) }
            } finally {
                // Recycled in finally so the typed array is released even if a setter throws.
                typedArray.recycle()
            }
        }
    }
}
