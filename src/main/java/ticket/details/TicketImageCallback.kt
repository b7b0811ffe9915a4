package ticket.details

import android.graphics.drawable.BitmapDrawable
import app.ui.binding.TicketDetailsBinding

// mode 0 shows the loaded qr code drawable, any other mode clears it after a failure
class TicketImageCallback(val binding: TicketDetailsBinding,
                          val mode: Int) : Function1<Any, Unit> {

    override fun invoke(data: Any) {
        when (mode) {
            // A success call must pass a BitmapDrawable; any other type throws ClassCastException.
            0 -> binding.qrCode.setImageDrawable(data as BitmapDrawable)
            else -> binding.qrCode.setImageDrawable(null)
        }
    }
}
