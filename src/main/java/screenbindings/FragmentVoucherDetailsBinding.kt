/*
 * Holds the views of the voucher details screen under a NestedScrollView root, so the screen reads
 * and fills them through fields rather than lookups.
 */
package screenbindings

import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/** The views of layout/fragment_voucher_details; [kind] is the screen's binding variant (1: one voucher). */
class FragmentVoucherDetailsBinding(
    private val root: NestedScrollView,
    val goToPlace: TextView,
    val howUseMessage: TextView,
    val howUseTitle: TextView,
    val orderNumber: TextView,
    val price: TextView,
    val qrCode: ImageView,
    val ticketNumber: TextView,
    val title: TextView,
    val kind: Int,
) : ViewBinding {
    /**
     * Returns the scroll view as its own type, narrowing ViewBinding's View.
     */
    override fun getRoot(): NestedScrollView = root
}
