package hb

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import analytics.AccountStore
import com.galvimex.dradato.utils.FontUtils
import com.galvimex.dradato.utils.QRCodeGenerator

/** The colour that the theme attribute [attr] holds in [context]'s theme; 0 when it holds none. */
fun resolveColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
}

/** The signed-in account as the older ticket screens read it. */
class AccountManager(private val accountStore: AccountStore) {
    fun currentAccount(): q7.Account? = accountStore.getAccount()
}

/** Draws a ticket's QR code off the main thread and hands the drawable, or the failure, back. */
object QrCodeLoader {
    fun load(context: Context, data: String, onLoaded: (Drawable) -> Unit, onError: (Throwable) -> Unit) =
        QRCodeGenerator.generateQRCode(context, data, onLoaded, onError)
}

/** The app's text fonts for spans. */
object TypefaceProvider {
    fun typeface(context: Context): Typeface = FontUtils.getBoldTypeFace(context)

    @Suppress("FunctionName")
    fun CustomTypefaceSpan(family: String, typeface: Typeface) = FontUtils.CustomTypefaceSpan(family, typeface)
}
