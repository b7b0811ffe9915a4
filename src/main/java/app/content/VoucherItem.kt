/*
 * List row holding one Voucher, whose id the voucher click handler reads.
 */
package app.content

import app.model.voucher.Voucher

class VoucherItem(val voucher: Voucher) : ListItem(0)
