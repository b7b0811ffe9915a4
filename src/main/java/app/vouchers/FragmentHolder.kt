package app.vouchers

import io.reactivex.disposables.Disposable

/**
 * The presenter of a list or details screen: the fragment it serves ([kind] 0 the voucher details,
 * 1 my agenda) and the load it keeps running for it.
 */
class FragmentHolder(val target: Any, val kind: Int) {
    var subscription: Disposable? = null
}
