/*
 * Handles clicks for several unrelated screens through one View.OnClickListener, choosing the
 * action by kind and casting owner, arg and extra to the types that action needs. Kind 0 records a
 * voucher-use click and opens a tag through DeepLinkRouter. Kind 1 opens photo details for an
 * image URL, and kind 7 forwards a player favorite click. Any other kind passes a SwitchLambda to
 * a callback. Nothing is checked at construction, so arguments that do not match the kind fail
 * with ClassCastException only when the click happens.
 */
package app.vouchers

import android.os.Handler
import android.view.View
import android.widget.ImageView
import api.model.Article
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.podcasts.player.PodcastPlayerFragment
import app.config2.InitConfig
import core.AnalyticsTracker
import analytics.DeepLinkRouter
import analytics.FavoritePlayerHandler
import core.NavigationType
import app.home2.SwitchLambda
import app.model.voucher.Voucher
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.photos.ExternalPhoto
import app.model5.PlayerInfo2
import players.ui.PlayersListAdapter
import app.ui.binding.ItemBindingBase
import viewbindings.PlayerItemBinding

class ClickActionListener(private val owner: Any?, private val kind: Int, private val arg: Any?, private val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner as VoucherDetailsFragment
                val voucher = arg as Voucher
                val voucherType = extra as InitConfig.VoucherType?
                (fragment.presenterLazy.value as AnalyticsTracker).hitClickWithDefaults(
                    NavigationType.NAVIGATION,
                    "use_my_voucher",
                    2,
                    "Vouchers",
                    voucher.trackingName
                )
                // A null voucher type, or one without a filter, still makes the call, passing an
                // empty string.
                DeepLinkRouter.openCybelioTag(fragment.requireContext(), voucherType?.ctaMapFilter ?: "")
            }

            1 -> {
                val path = owner as String
                val imageView = arg as ImageView
                val caption = extra as CharSequence?
                val url = path.toHttpUrlOrNull()
                val context = imageView.context
                // Size comes from the "w" and "h" query parameters, 400 when absent
                val width = url?.queryParameter("w")?.toIntOrNull() ?: 400
                // A path that does not parse as an HTTP URL gives a null url, so both sizes are
                // 400. For "...?w=800&h=abc", width is 800 and height falls back to 400, because
                // toIntOrNull returns null.
                val height = url?.queryParameter("h")?.toIntOrNull() ?: 400
                // A null caption gives an empty list; otherwise there is exactly one block, and
                // only its text reaches ExternalPhoto.
                val blocks = listOfNotNull(caption?.let { Article.TextBlock(it.toString()) })
                DeepLinkRouter.openPhotoDetails(context, ExternalPhoto(path, width, height, blocks.map { it.text }), false)
            }

            7 -> {
                val adapter = owner as PlayersListAdapter
                val binding: ItemBindingBase = arg as PlayerItemBinding
                val player = extra as PlayerInfo2
                val favoriteLabels = adapter.favoriteLabels
                // The row root is the view handed to the handler, and isFavorite is read only
                // after the handler has run.
                favoriteLabels.onPlayerFavoriteClicked(binding.root, player)
                val isFavorite = player.isFavorite()
                val context = binding.root.context
                // The label is resolved but not used further
                context.getString(
                    if (!isFavorite) R.string.playersAriaLabel_favorite_remove else R.string.playersAriaLabel_favorite_add
                )
            }

            else -> {
                // owner is used as a callback taking any value. The generic cast cannot be
                // verified at runtime, hence the suppression.
                @Suppress("UNCHECKED_CAST")
                val action = owner as (Any) -> Unit
                val fragment = arg as PodcastPlayerFragment
                val handler = extra as Handler
                action.invoke(SwitchLambda(19, fragment, handler))
            }
        }
    }
}
