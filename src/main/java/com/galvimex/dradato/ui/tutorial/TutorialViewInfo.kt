/*
 * Holds a Bitmap together with a ScreenPoint as one immutable value.
 */
package com.galvimex.dradato.ui.tutorial

import android.graphics.Bitmap

data class TutorialViewInfo(
    val bitmap: Bitmap,
    val point: ScreenPoint
)
