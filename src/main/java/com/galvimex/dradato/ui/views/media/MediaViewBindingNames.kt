package com.galvimex.dradato.ui.views.media

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.EventCardBinding

// The media view's title and image in its binding (layout media_view), under the names MediaView reads them by.
internal val EventCardBinding.title: TextView get() = subtitleView
internal val EventCardBinding.image: ImageView get() = leadingIcon
