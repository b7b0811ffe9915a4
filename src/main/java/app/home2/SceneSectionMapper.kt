/*
 * Builds one home section's cells from a scene payload, choosing the layout by the section id
 * fixed at construction. Each branch casts the payload to the type HomeReducer2 feeds that
 * section. It then reads flags and labels and wraps the models in cells spaced with the reducer's
 * shared decorations. Click handlers are the reducer's feed fields, shared by every invocation.
 */
package app.home2

import app.adapter.AdapterItem
import app.stadia.home.StadiaHomeNewsCarouselItemCell
import app.stadia.home.StadiaHomeNewsCarouselCell
import app.config2.InitConfig
import app.config3.AlertResponse
import app.config3.ConfigResponse
import app.core.createNoParamHandler
import app.core.pickDecoration
import app.image.ImageOptions
import app.model.schedule.SlotList
import app.model.schedule.SlotSchedule
import app.model6.ColorRef
import app.model6.DataState
import app.model6.DrawableRef
import app.model6.IconRef
import app.model.schedule.MatchInfo
import app.model6.ErrorMessage
import app.model6.FeatureUi
import app.model6.ImageUiUrl
import app.model6.TextCell
import app.stadia.home.StadiaHomeFeaturesBlockCell
import app.stadia.home.StadiaHomeInformationBlockCell
import app.stadia.home.StadiaHomeMapCell
import app.stadia.home.InStadiaHomeNewsCarouselCell
import app.stadia.home.InStadiaHomeNewsCarouseltemCell
import app.stadia.home.NoPracticesCellItem
import app.stadia.home.PracticeCellItem
import app.stadia.home.TitleCellItem
import app.ui.text.ViewTextHelpers
import app.ui.text.toTextModel
import com.galvimex.androlandgarros.R

/**
 * Maps a data scene to home cells.
 * [sectionId] 0: information block, 1: features block and map, 2: practices, other: news carousel.
 */
class SceneSectionMapper(
    val reducer: HomeReducer2,
    val sectionId: Int
) : Function1<DataState<*>, List<AdapterItem>> {

    /**
     * Throughout, a flag read as `== true` treats a null body, null data or null flag as off.
     */
    override fun invoke(scene: DataState<*>): List<AdapterItem> = when (sectionId) {
        0 -> {
            // The cast needs a non-null AlertResponse. displayAlert must be exactly true, so a
            // null body gives no cells.
            val data = (scene as DataState<*>).data
            val content = (data as AlertResponse).data

            if (content?.displayAlert != true) emptyList<AdapterItem>() else listOf(
                StadiaHomeInformationBlockCell(
                    InformationBlock(
                        url = content.link?.url,
                        icon = DrawableRef(
                            when (content.level.ordinal) {
                                // Only ordinals 0 and 1 have icons. Any other level throws
                                // NoWhenBranchMatchedException and fails the whole map call.
                                0 -> R.drawable.in_stadia_home_information_block_ic_warning
                                1 -> R.drawable.in_stadia_home_information_block_ic_info
                                else -> throw NoWhenBranchMatchedException()
                            }
                        ),
                        text = content.message.orEmpty().toTextModel(),
                        _onClicked = reducer.navigator
                    ),
                    reducer.basePadding
                )
            )
        }
        1 -> {
            val data = (scene as DataState<*>).data
            // The pair order matches the first zip in HomeReducer2.map, with InitConfig first and
            // ConfigResponse second. A wrong type fails with ClassCastException.
            val (config, timeslots) = data as Pair<InitConfig, ConfigResponse>

            // Only the tickets tile reads InitConfig, taking its availability from this content
            // key and its texts from the localized extensions. The other five tiles read
            // ConfigResponse.data, so a null body leaves them unavailable with empty labels.
            val isTicketingAvailable = config.isContentAvailable("ticketing_instadia")
            val extensions = config.contentAvailabilityExtensions
            val content = timeslots.data

            val ticketsItem = FeatureUi(
                isAvailable = isTicketingAvailable,
                backgroundColor = ColorRef(R.color.app_beige),
                icon = IconRef(R.drawable.feature_ic_tickets),
                text = ErrorMessage(R.string.menu_services_tickets),
                unAvailabilityTitle = extensions?.tickets?.availabilityTitle?.localize(),
                unAvailabilityText = extensions?.tickets?.availabilityLabel?.localize(),
                _onClicked = reducer.ticketFeed
            )

            val animationsItem = FeatureUi(
                isAvailable = content?.animationsFeatureEnabled == true,
                backgroundColor = ColorRef(R.color.lightKhaki),
                icon = IconRef(R.drawable.feature_ic_animations),
                text = (content?.animationsFeatureLabel.orEmpty()).toTextModel(),
                unAvailabilityTitle = content?.animationsUnavailabilityTitle,
                unAvailabilityText = content?.animationsUnavailabilityLabel,
                _onClicked = reducer.animationFeed
            )

            val foodItem = FeatureUi(
                isAvailable = content?.foodFeatureEnabled == true,
                backgroundColor = ColorRef(R.color.silver),
                icon = IconRef(R.drawable.feature_ic_food),
                text = (content?.foodFeatureLabel.orEmpty()).toTextModel(),
                unAvailabilityTitle = content?.foodUnavailabilityTitle,
                unAvailabilityText = content?.foodUnavailabilityLabel,
                _onClicked = reducer.foodFeed
            )

            val vouchersItem = FeatureUi(
                isAvailable = content?.vouchersFeatureEnabled == true,
                backgroundColor = ColorRef(R.color.app_pinkishGreyTwo),
                icon = IconRef(R.drawable.feature_ic_my_vouchers),
                text = (content?.vouchersFeatureLabel.orEmpty()).toTextModel(),
                unAvailabilityTitle = content?.vouchersUnavailabilityTitle,
                unAvailabilityText = content?.vouchersUnavailabilityLabel,
                _onClicked = reducer.voucherFeed
            )

            // `?: false` acts like the other tiles' `== true`. Only this tile also sets
            // accessibility strings for both availability states.
            val isOccupationAvailable = content?.courtOccupationEnabled ?: false
            val occupationItem = FeatureUi(
                isAvailable = isOccupationAvailable,
                backgroundColor = ColorRef(R.color.pinkRed),
                icon = IconRef(R.drawable.feature_ic_court_occupation),
                text = (content?.courtOccupationLabel.orEmpty()).toTextModel(),
                unAvailabilityTitle = content?.courtOccupationUnavailabilityTitle,
                unAvailabilityText = content?.courtOccupationUnavailibilityLabel,
                accessibilityAvailable = R.string.instadia_courtsAriaLabel_available,
                accessibilityUnavailable = R.string.instadia_courtsAriaLabel_unavailable,
                _onClicked = reducer.courtFeed
            )

            val infoItem = FeatureUi(
                isAvailable = content?.practicalInfoEnabled == true,
                backgroundColor = ColorRef(R.color.lightBlueGrey),
                icon = IconRef(R.drawable.feature_ic_practical_info),
                text = (content?.practicalInfoLabel.orEmpty()).toTextModel(),
                unAvailabilityTitle = content?.practicalInfoUnavailibilityTitle,
                unAvailabilityText = content?.practicalInfoUnavailibilityLabel,
                _onClicked = reducer.infoFeed
            )
            // FeaturesBlock receives the six tiles in this fixed order.
            val feed = StadiaHomeFeaturesBlockCell(
                FeaturesBlock(
                    ticketsItem,
                    animationsItem,
                    foodItem,
                    vouchersItem,
                    occupationItem,
                    infoItem
                ),
                reducer.basePadding
            )
            // With mapsFeatureEnabled false or null, map is null and listOfNotNull returns only
            // the features cell. With true it returns two cells, and the button calls
            // reducer.newsFeed().
            val map = if (content?.mapsFeatureEnabled == true) StadiaHomeMapCell(
                MapImageButton(
                    ImageUiUrl(content.mapsFeaturePicture?.url, ImageOptions(9)),
                    TextCell(
                        (
                                content.mapsButtonLabel
                                    .orEmpty()
                                ).toTextModel(),
                        createNoParamHandler { reducer.newsFeed() }
                    )
                ),
                reducer.basePadding
            ) else null

            listOfNotNull(feed, map)
        }
        2 -> {
            val data = (scene as DataState<*>).data
            // The pair order follows the practices zip in map, with ConfigResponse first and
            // SlotList second.
            val (config, timeslots) = data as Pair<ConfigResponse, SlotList>
            val data1 = config.data

            // Each slot's schedule is sorted with ByNameComparator on its own, slots keep their
            // order, and the flattened first entry wins. For example, schedules [] and [m2, m1]
            // yield whichever of m2 and m1 the comparator puts first.
            val content = ((timeslots.slots as List<SlotSchedule>).map { (it.schedule as List<MatchInfo>).sortedWith(ByNameComparator()) }).flatten().firstOrNull()
            // No entries at all, including an empty slot list, gives the NoPractices cell built
            // from the title and no-data labels.
            if (content == null) {
                val feed =
                    NoPractices(
                        (data1?.practiceTitleLabel.orEmpty()).toTextModel(),
                        (data1?.practicesNoDataLabel.orEmpty()).toTextModel()
                    )

                listOf(NoPracticesCellItem(feed, reducer.basePadding))
            } else {
                // Both the button's label action and the cell's own handler lead to scheduleFeed.
                val feed =
                    Practice(
                        (data1?.practiceTitleLabel.orEmpty()).toTextModel(),
                        content as MatchInfo,
                        ViewTextHelpers.createLabelAction(data1?.practicesButtonLabel.orEmpty(), createNoParamHandler { reducer.scheduleFeed() }),
                        reducer.scheduleFeed
                    )

                listOf(PracticeCellItem(feed, reducer.basePadding))
            }
        }
        else -> {
            val data = (scene as DataState<*>).data
            val content = (data as ConfigResponse).data
            // A null body, null list or empty list gives no cells. Otherwise a title cell comes
            // before the carousel. Only the first five entries are used, and a null entry or null
            // article is skipped but keeps its index. For example, if the second of five is null,
            // items come from indexes 0, 2, 3 and 4. pickDecoration receives the untrimmed list
            // with that index.
            val news = (content?.instadiaCarouselArticle?.takeIf(List<*>::isNotEmpty)) ?: emptyList()

            (if (news.isEmpty()) emptyList<AdapterItem>() else listOf(
                TitleCellItem(
                    Title((content?.instadiaNewsCarouselTitle.orEmpty()).toTextModel()),
                    reducer.basePadding
                ),
                InStadiaHomeNewsCarouselCell(
                    NewsCarousel(
                        news.take(5).mapIndexedNotNullTo(ArrayList()) { index, second ->
                            second?.article?.let { article ->
                                InStadiaHomeNewsCarouseltemCell(
                                    reducer.createScheduleItem(
                                        uid = article.uid,
                                        imageUrl = article.data?.image?.preview?.url,
                                        date = article.lastPublicationDate,
                                        title = article.data?.titleText
                                    ),
                                    pickDecoration(
                                        news,
                                        index,
                                        reducer.cardSpacing,
                                        reducer.compactInsets,
                                        reducer.tallInsets
                                    )
                                )
                            }
                        }),
                    reducer.startPadding
                )
            ))
        }
    }
}
