/*
 * Wraps a voucher id in a Callable whose work is picked by id. Id 0 reads a Voucher through the
 * voucher DAO under performBlocking; 1, 2 and every other value hand the id to FileUtil.StrictMode
 * helpers.
 */
package app.vouchers

import com.brightcove.player.util.FileUtil
import com.bumptech.glide.AppHelpers
import androidx.room.util.performBlocking
import app.home2.SwitchLambda
import app.model.voucher.Voucher
import java.util.concurrent.Callable

class VoucherCallable(private val voucherId: String, private val id: Int) : Callable<Any?> {

    override fun call(): Any? {
        return when (id) {
            0 -> {
                val voucherDao = AppHelpers.d.voucherDao()
                performBlocking(voucherDao.database, true, false, SwitchLambda(9, voucherId, voucherDao)) as Voucher
            }

            1 -> FileUtil.StrictMode.b(voucherId)

            2 -> FileUtil.StrictMode.d(voucherId)

            else -> FileUtil.StrictMode.a(voucherId)
        }
    }
}
