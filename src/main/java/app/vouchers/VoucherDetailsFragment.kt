/*
 * Shows one voucher's details. Once the view exists, it binds the eight child views. It then loads
 * the voucher named by the VOUCHER_ID_EXTRA argument on the io scheduler and delivers the result
 * or error to a FragmentHolder presenter on the main thread. The two lazies resolve dependencies
 * on first use and are public; ClickActionListener reads presenterLazy to track the use-voucher
 * click. presenter is assigned only in onViewCreated, so reading it earlier hits an uninitialized
 * lateinit.
 */
package app.vouchers

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.base.BaseFragment
import com.galvimex.androlandgarros.R
import di.LazyDependency
import handlers.ResultHandler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import presenters.PresenterCallback
import rxadapters.FunctionConsumer
import screenbindings.FragmentVoucherDetailsBinding
import app.ui.text.findChildViewById as findChildView

class VoucherDetailsFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_voucher_details
    /**
     * Null until onViewCreated has found every child view; it stays null if a lookup fails,
     * because the method throws before assigning it.
     */
    private var binding : FragmentVoucherDetailsBinding? = null
    /**
     * Holds the subscription of the voucher load started in onViewCreated.
     */
    private lateinit var presenter : FragmentHolder

    /**
     * SYNCHRONIZED builds the value once even under concurrent first reads. The value is typed
     * Any, so callers cast it, as ClickActionListener does to AnalyticsTracker.
     */
    val presenterLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyDependency(this, 3))

    val repositoryLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyDependency(this, 4))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup records its id so that a missing view can be reported
        var missingId = R.id.goToPlace
        val goToPlace = findChildView(R.id.goToPlace, view) as TextView?
        if (goToPlace != null) {
            missingId = R.id.howUseMessage
            val howUseMessage = findChildView(R.id.howUseMessage, view) as TextView?
            if (howUseMessage != null) {
                missingId = R.id.howUseTitle
                val howUseTitle = findChildView(R.id.howUseTitle, view) as TextView?
                if (howUseTitle != null) {
                    missingId = R.id.orderNumber
                    val orderNumber = findChildView(R.id.orderNumber, view) as TextView?
                    if (orderNumber != null) {
                        missingId = R.id.price
                        val price = findChildView(R.id.price, view) as TextView?
                        if (price != null) {
                            missingId = R.id.qrCode
                            val qrCode = findChildView(R.id.qrCode, view) as ImageView?
                            if (qrCode != null) {
                                missingId = R.id.ticketNumber
                                val ticketNumber = findChildView(R.id.ticketNumber, view) as TextView?
                                if (ticketNumber != null) {
                                    // title is looked up by the Brightcove library's id rather
                                    // than this app's R, so the layout must declare that id.
                                    missingId = com.brightcove.player.R.id.title
                                    val title = findChildView(com.brightcove.player.R.id.title, view) as TextView?
                                    if (title != null) {
                                        // The root must be a NestedScrollView, or this cast throws
                                        // ClassCastException.
                                        binding = FragmentVoucherDetailsBinding(
                                            view as NestedScrollView,
                                            goToPlace,
                                            howUseMessage,
                                            howUseTitle,
                                            orderNumber,
                                            price,
                                            qrCode,
                                            ticketNumber,
                                            title,
                                            1
                                        )
                                        presenter = FragmentHolder(this, 0)
                                        // A missing argument falls back to an empty id, so the
                                        // load still starts instead of failing here.
                                        val voucherId = requireArguments().getString("VOUCHER_ID_EXTRA") ?: ""

                                        presenter.subscription?.dispose()
                                        // fromCallable defers the DAO query until subscription.
                                        // subscribeOn runs it on an io thread, and observeOn
                                        // returns success or error to the main thread, where the
                                        // presenter callbacks can touch views.
                                        presenter.subscription = Single.fromCallable(VoucherCallable(voucherId, 0))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(
                                                FunctionConsumer(PresenterCallback(presenter, 2), 15),
                                                FunctionConsumer(ResultHandler(presenter, 6), 16)
                                            )
                                        // Returning here skips the exception below, which is
                                        // reached only when a lookup failed.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If price is absent, missingId is the price id, so the message names it; qrCode,
        // ticketNumber and title are never looked up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
