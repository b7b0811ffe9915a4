/*
 * A no-argument function object with two jobs chosen by kind. Kind 0 opens url: a user who is
 * logged in, per the AccountStore from Koin's global context, gets a chooser for a VIEW intent.
 * Otherwise the login intent from UiHelpers.l carries url as KEY_URL. Any other kind returns url
 * drawn as a QR code.
 */
package analytics

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import app.account.AccountPage
import app.core.ViewUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import org.koin.core.context.GlobalContext

class UrlOrQrAction(
    private val context: Context,
    private val url: String?,
    private val kind: Int
    ) : () -> Any? {
        public override fun invoke(): Any? {
            when(kind) {
                0 -> { 
                    val loggedIn = GlobalContext.get().get<AccountStore>().isLoggedIn()
            var intent: Intent? = null
            if(loggedIn) {
                val taskRunner = ViewUtils.taskRunner
            val target = url.orEmpty()
                // An empty url leaves intent null, and a parse or chooser failure is logged under
                // openInBrowser; in either case nothing is started.
                if(!target.isEmpty()) try {
                    val uri = Uri.parse(target)
                    if(uri != null) {
                        intent = Intent.createChooser(Intent("android.intent.action.VIEW", uri), null)
                    }
                } catch(e: Exception) {
                    ViewUtils.logThrowable(taskRunner, "openInBrowser", e)
                }
            } else {
                intent = com.bumptech.glide.UiHelpers.l(context, AccountPage.LOGIN).putExtra("KEY_URL", url)
            }

            if(intent != null) context.startActivity(intent)
            return Unit
                }
                else -> { val multiFormatWriter = MultiFormatWriter()
                // 20×20 is below the smallest QR code, so ZXing returns its own minimum: one pixel
                // per module plus the 2-module margin, which is 25×25 for a version-1 code. The
                // width and height are therefore read back from the matrix.
                val qrResult = multiFormatWriter.encode(url, BarcodeFormat.QR_CODE, 20, 20,
                     linkedMapOf(EncodeHintType.MARGIN to 2))
                val width = qrResult.width
                val height = qrResult.height
                val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                val qrImage = createBitmap
                repeat(width) { col ->
                repeat(height) { row ->
                qrImage.setPixel(col, row, if(qrResult[col, row]) Color.BLACK else Color.WHITE) }
                }
            val drawable = BitmapDrawable(context.resources, qrImage)
                drawable.setAntiAlias(false)
                // With filtering and anti-aliasing off, the tiny bitmap scales up with sharp
                // module edges.
                drawable.setFilterBitmap(false)
                return drawable }
            }
        }
    }
