/*
 * Shows an Ad Manager banner inside a frame, but only when both ad-consent preferences are set.
 * createViewHolder inflates a FrameLayout and wraps it in DualFrameBinding2, with the same frame
 * as both halves. bindViewHolder resolves the ad unit id from data.tag and keeps an ad view that
 * already shows that unit, or else replaces the frame's contents with a new fluid ad view. Without
 * consent it skips the request and invokes the dispatching listener directly. Equality and hashing
 * cover both data and decoration.
 */
package app.home.cell

import analytics.AdLoadListener
import analytics.AdsHelper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import androidx.viewbinding.ViewBinding
import app.cells.CellDecoration
import app.factory.DispatchingSupplier
import app.home.ServiceFactory
import app.ui.binding.DualFrameBinding2
import app.ui.text.ViewTextHelpers
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.galvimex.androlandgarros.R
import home.AdBanner

class HomeAdBannerCell constructor(val data: AdBanner, val decoration: CellDecoration?) : AdapterItem() {

    override fun getItemData() = data

    override fun getHeaderModel() = decoration

    /**
     * The label is taken from tag.value directly, while bindViewHolder resolves the ad unit id
     * through ViewTextHelpers with a context, so the two strings need not match.
     */
    private val cellKey = data.tag.value.toString()
    private val layoutId = R.layout.home_ad_banner_cell

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // The layout root must be a FrameLayout, or the cast below throws ClassCastException.
        val rootView = inflater.inflate(R.layout.home_ad_banner_cell, parent, false)
            ?: throw NullPointerException("rootView")
        val frameLayout = rootView as FrameLayout
        // One frame fills both slots, so the context source (first) and the ad container (second)
        // are the same view.
        return DualFrameBinding2(frameLayout, frameLayout)

    }


    override fun getLabel(): String = cellKey
    override fun getViewType(): Int = layoutId

    /**
     * A null decoration contributes 0, so two cells with equal data and no decoration hash alike,
     * in line with equals.
     */
    override fun hashCode(): Int {
        return data.hashCode() * 31 + (decoration?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeAdBannerCell) return false

        if (data != other.data) return false
        if (decoration != other.decoration) return false

        return true
    }

    override fun toString(): String {
        return "HomeAdBannerCell(data=$data, decoration=$decoration)"
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val resolvedBinding = (holder as BindingViewHolder).binding
        val dualBinding = resolvedBinding as DualFrameBinding2
        val adDefaultView = data.tag
        val context = dualBinding.first.context
        val adUnitID = ViewTextHelpers.resolveText(adDefaultView, context).toString()
        val containerView = dualBinding.second
        val errorAction = ServiceFactory(0)
        val defaultAction = ServiceFactory(0)
        val dispatchingListener = DispatchingSupplier(containerView, defaultAction)
        // Both keys must be true, and a missing key reads as false, so no ad loads until both
        // preferences are stored.
        val admAds = AdsHelper.preferencesManager.preferences.getBoolean("pref_personalized_ad_consent", false) &&
                AdsHelper.preferencesManager.preferences.getBoolean("pref_consent_ad", false)
        if (admAds) {
            // Keep an ad view that already shows this unit, otherwise release the old one
            containerView.children.forEach {
                if (it is AdManagerAdView) {
                    // Returning here keeps the loaded view and skips the new request and
                    // removeAllViews, so rebinding the same unit does not reload the ad.
                    if (it.adUnitId == adUnitID) {
                        return
                    } else {
                        // A view for another unit is destroyed here and then detached by
                        // removeAllViews further down.
                        it.destroy()
                    }
                }

            }
            val adManagerAdView = AdManagerAdView(containerView.context)
            adManagerAdView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            adManagerAdView.adUnitId = adUnitID
            // FLUID lets the ad's content decide its height instead of a fixed size.
            adManagerAdView.adSize = AdSize.FLUID
            // The listener receives the unit id, the container and both ServiceFactory(0) actions
            // (wrapped one and error one).
            adManagerAdView.adListener = AdLoadListener(adUnitID, dispatchingListener, containerView, errorAction)
            Log.d(AdsHelper.toString(), "loadAd $adUnitID")
            adManagerAdView.loadAd(AdsHelper.createAdManagerRequest())
            // Clearing first ensures the new ad view is the frame's only child.
            containerView.removeAllViews()
            val layoutParams = containerView.layoutParams
            // The container is collapsed to zero height before the new ad view is attached.
            layoutParams.height = 0
            containerView.layoutParams = layoutParams
            containerView.addView(adManagerAdView)
        } else {
            Log.d(AdsHelper.toString(), "google ads is not allowed loadFluidBanner")
            // Without consent the listener runs straight away, and no ad view is created or
            // loaded.
            dispatchingListener()
        }
    }
}
