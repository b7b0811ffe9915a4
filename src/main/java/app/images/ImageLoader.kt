package app.images

import android.content.Context
import com.galvimex.dradato.utils.QRCodeGenerator

/** Makes a ticket's QR code drawable, not shown straight into a view. */
object ImageLoader {

    /** Makes the QR code of [code]: [onLoaded] gets the BitmapDrawable, or [onFailed] is called when it cannot be made. */
    fun loadDrawable(context: Context, code: String, onLoaded: (Any) -> Unit, onFailed: (Any) -> Unit) {
        QRCodeGenerator.generateQRCode(context, code, onLoaded, onFailed)
    }
}
