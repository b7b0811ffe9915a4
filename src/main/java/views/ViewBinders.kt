package views

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.model6.ColorSpec
import app.ui.color.ViewColorHelpers
import com.bumptech.glide.Glide
import uimodel.PartnerLogoUi

/** Fills the background with [color]; null clears it. */
fun View.bindBackground(color: ColorSpec?) {
    setBackgroundColor(color?.let { ViewColorHelpers.resolveColor(it, context) } ?: Color.TRANSPARENT)
}

/** Loads the partner's background image; with none the image is cleared. */
fun ImageView.bindImageUrl(logo: PartnerLogoUi?) {
    Glide.with(this).load(logo?.background?.url).into(this)
}
