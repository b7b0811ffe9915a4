package app.vouchers

import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import api.model.Article
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.podcasts.player.PodcastPlayerFragment
import app.config2.InitConfig
import core.AnalyticsTracker
import analytics.DeepLinkRouter
import analytics.FavoritePlayerHandler
import core.NavigationType
import io.didomi.sdk.am
import io.didomi.sdk.em_2
import io.didomi.sdk.fm_2
import io.didomi.sdk.lb_2
import io.didomi.sdk.lm_2
import io.didomi.sdk.mb_2
import io.didomi.sdk.pb_2
import io.didomi.sdk.purpose.common.model.PurposeCategory
import io.didomi.sdk.tc_2
import io.didomi.sdk.wb_2
import io.didomi.sdk.zb
import app.home2.SwitchLambda
import app.model.voucher.Voucher
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.photos.ExternalPhoto
import app.model5.PlayerInfo2
import players.ui.PlayersListAdapter
import app.ui.binding.ItemBindingBase
import viewbindings.PlayerItemBinding

/**
 * One listener class serves many screens. kind picks the branch and fixes the types that owner,
 * arg and extra must have, so a mismatched combination throws ClassCastException on click, not at
 * construction.
 */
class ClickActionListener(private val owner: Any?, private val kind: Int, private val arg: Any?, private val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner as VoucherDetailsFragment
                val voucher = arg as Voucher
                val voucherType = extra as InitConfig.VoucherType?
                (fragment.presenterLazy.value as AnalyticsTracker).hitClick(
                    NavigationType.NAVIGATION,
                    "use_my_voucher",
                    2,
                    "Vouchers",
                    voucher.trackingName
                )
                DeepLinkRouter.openCybelioTag(fragment.requireContext(), voucherType?.tag ?: "")
            }

            1 -> {
                val path = owner as String
                val imageView = arg as ImageView
                val caption = extra as CharSequence?
                val url = path.toHttpUrlOrNull()
                val context = imageView.context
                // Size comes from the "w" and "h" query parameters, 400 when absent
                val width = url?.queryParameter("w")?.toIntOrNull() ?: 400
                // A path that does not parse as an HTTP URL, or has a non-numeric value, also
                // falls back. For example, "...?w=800" gives 800 by 400.
                val height = url?.queryParameter("h")?.toIntOrNull() ?: 400
                // Holds one text block when a caption is given, otherwise none.
                val blocks = listOfNotNull(caption?.let { Article.TextBlock(it.toString(), 13) })
                DeepLinkRouter.openPhotoDetails(context, ExternalPhoto(path, width, height, blocks), false)
            }

            // Kinds 2 to 6 only cast their arguments and forward them, with the clicked view, to
            // the matching handler.
            2 -> em_2.n(owner as fm_2, arg as am.a_2, extra as em_2, view)
            3 -> lb_2.n(owner as tc_2, arg as zb, extra as lb_2, view)
            4 -> lm_2.f(owner as lm_2, arg as em_2.a_2, extra as am.e_2, view)
            5 -> mb_2.c(owner as AppCompatButton, arg as mb_2, extra as wb_2.a_2, view)
            6 -> pb_2.x(owner as pb_2, arg as PurposeCategory, extra as Button, view)

            7 -> {
                val adapter = owner as PlayersListAdapter
                val binding: ItemBindingBase = arg as PlayerItemBinding
                val player = extra as PlayerInfo2
                val favoriteLabels = adapter.favoriteLabels
                ((favoriteLabels as Lazy<*>).value as FavoritePlayerHandler).onPlayerFavoriteClicked(binding.root, player)
                // This is read after the favourite handler has run, so it reflects whatever state
                // that call leaves.
                val isFavorite = player.isFavorite()
                val context = binding.root.context
                // The label is resolved but not used further
                context.getString(
                    if (!isFavorite) R.string.playersAriaLabel_favorite_remove else R.string.playersAriaLabel_favorite_add
                )
            }

            else -> {
                // Every other kind, including negative ones, lands here. owner must be a
                // one-argument function.
                @Suppress("UNCHECKED_CAST")
                val action = owner as (Any) -> Unit
                val fragment = arg as PodcastPlayerFragment
                val handler = extra as Handler
                action.invoke(SwitchLambda(19, fragment, handler))
            }
        }
    }
}
