package playerdetails

import analytics.CountryCodeMapper
import analytics.FavoritePlayerHandler
import analytics.RemoteConfigRepository
import analytics.UiUtils
import analytics.filterNonEmpty
import android.view.View
import android.widget.ImageView
import app.config2.InitConfig
import app.model5.PlayerInfo2
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity.Companion.bindPlayerImage
import kotlinx.coroutines.flow.Flow

// The names PlayerDetailsUpdater calls, joined to the members that do the work.

/** The non-empty parts, in order ([filterNonEmpty]). */
fun UiUtils.textParts(vararg parts: String?): List<String> = filterNonEmpty(*parts)

/** The country's display code ([CountryCodeMapper.toIsoCode]). */
fun CountryCodeMapper.toTrigram(iocCode: String): String = toIsoCode(iocCode)

fun FavoritePlayerHandler.onFavoriteClicked(view: View, player: PlayerInfo2) = onPlayerFavoriteClicked(view, player)

fun PlayerDetailsActivity.Companion.loadPlayerImage(
    view: ImageView, imageUrl: String, placeholderType: String, contentDescription: CharSequence,
) = view.bindPlayerImage(imageUrl, placeholderType, contentDescription)

/** Each config that a load publishes, nulls skipped (the repository's config provider). */
@Suppress("UNCHECKED_CAST")
val RemoteConfigRepository.configFlow: Flow<InitConfig>
    get() = createConfigProvider() as Flow<InitConfig>
