package app.bubble

import android.widget.ImageView

/** A widget item that can play a cover video; [imageView] shows its poster. */
interface VideoHolder {
    val imageView: ImageView
}
