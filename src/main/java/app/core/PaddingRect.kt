package app.core

import android.graphics.Rect
import android.view.View

/** The extension form of [getPaddingRect] that the tickets screen calls. */
fun View.getPaddingRect(): Rect = getPaddingRect(this)
