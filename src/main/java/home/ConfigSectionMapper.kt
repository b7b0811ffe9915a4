/*
 * Turns configuration data into home screen adapter cells, with one kind of section for each mode
 * chosen at construction. The instance is itself a function from Any? to Any?, so callers hand it
 * over as a mapping step. Depending on the mode it returns a list of cells, a single cell or null.
 * Every cell takes its spacing, background decoration and click handlers from the shared
 * HomeStateMapper2, so all sections reuse the same objects. Mode 1 expects a DataState wrapping a
 * RemoteConfig, and every other mode expects a Configuration; any other input throws
 * ClassCastException at the cast.
 */
package home

import com.galvimex.androlandgarros.R
import app.adapter.AdapterItem
import app.home.cell.HomeAdBannerCell
import app.home.cell.HomeCustomBlockCell
import app.home.cell.HomeFavoritePlayersEmptyCell
import app.home.cell.HomeLiveMatchesButtonCell
import app.home.cell.HomeLiveMatchesTitleCell
import app.home.cell.HomeSpectatorServicesCell
import config.Configuration
import app.model6.ColorRef
import app.model6.DataState
import app.model6.ErrorMessage
import app.model6.FeatureUi
import model.ImageRes
import app.model6.TextCell
import remote.RemoteConfig
import app.core.createNoParamHandler
import app.ui.text.toTextModel

// Mode 0: ad banner and custom blocks, 1: spectator services, 2: live matches title,
// 3: live matches button, any other: empty favorite players section.
class ConfigSectionMapper(
    private val scene: HomeStateMapper2,
    private val mode: Int,
) : (Any?) -> Any? {

    /**
     * Any mode outside 0 to 3 falls to the else branch, including the 4 that FavoritePlayersMapper
     * passes, and gives the empty favorite players section.
     */
    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> {
            val config = input as Configuration
            // The first entry is null when no ad banner title is configured, which is why the
            // element type is nullable. With no home section or no custom blocks, the list holds
            // only that one entry. Otherwise the blocks follow the banner in configuration order.
            arrayListOf<AdapterItem?>(
                config.home?.adBannerTitle?.let { title ->
                    HomeAdBannerCell(
                        AdBanner(
                            title.toTextModel()
                        ),
                        scene.sectionPadding
                    )
                },
                *config.home?.customBlocks.orEmpty().map { block ->
                    HomeCustomBlockCell(
                        CustomBlock(
                            block.link,
                            android.support.v4.media.session.BottomMenuIds.j(
                                block.image?.data?.url,
                                R.drawable.ic_player_placeholder_none
                            ),
                            block.title.orEmpty().toTextModel(),
                            block.subtitle.orEmpty().toTextModel(),
                            scene.textSelector
                        ),
                        scene.itemPadding
                    )
                }.toTypedArray()
            )
        }

        // The cell appears only when the spectator services banner flag is on; otherwise this
        // branch returns null rather than an empty list.
        1 -> {
            val config = (input as DataState<*>).data as RemoteConfig
            val available = config.isContentAvailable("hp_spectators_services_banner")
            if (available) {
                // Tickets get their own availability flag, while Instadia below is always marked
                // available. The unavailability title and text are null whenever any link in the
                // extensions chain is missing.
                val tickets = config.isContentAvailable("ticketing_instadia")
                val ticketsAvailability = FeatureUi(
                    isAvailable = tickets,
                    backgroundColor = ColorRef(R.color.app_beige),
                    icon = ImageRes(R.drawable.feature_ic_tickets),
                    text = ErrorMessage(R.string.menu_services_tickets),
                    unAvailabilityTitle = config.contentAvailabilityExtensions?.tickets?.availabilityTitle?.localize(),
                    unAvailabilityText = config.contentAvailabilityExtensions?.tickets?.availabilityLabel?.localize(),
                    _onClicked = scene.servicesSelector
                )

                val instadiaAvailability = FeatureUi(
                    isAvailable = true,
                    backgroundColor = ColorRef(R.color.app_silver),
                    icon = ImageRes(R.drawable.feature_ic_instadia),
                    text = ErrorMessage(R.string.menu_services_instadia),
                    unAvailabilityText = null,
                    _onClicked = scene.menuSelector
                )

                val services = SpectatorServices(ticketsAvailability, instadiaAvailability)

                HomeSpectatorServicesCell(services, scene.liveMatchesPadding)
            } else null
        }

        // Returns zero or one cell: the list is empty when no live matches title is configured, so
        // the section disappears instead of showing a blank title.
        2 -> {
            val config = input as Configuration
            listOfNotNull(
                config.home?.liveMatchesTitle?.let {
                    HomeLiveMatchesTitleCell(
                        LiveMatchesTitle(
                            it.toTextModel()
                        ),
                        scene.topBannerStyle
                    )
                }
            )
        }
        // Same shape as the title branch; the button's click goes to configSelector, and its style
        // closes the rounded background that topBannerStyle opens.
        3 -> {
            val config = input as Configuration
            listOfNotNull(
                config.home?.liveMatchesButtonTitle?.let {
                    HomeLiveMatchesButtonCell(
                        LiveMatchesButton(
                            it.toTextModel(),
                            scene.configSelector
                        ),
                        scene.bottomBannerStyle
                    )
                }
            )
        }
        else -> {
            // The same playerSelector backs both the pick-players text action, wrapped by
            // createNoParamHandler, and the empty cell itself, so both paths lead to the same
            // handler.
            val playerSelector = scene.playerSelector
            // A missing title or label becomes an empty string through orEmpty, so this branch
            // always returns exactly one cell.
            val config = input as Configuration
            listOf(
                HomeFavoritePlayersEmptyCell(
                    FavoritePlayersEmpty(
                        android.support.v4.media.session.BottomMenuIds.j(
                            config.home?.favoritePlayersEmptyImage?.url,
                            R.drawable.ic_player_placeholder_none
                        ),
                        config.home?.favoritePlayersEmptyTitle.orEmpty().toTextModel(),
                        TextCell(
                            text = config.home?.pickPlayersLabel.orEmpty().toTextModel(),
                            action = createNoParamHandler(playerSelector)
                        ),
                        playerSelector
                    ),
                    scene.configPadding
                )
            )
        }
    }
}
