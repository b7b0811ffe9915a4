/*
 * Fills the voucher details screen when a voucher load succeeds, reaching the fragment through the
 * holder. The type's texts come from the remote configuration, and the map link hands its tap to
 * ClickActionListener.
 */
package presenters

import analytics.RemoteConfigRepository
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model.voucher.Voucher
import app.vouchers.ClickActionListener
import app.vouchers.FragmentHolder
import app.vouchers.VoucherDetailsFragment
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.utils.QRCodeGenerator
import java.util.Locale

/**
 * The success side of a screen's load ([kind] 2: the voucher details): fills the screen with the
 * loaded voucher, its QR code, and the how-to-use texts and map link of its type from the remote
 * configuration (towels or gift; other vouchers have none).
 */
class PresenterCallback(val holder: FragmentHolder, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val fragment = holder.target as VoucherDetailsFragment
        val voucher = value as Voucher
        // Nothing is bound once the fragment's view is gone, but Unit is still returned.
        val view = fragment.view ?: return Unit
        val context = view.context
        view.findViewById<TextView>(R.id.title).text = voucher.label
        view.findViewById<TextView>(R.id.orderNumber).text =
            "${context.getString(R.string.tickets_details_order_number)} ${voucher.idCommande}"
        view.findViewById<TextView>(R.id.ticketNumber).text =
            "${context.getString(R.string.tickets_details_ticket_number)} ${voucher.id}"
        // Two decimals in the device locale: 12.5 gives "12,50 €" under French and "12.50 €" under
        // English.
        view.findViewById<TextView>(R.id.price).text = String.format(Locale.getDefault(), "%.2f €", voucher.price)
        val qrCode = view.findViewById<ImageView>(R.id.qrCode)
        // The first callback puts the QR drawable into the image view; the second does nothing.
        QRCodeGenerator.generateQRCode(context, voucher.barCode, { qrCode.setImageDrawable(it) }, {})

        val types = (fragment.repositoryLazy.value as RemoteConfigRepository).config.voucher
        // Towels are tested before gift, so a voucher matching both gets the towel texts; null
        // leaves every text below empty.
        val type = when {
            voucher.isServiettes() -> types?.twinGuestTowers
            voucher.isBonAchat() -> types?.gift
            else -> null
        }
        view.findViewById<TextView>(R.id.howUseTitle).text = type?.explanation?.title?.localize() ?: ""
        view.findViewById<TextView>(R.id.howUseMessage).text = type?.explanation?.message?.localize() ?: ""
        val goToPlace = view.findViewById<TextView>(R.id.goToPlace)
        goToPlace.text = type?.ctaText?.localize() ?: ""
        // The link is hidden when there is no map filter, though its text and listener are still
        // set.
        goToPlace.visibility = if (type?.ctaMapFilter != null) View.VISIBLE else View.GONE
        goToPlace.setOnClickListener(ClickActionListener(fragment, 0, voucher, type))
        return Unit
    }
}
