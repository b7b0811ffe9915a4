/*
 * Binds the media list's rows by view type, taken from each item's own code, which picks both the
 * layout in getLayoutResId and the branch in onBind. The header gets the more-news listener, and
 * the loading row switches between spinner and retry. The web row keeps one WebView per holder.
 * The default branch binds a news entry and, after enableAd, an inline banner at fixed positions.
 */
package com.galvimex.dradato.ui.main.news.media

import android.view.View
import android.webkit.WebView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.databinding.ItemHeaderMediaBinding
import com.galvimex.dradato.databinding.ItemLoadingBinding
import app.ui.binding.MediaItemBinding as ItemMediaBinding
import com.galvimex.dradato.databinding.ItemRolexBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.utils.AdvertUtils
import com.galvimex.dradato.utils.PreferenceUtils
import java.util.Locale

class MediaAdapter : BaseBindingArrayAdapter<MediaAdapterItem>() {
  var moreNewsClickListener: (() -> Unit)? = null

  /**
   * Stays false until enableAd is called, and nothing here resets it.
   */
  private var showAdd = false

  fun enableAd() {
    showAdd = true
  }

  override fun getItemViewType(position: Int): Int = getItem(position).getItemType()

  override fun onBind(holder: BindableViewHolder<*>, position: Int) {
    when (getItemViewType(position)) {
      TYPE_HEADER  -> {
        with(holder.bindings as ItemHeaderMediaBinding) {
          val item = getItem(position) as HeaderItem
          // itemCount == 1 tells the header it is the only row in the list.
          headerView.setHeader(item.news, itemCount == 1, item.mediaType)
          headerView.setMoreNewsClickListener(moreNewsClickListener)
        }
      }
      TYPE_LOADING -> {
        with(holder.bindings as ItemLoadingBinding) {
          if ((getItem(position) as LoadingItem).isLoading) {
            loader.contentLoadingProgress.visibility = View.VISIBLE
            retry.visibility = View.INVISIBLE
          } else {
            loader.contentLoadingProgress.visibility = View.INVISIBLE
            retry.visibility = View.VISIBLE
          }
        }
      }
      TYPE_ROLEX   -> {
        with(holder.bindings as ItemRolexBinding) {
          // The WebView is kept as the frame's first child, so a recycled holder reuses it instead
          // of adding another one.
          val view = when (frameLayout.childCount) {
            0    -> {
              val webView = try {
                WebView(frameLayout.context)
              } catch (ex: Exception) {
                // fall back to the application context
                WebView(frameLayout.context.applicationContext)
              }
              webView.settings.javaScriptEnabled = true
              frameLayout.addView(webView)
              webView
            }
            else -> frameLayout.getChildAt(0) as WebView
          }
          // url is null only before the first load, so each WebView loads its page once. A saved
          // French language picks the French page, and any other language picks the English one.
          if (view.url == null) {
            view.loadUrl(
              if (PreferenceUtils.getCurrentLang() == Locale.FRENCH.language)
                "file:///android_asset/rolex/index_fr.html"
              else
                "file:///android_asset/rolex/index_en.html"
            )
          }
        }
      }
      else         -> {
        with(holder.bindings as ItemMediaBinding) {
          val item = getItem(position) as MediaItem
          mediaView.setMedia(item.news)
          (adContainer.tag as? PublisherAdView)?.destroy()
          // The ad handle lives in the container tag so the line above can destroy the ad left by
          // this holder's previous bind. When no ad is shown, the tag is cleared so that ad is not
          // destroyed twice.
          if (isAdNeedShow(position) && showAdd) {
            adContainer.visibility = View.VISIBLE
            adContainer.tag = AdvertUtils.loadInlineAd(
              adContainer, RgApi.config.advertising?.placement?.banner?.placementId?.localizedString
                            ?: "", AdSize.BANNER)
          } else {
            adContainer.tag = null
            adContainer.visibility = View.GONE
          }
        }
      }
    }
  }

  /**
   * Counts adapter positions, including the header and web rows. Positions 4, 10 and 16 match
   * because (10 - 4) % 6 == 0, while positions 0 to 3 give a negative non-zero remainder.
   */
  private fun isAdNeedShow(position: Int): Boolean =
    position == FIRST_AD_POSITION || (position - FIRST_AD_POSITION) % NEXT_AD_POSITION == 0

  /**
   * Unknown types fall through to the media layout, matching onBind's else branch.
   */
  override fun getLayoutResId(viewType: Int): Int =
    when (viewType) {
      TYPE_HEADER  -> R.layout.item_header_media
      TYPE_LOADING -> R.layout.item_loading
      TYPE_ROLEX   -> R.layout.item_rolex
      else         -> R.layout.item_media
    }

  companion object {
    private const val FIRST_AD_POSITION = 4
    private const val NEXT_AD_POSITION = 6
  }
}
