/*
 * Implements a one-argument function whose behavior is picked by an integer kind, with two
 * captured values that each branch casts to the types it expects. invoke switches on kind. Some
 * branches turn a loaded data state into list cells for home screens. Some read or write news and
 * voucher rows on a SQLite connection. Others start share or no-connection activities, show an
 * auth error dialog, build an account URL, or change filters, insets, player or view state. The
 * receiver and argument must match the kind given at construction, since every cast is unchecked
 * and a mismatch throws ClassCastException only when invoked.
 */
package app.home2

import app.ui.color.ViewColorHelpers
import app.core.ViewUtils
import app.toolbar.model.SwitchedAction
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.ui.text.ViewTextHelpers
import app.content.DismissHandler
import app.ui.binding.MatchesTabBinding
import app.ui.binding.MediaListFragmentBinding
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.help.NoConnectionActivity
import com.galvimex.dradato.ui.main.matches.MatchesTabFragment
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import com.galvimex.dradato.ui.podcasts.PodcastsActivity
import com.galvimex.dradato.ui.podcasts.player.PodcastPlayerFragment
import app.newsdetails.ShareDelegate
import analytics.AccountUpdate
import analytics.ContactDialog
import analytics.Credentials
import analytics.DeepLinkRouter
import analytics.FavoritePlayerHandler
import analytics.FavoriteToggleAction
import analytics.Options
import analytics.PreferencesManager
import analytics.SocialType
import analytics.SwitchFunction
import contact.Session
import app.stadia.home.StadiaHomeNewsCell
import app.stadia.home.TitleCellItem
import app.news.NewsLoadCommand
import app.news.NewsReducer
import app.news.PlayerDetailsNewsState
import gh.OperationName
import gh.Operations
import com.galvimex.dradato.api.RGAuthException
import auth.AuthenticationException
import app.db.ticket.DaoHolder
import app.db.ticket.RepositoryHolder
import app.db.ticket.NewsInsertAdapter
import com.galvimex.dradato.models.prismic.news.News
import ui.DismissClickListener
import ui.MatchDetailsPresenter
import ui.ProfileFragment
import app.auth.AuthApiConfig
import app.auth.toQueryString
import m8.ShareIntents
import app.config2.InitConfig
import app.base.BaseActivity
import app.matches.MatchesBaseFragment
import app.matches.MatchesPagerAdapter
import app.matches.ResultsFragment
import io.reactivex.exceptions.CompositeException
import podcasts.PodcastsHost
import app.cells.CommonErrorCell
import app.schedule2.Match
import app.schedule2.MatchSchedule
import schedule.ScheduleMatches
import ui.cell.DaltaBex
import ui.cell.MatchDoubleCell
import app.adapter.AdapterItem
import se.FilterOption
import app.model6.DataState
import app.config3.ConfigResponse
import app.news2.MediaListState
import app.profile.TicketAssignContent2
import app.scene.ErrorCellFactory
import api.model.Article
import app.model.voucher.Voucher
import home.HomeStateMapper
import home.HomeStateMapper2
import home.ConfigSectionMapper
import java.io.IOException

/**
 * Function object whose body is selected by [kind]; [receiver] and [arg] hold the captured values.
 */
class SwitchLambda(
    val kind: Int,
    val receiver: Any?,
    val arg: Any?,
) : Function1<Any?, Any?> {

    /** As the media list page builds it (kind 22): the page, then the values its kind reads. */
    constructor(page: Any?, receiver: Any?, arg: Any?, kind: Int) : this(kind, receiver, arg)

    /**
     * Each branch casts p to the type it needs and returns a value or Unit. Kinds 4, 5, 16 and 20,
     * and any other kind without a branch, run the final else branch.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 turns the news pagination state of the stadium home into cells. The
                // DataState only supplies the config, which holds the carousel articles and the
                // title label.
                val state = receiver as InStadiaHomeState
                val reducer = arg as HomeReducer2
                // wideSpacing pads the title and a first article; later articles get basePadding.
                val wideSpacing = reducer.wideSpacing
                val cellFactory = reducer.repository
                val dataScene = p as DataState<*>
                var cells: Collection<Any> = emptyList()
                val config = dataScene.data as ConfigResponse
                val pagination = state.newsPaginationState
                val status = pagination.status
                // Ordinal 1 gives only a loader and 2 only an error cell. Ordinals 0, 3, 4, 5 and
                // 6 build the item list, and any other ordinal throws.
                when (status.ordinal) {
                    0, 3, 4, 5, 6 -> {
                        val featuredArticles = config.data?.instadiaCarouselArticle ?: emptyList()
                        // The index is the article's position in the full page list, skipped
                        // articles included, so wideSpacing goes to the first article only if it
                        // is kept. With items [A, B, C] and A in the carousel, B at index 1 gets
                        // basePadding.
                        val newsCells = (pagination.items as Iterable<Article>).mapIndexedNotNull { index, article ->
                            // Articles already shown in the carousel are skipped
                            if (featuredArticles.any { it?.article?.uid == article.uid }) {
                                null
                            } else {
                                val imageUrl = article.data?.image?.url
                                val item = reducer.createScheduleItem(article.uid, imageUrl, article.firstPublicationDate, article.bodyText)
                                val spacing = if (index == 0) wideSpacing else reducer.basePadding
                                StadiaHomeNewsCell(item, spacing)
                            }
                        }
                        // With no news cells left, the result stays empty. There is then no title
                        // and no trailing loader, even for status 3.
                        if (newsCells.isNotEmpty()) {
                            val pageLabel = config.data?.instadiaNewsCarouselOtherArticlesLabel
                            // A missing label gives an empty text model, so the title cell is
                            // still added.
                            val title = Title(ViewTextHelpers.toTextModel(pageLabel ?: ""))
                            // The title cell always comes first, so three kept articles give four
                            // cells.
                            cells = listOf<Any>(TitleCellItem(title, wideSpacing)) + newsCells
                            // Status 3 (the next page loading) adds a loader cell after the items,
                            // so the list shows items and loading at the same time.
                            if (status.ordinal == 3) {
                                cells = cells + cellFactory.createLoaderCell("newsScene", cellFactory.padding)
                            }
                        }
                    }
                    1 -> cells = listOf(cellFactory.createLoaderCell("newsScene", cellFactory.padding))
                    2 -> {
                        val error = pagination.error
                        // A null pagination error is replaced by a NullPointerException, so the
                        // error cell always gets a throwable. The cell is built together with
                        // pagingFeed.
                        val errorUi = ErrorCellFactory.errorCell(
                            "newsScene",
                            error ?: NullPointerException("Exception from PaginationState"),
                            reducer.pagingFeed
                        )
                        cells = listOf(CommonErrorCell(errorUi, cellFactory.padding, ViewUtils.defaults))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return cells
            }
            1 -> {
                // Kind 1 shares text through the target that socialType selects. Nothing is
                // started when the fragment has no context.
                val shareDelegate = receiver as ShareDelegate
                val socialType = arg as SocialType
                val text = p as String?
                val fragment = shareDelegate.fragment
                // A null text throws NullPointerException here, before the context is checked.
                text!!
                val context = fragment.context
                if (context != null) {
                    // Ordinals 0 and 1 each target one named app package through ShareIntents.
                    // Ordinal 2 opens the system chooser for a plain-text send intent, and any
                    // other ordinal throws.
                    val ordinal = socialType.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw NoWhenBranchMatchedException()
                            }
                            val intent = Intent("android.intent.action.SEND")
                            intent.type = "text/plain"
                            intent.putExtra("android.intent.extra.TEXT", text)
                            context.startActivity(Intent.createChooser(intent, ""))
                        } else {
                            context.startActivity(ShareIntents.forPackage(context, "com.facebook.katana", text))
                        }
                    } else {
                        context.startActivity(ShareIntents.forPackage(context, "com.twitter.android", text))
                    }
                }
                return Unit
            }
            2 -> {
                // Kind 2 runs the toggle action first, then stores the notification choice.
                val onToggle = receiver as FavoriteToggleAction
                val handler = arg as FavoritePlayerHandler
                val enabled = p as Boolean
                onToggle.invoke()
                val preferencesManager = handler.appSettings.preferences
                // The requested value is stored only when global notifications are on, which
                // defaults to false. Otherwise the flag is forced off and marked as disabled by
                // the system, and enabled is ignored.
                if (preferencesManager.preferences.getBoolean("pref_global_notifications_enabled", false)) {
                    preferencesManager.setBooleanPreference("pref_telnotec_notifications_enabled", enabled)
                } else {
                    preferencesManager.setBooleanPreference("pref_telnotec_notifications_disabled_by_system", true)
                    preferencesManager.setBooleanPreference("pref_telnotec_notifications_enabled", false)
                }
                return Unit
            }
            3 -> {
                // Kinds 3 and 21 both wrap a NewsLoadCommand for the given page in a named
                // operation. This kind passes the player news state with last argument 0; kind 21
                // passes the media list state with 1.
                val reducer = receiver as NewsReducer
                val newsState = arg as PlayerDetailsNewsState
                val page = p as Int
                return Operations.create(OperationName("loadPlayerNews"), NewsLoadCommand(reducer, page, newsState, 0))
            }
            6 -> {
                // Kind 6 looks up one news row by uid on the given connection and maps it to a
                // News. It returns null when no row matches.
                val uid = receiver as String
                val converters = (arg as RepositoryHolder).cache
                val connection = p as SQLiteConnection
                // The uid is compared with LIKE, and only the first returned row is read.
                val statement = connection.prepare("SELECT * FROM news WHERE uid LIKE ?")
                val article: News?
                try {
                    statement.bindText(1, uid)
                    // Column indexes are resolved by name before stepping, so a missing column
                    // throws instead of reading the wrong one.
                    val dbIdIndex = getColumnIndexOrThrow(statement, "dbId")
                    val dataIndex = getColumnIndexOrThrow(statement, "data")
                    val isInStadiaIndex = getColumnIndexOrThrow(statement, "isInStadia")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val uidIndex = getColumnIndexOrThrow(statement, "uid")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val firstPublicationDateIndex = getColumnIndexOrThrow(statement, "firstPublicationDate")
                    val lastPublicationDateIndex = getColumnIndexOrThrow(statement, "lastPublicationDate")
                    val slugsIndex = getColumnIndexOrThrow(statement, "slugs")
                    // step returns false when the query yields no row, which leaves the result
                    // null.
                    if (statement.step()) {
                        val entity = News()
                        entity.dbId = statement.getLong(dbIdIndex).toInt()
                        val dataJson = if (statement.isNull(dataIndex)) null else statement.getText(dataIndex)
                        // Both a NULL and an empty data column leave data null; only non-empty
                        // text is parsed with gson.
                        entity.data = if (dataJson != null && dataJson.length != 0) {
                            converters.gson.fromJson(dataJson, News.Data::class.java)
                        } else {
                            null
                        }
                        // Booleans are stored as integers, and any non-zero value reads as true.
                        entity.isInStadia = statement.getLong(isInStadiaIndex).toInt() != 0
                        entity.id = if (statement.isNull(idIndex)) null else statement.getText(idIndex)
                        entity.uid = statement.getText(uidIndex)
                        entity.type = if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
                        entity.firstPublicationDate =
                            if (statement.isNull(firstPublicationDateIndex)) null else statement.getText(firstPublicationDateIndex)
                        entity.lastPublicationDate =
                            if (statement.isNull(lastPublicationDateIndex)) null else statement.getText(lastPublicationDateIndex)
                        // The slugs text, or null when the column is NULL, is turned into a list
                        // by the cache's converter.
                        entity.slugs = converters.parseStringList(
                            if (statement.isNull(slugsIndex)) null else statement.getText(slugsIndex)
                        ) as List<String>?
                        article = entity
                    } else {
                        article = null
                    }
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a
                    // parse throws.
                    statement.close()
                }
                return article
            }
            7 -> {
                // Kind 7 inserts each non-null News in the array through one prepared statement. A
                // null array inserts nothing.
                val dao = receiver as RepositoryHolder
                val articles = arg as Array<News?>?
                val connection = p as SQLiteConnection
                val insertAdapter = NewsInsertAdapter(dao)
                if (articles != null) {
                    // nullif(?, 0) stores a bound dbId of 0 as NULL. INSERT OR IGNORE skips rows
                    // that break a constraint instead of failing the loop, and use closes the
                    // statement afterwards.
                    connection.prepare("INSERT OR IGNORE INTO `news` (`dbId`,`data`,`isInStadia`,`id`,`uid`,`type`,`firstPublicationDate`,`lastPublicationDate`,`slugs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)").use { statement ->
                        for (article in articles) {
                            if (article != null) {
                                // The adapter binds the nine values and step runs the insert.
                                // reset then readies the statement so the next article can be
                                // bound and run again.
                                insertAdapter.bind(statement, article)
                                statement.step()
                                statement.reset()
                            }
                        }
                    }
                }
                return Unit
            }
            8 -> {
                // Kind 8 passes the whole list to the helper's insert on the same connection.
                val dao = receiver as DaoHolder
                val items = arg as List<*>
                val connection = p as SQLiteConnection
                dao.helper.insert(connection, items)
                return Unit
            }
            9 -> {
                // Kind 9 reads one voucher by id the same way kind 6 reads news, and returns null
                // when no row matches.
                val id = receiver as String
                val dao = arg as DaoHolder
                val connection = p as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM vouchers WHERE id LIKE ?")
                val voucher: Voucher?
                try {
                    statement.bindText(1, id)
                    val isMasterCardIndex = getColumnIndexOrThrow(statement, "isMasterCard")
                    val idCommandeIndex = getColumnIndexOrThrow(statement, "idCommande")
                    val clientIdIndex = getColumnIndexOrThrow(statement, "clientId")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val barCodeIndex = getColumnIndexOrThrow(statement, "barCode")
                    val orderProductIdIndex = getColumnIndexOrThrow(statement, "orderProductId")
                    val labelIndex = getColumnIndexOrThrow(statement, "label")
                    val priceIndex = getColumnIndexOrThrow(statement, "price")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    val recipientIndex = getColumnIndexOrThrow(statement, "recipient")
                    val downloadableIndex = getColumnIndexOrThrow(statement, "eTicketIsDownloadable")
                    val categoryLabelIndex = getColumnIndexOrThrow(statement, "categoryLabel")
                    val productTypeCodeIndex = getColumnIndexOrThrow(statement, "productTypeCode")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val productsIdsIndex = getColumnIndexOrThrow(statement, "productsIds")
                    if (statement.step()) {
                        val isMasterCard = statement.getLong(isMasterCardIndex).toInt() != 0
                        val idCommande = statement.getText(idCommandeIndex)
                        val clientId = statement.getText(clientIdIndex)
                        val voucherId = statement.getText(idIndex)
                        val barCode = statement.getText(barCodeIndex)
                        val orderProductId = statement.getText(orderProductIdIndex)
                        val label = statement.getText(labelIndex)
                        // price is read as a double and narrowed to Float.
                        val price = statement.getDouble(priceIndex).toFloat()
                        val date = statement.getText(dateIndex)
                        val recipient = statement.getText(recipientIndex)
                        val isDownloadable = statement.getLong(downloadableIndex).toInt() != 0
                        val categoryLabel = statement.getText(categoryLabelIndex)
                        val productTypeCode = statement.getText(productTypeCodeIndex)
                        val type = statement.getText(typeIndex)
                        val productsIdsJson = if (statement.isNull(productsIdsIndex)) null else statement.getText(productsIdsIndex)
                        // When the converter returns null for productsIds, the lookup throws
                        // IllegalStateException instead of building a voucher.
                        val productsIds = dao.cache.parseStringList(productsIdsJson) as List<String>?
                        if (productsIds == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                        }
                        voucher = Voucher(
                            isMasterCard,
                            idCommande,
                            clientId,
                            voucherId,
                            barCode,
                            orderProductId,
                            label,
                            price,
                            date,
                            recipient,
                            isDownloadable,
                            categoryLabel,
                            productTypeCode,
                            type,
                            productsIds
                        )
                    } else {
                        voucher = null
                    }
                } finally {
                    statement.close()
                }
                return voucher
            }
            10 -> {
                // Kind 10 is an error handler that may show an auth error dialog for an account
                // update.
                val presenter = receiver as MatchDetailsPresenter
                val update = arg as AccountUpdate
                val error = p as Throwable
                // Only a CompositeException is inspected. A bare RGAuthException gives
                // causes == null, so no dialog is shown. If a CompositeException holds no
                // AuthenticationException, authError is null and no dialog is shown.
                val causes = (error as? CompositeException)?.exceptions
                val authError = if (causes != null) {
                    (causes as Iterable<Throwable>).firstOrNull { it is AuthenticationException }
                } else {
                    null
                }
                if (authError != null) {
                    // presenter.activity is cast to ProfileFragment, so any other type there
                    // throws ClassCastException.
                    val fragment = presenter.activity as ProfileFragment
                    // The SwitchedAction built from kind 6, presenter and update is passed to the
                    // dialog's dismiss listener. The OK button gets its own click listener.
                    val onDismiss = SwitchedAction(6, presenter, update)
                    val context = fragment.context
                    if (context != null) {
                        val builder = AlertDialog.Builder(context)
                        builder.setMessage(R.string.tickets_auth_error)
                        builder.setOnDismissListener(DismissHandler(onDismiss, 1))
                        builder.setPositiveButton(android.R.string.ok, DismissClickListener(0))
                        builder.create().show()
                    }
                }
                return Unit
            }
            11 -> {
                // Kind 11 builds an OpenID Connect auth URL whose kc_action parameter names the
                // account action for the update type.
                val authConfig = receiver as AuthApiConfig
                val update = arg as AccountUpdate
                // p is only cast, so a non-Session value throws, but the session itself is not
                // used.
                p as Session
                val auth = authConfig.configProvider.config.account
                // Each of the three update subtypes maps to one action name; any other subtype
                // throws.
                val action = when (update) {
                    is Credentials -> "UPDATE_CREDENTIALS"
                    is ContactDialog -> "UPDATE_CONTACT"
                    is Options -> "UPDATE_OPTINS"
                    else -> throw NoWhenBranchMatchedException()
                }
                val baseUrl = authConfig.authBaseUrl()
                val realmPath = authConfig.realmPath()
                // With no account config these three values are null, and the string template
                // writes each of them as the text null.
                val clientId = auth?.clientId
                val responseType = auth?.responseType
                val scope = auth?.scope
                val redirectUri = DeepLinkRouter.LOGIN_SUCCESS_URI
                val extraQuery = authConfig.parameters.toQueryString()
                // baseUrl, realmPath and protocol/openid-connect/auth are joined with no
                // separators added. The fixed parameters follow, and the extra query comes after a
                // final &.
                return "$baseUrl${realmPath}protocol/openid-connect/auth?client_id=$clientId&response_type=$responseType" +
                    "&scope=$scope&redirect_uri=$redirectUri&kc_action=$action&$extraQuery"
            }
            12 -> {
                // Kind 12 reacts to a connectivity flag, and only a lost connection can open
                // NoConnectionActivity.
                val activity = receiver as BaseActivity
                val preferencesManager = arg as Lazy<PreferencesManager>
                val isConnected = p as Boolean
                if (!isConnected) {
                    // The activity opens only when pref_check_connection is false, its default
                    // being true. The flag is first set back to true with a synchronous commit, so
                    // repeated disconnects do not reopen it while the flag stays true.
                    if (!preferencesManager.value.preferences.getBoolean("pref_check_connection", true)) {
                        preferencesManager.value.preferences.edit().putBoolean("pref_check_connection", true).commit()
                        activity.startActivity(Intent(activity, NoConnectionActivity::class.java))
                    }
                }
                return Unit
            }
            13 -> {
                // Kind 13 applies a day filter. Filters are reset, the day code is set, and only
                // then does the callback run, with the new value in place.
                val fragment = receiver as MatchesBaseFragment
                val onChanged = arg as Function0<*>
                val option = p as FilterOption?
                fragment.resetFilters()
                // A null option stores an empty code.
                fragment.dayFilter = option?.code ?: ""
                onChanged.invoke()
                return Unit
            }
            14 -> {
                // Kind 14 follows the same order as kind 13 for the results date filter, with the
                // date as a Long.
                val fragment = receiver as ResultsFragment
                val onChanged = arg as SwitchedAction
                val date = p as Long
                fragment.resetFilters()
                fragment.dateFilter = date
                onChanged.invoke()
                return Unit
            }
            15 -> {
                // Kind 15 passes the binding, the pager adapter and a possibly null schedule
                // straight to the tab title update.
                MatchesTabFragment.updateTabTitle(receiver as MatchesTabBinding, arg as MatchesPagerAdapter, p as ScheduleMatches?)
                return Unit
            }
            17 -> {
                // Kind 17 applies window insets to the fragment container. It pads the top first,
                // then pads the bottom using the insets that call returns, each with the matching
                // side of padding.
                val activity = receiver as PodcastsActivity
                val padding = arg as Rect
                val insets = p as WindowInsetsCompat
                val remainingInsets = ViewUtils.padTopInsets(
                    insets,
                    activity.binding.fragmentContainer as FragmentContainerView,
                    padding.top
                )
                ViewUtils.padBottomInsets(
                    remainingInsets,
                    activity.binding.fragmentContainer as FragmentContainerView,
                    padding.bottom
                )
                return Unit
            }
            18 -> {
                // Kind 18 logs a failed podcast load with the season id and the error text,
                // passing the throwable along.
                val host = receiver as PodcastsHost
                val season = arg as InitConfig.Podcasts.Seasons.Season
                val error = p as Throwable
                ViewUtils.logThrowable(
                    host,
                    "loadPodcasts season=" + season.id + " " + error,
                    error
                )
                return Unit
            }
            19 -> {
                // Kind 19 stops playback and clears the queued items before hiding the player with
                // the handler.
                val fragment = receiver as PodcastPlayerFragment
                val handler = arg as Handler
                val mediaBrowser = p as androidx.media3.session.MediaBrowser
                mediaBrowser.stop()
                mediaBrowser.clearMediaItems()
                fragment.hidePlayer(handler)
                return Unit
            }
            21 -> {
                // Kind 21 works like kind 3, with the media list state and last argument 1.
                val reducer = receiver as NewsReducer
                val listState = arg as MediaListState
                val page = p as Int
                return Operations.create(OperationName("loadNews"), NewsLoadCommand(reducer, page, listState, 1))
            }
            22 -> {
                // Kind 22 is a view callback that places the swipe-refresh spinner below the app
                // bar; the view itself is only cast.
                val fragment = receiver as NewsContainerFragment
                val listBinding = arg as MediaListFragmentBinding
                p as View
                val containerBinding = fragment.binding
                val height = if (containerBinding != null) {
                    (containerBinding.appBarLayout as AppBarLayout).height
                } else {
                    0
                }
                // The spinner starts at half the app bar height and ends at its full height, so a
                // height of 200 gives 100 to 200. A null container binding gives 0 and 0.
                listBinding.swipeRefreshLayout.setProgressViewOffset(true, height / 2, height)
                return Unit
            }
            23 -> {
                // Kind 23 recolors the border of the view's ripple background and returns the
                // changed shape.
                val textView = receiver as TextView
                val content = arg as TicketAssignContent2
                val view = p as View
                val background = view.background as RippleDrawable
                // The background must be a RippleDrawable with a GradientDrawable under
                // android.R.id.background, or these casts throw.
                val shape = background.findDrawableByLayerId(android.R.id.background) as GradientDrawable
                // The helper's result for 1.0f, as an int, is the stroke width. The border color
                // comes from the content and is resolved against the text view's context.
                val strokeWidth = com.bumptech.glide.UiHelpers.d(textView.context, 1.0f).toInt()
                val borderColor = content.genderValueBorderColor
                shape.setStroke(strokeWidth, ViewColorHelpers.resolveColor(borderColor, textView.context))
                return shape
            }
            else -> {
                // The default branch builds the next-match section of a home screen from a match
                // schedule.
                val mapper = receiver as HomeStateMapper
                val homeState = arg as HomeStateMapper2
                val backgroundDecoration = homeState.backgroundDecoration
                val matchActions = homeState.matchActions
                val dataScene = p as DataState<*>
                val matchesByDay = (dataScene.data as MatchSchedule).entries.map { it.matches }
                // Only the first match across all days is kept: days [[m1, m2], [m3]] give [m1].
                // When no day has a match, the result is empty and neither surrounding section is
                // added.
                val nextMatches = matchesByDay.flatten().take(1)
                val cells: List<AdapterItem> = if (nextMatches.isEmpty()) {
                    emptyList()
                } else {
                    // The cells from section mapping 2 come first, then the single match cell,
                    // then the cells from section mapping 3.
                    listOf(
                        *(mapper.invoke(ConfigSectionMapper(homeState, 2)) as Collection<AdapterItem>).toTypedArray(),
                        *nextMatches.map<Match, AdapterItem> { match ->
                            if (match.isLive) {
                                DaltaBex(match, matchActions, backgroundDecoration, homeState.preferencesManager)
                            } else {
                                MatchDoubleCell(match, matchActions, backgroundDecoration)
                            }
                        }.toTypedArray(),
                        *(mapper.invoke(ConfigSectionMapper(homeState, 3)) as Collection<AdapterItem>).toTypedArray(),
                    )
                }
                return cells
            }
        }
    }
}
