package app.ui

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** ImageAdapter's holder: one carousel image. */
class OpenHelperDelegate(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
