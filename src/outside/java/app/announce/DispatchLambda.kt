package app.announce

import androidx.media3.session.MediaBrowser
import app.api.model.TicketCalendar
import app.api.model.TicketCalendar.CalendarDate
import app.api.model.TicketCalendar.CalendarDate.CalendarSession
import app.api.model.TicketConfigData
import api.model.Article
import api.model.ResultsResponse
import app.db.ticket.QueryDispatch
import app.db.ticket.TicketConfigWriter
import app.db.ticket.TicketListWriter
import app.di.ScopedFactory
import app.di2.DefinitionLambda
import app.dispatch.ActionDispatch
import app.model4.PagedResponse
import app.model4.ResultItem
import app.model4.StoryItem
import app.podcast.model.PodcastListResponse
import app.qualifier.Qualifiers
import app.state.ListState
import app.timing.Buyer
import app.timing.Order
import app.timing.Seating
import app.timing.Spectator
import app.timing.TicketDb
import app.timing.TicketSessionDb
import app.timing.TimeRange
import app.timing.TimedEntry
import app.timing.TransmissionInfo
import com.bumptech.glide.d_2
import com.bumptech.glide.f_2
import com.google.android.material.button.b_2
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.ext.getFullName
import app.billing.HttpException
import retrofit2.Response
import ticket.transmit.PopupAction
import ticket.transmit.TicketTransmitUIState
import viewmodel.StateStoreViewModel

/**
 * Each opcode selects one independent body. Any opcode not listed, including 29 and above, falls
 * to the else branch and seeks back.
 */
class DispatchLambda(@JvmField val opcode: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (opcode) {
        // first() throws NoSuchElementException on an empty list.
        0 -> (input as List<Article>).first()
        // Yields null both when results is null and when it is empty.
        1 -> (input as ResultsResponse<*>).results?.firstOrNull()
        // Null results yield null, but an empty list throws NoSuchElementException.
        2 -> (input as PagedResponse).results?.first()
        3 -> (input as PagedResponse).results ?: emptyList<ResultItem>()
        // Throws if results is null or empty, if data is null, or if data is not TicketConfigData.
        // The entry id is always 12345.
        4 -> ((input as ResultsResponse<ResultItem>).results!!.first().data!! as TicketConfigData).let { ticketData: TicketConfigData -> TimedEntry(id = 12345L, data = ticketData) }
        5 -> {
            val entry = input as TimedEntry?
            val dao = d_2.db.ticketDao()
            // A null input throws at entry!! before any write starts.
            f_2.r(dao.db, false, true, TicketConfigWriter(dao, entry!!, 1))
            Unit
        }
        6 -> ListState(emptyList<Any>(), 3)
        7 -> (input as List<ResultItem>).first()
        8 -> (input as List<Article>).first()
        9 -> (input as TicketCalendar?).let { calendar ->
            val dao = d_2.db.ticketDao()
            val jsonResp = calendar!!
            // Dates are read as midnight UTC, so the stored millis do not depend on the device
            // zone.
            val displayFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("GMT+0")
            }
            // Times are read in GMT against the epoch day, so "08:30" becomes 30,600,000 ms.
            val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("GMT+0")
            }
            val dateGetterNullResult = { any: CalendarSession, ticketGroup: String -> any.tickets?.map { ticket ->
                TicketDb(
                    barcode = ticket.barcode ?: "",
                    price = ticket.price,
                    eventName = ticket.id,
                    idTicket = ticket.category,
                    category = ticket.courtAccess,
                    court = ticket.court,
                    color = ticket.color,
                    spectatorAssignated = ticket.spectator?.let {
                        Spectator(
                            firstname = it.lastName,
                            lastname = it.birth,
                            codePcs = it.idControl,
                            dateBirth = it.firstName,
                            documentType = it.title,
                            cardholder = it.email == true,
                            documentNumber = it.id?.let { day ->
                                (try { displayFormat.parse(day) } catch (e: Exception) { null })?.time
                            },
                        )
                    },
                    order = ticket.order?.let {
                        Order(
                            sharedId = it.id,
                            access = it.buyer?.let {
                                Buyer(
                                    firstname = it.title,
                                    lastname = it.lastName,
                                    email = it.id,
                                    mobilePhone = it.firstName,
                                )
                            },
                        )
                    },
                    id = ticket.id,
                    ticketGroup = ticketGroup,
                    timeToRegister = ticket.timeToRegister,
                    frontId = ticket.status,
                    isBirthDateMandatory = ticket.isBirthDateMandatory == true,
                    indicator1Mark = ticket.seatingInfos?.getOrNull(0)?.let {
                        Seating(label = it.label, value = it.value)
                    },
                    indicator2Mark = ticket.seatingInfos?.getOrNull(1)?.let {
                        Seating(label = it.label, value = it.value)
                    },
                    indicator3Mark = ticket.seatingInfos?.getOrNull(2)?.let {
                        Seating(label = it.label, value = it.value)
                    },
                    courtAccessTime = ticket.stadiumAccessTime?.let {
                        // This parse is not wrapped in try, so a malformed time throws and stops
                        // the whole calendar write.
                        timeFormat.parse(it)?.time
                    },
                    stadiumAccessTime = ticket.courtAccessTime?.value?.let {
                        if (ticket.courtAccessTime != null) {
                            timeFormat.parse(it)?.time
                        } else {
                            null
                        }
                    },
                    stadiumAccessLabel = ticket.courtAccessTime?.label,
                    info = ticket.operationTag,
                    upgradeEnabled = ticket.upgrade == true,
                    cardholder = ticket.holderIsBuyer == true,
                    showOnRelatedPage = ticket.displayPrice == true,
                    swapEnabled = ticket.isTransmittable == true,
                    isChangeSeat = ticket.isAssignable == true,
                    isTransmitted = ticket.isTransmitted == true,
                    transmissionStatus = ticket.transmissionInfo?.let {
                        TransmissionInfo(
                            transmissionPhone = it.code,
                            transmissionCode = it.date,
                            timeToRegister = it.email?.let { day ->
                                (try { displayFormat.parse(day) } catch (e: Exception) { null })?.time
                            },
                        )
                    },
                )
            } }
            // Dates that cannot be parsed contribute no sessions
            val sessions = jsonResp.dates?.flatMap { date ->
                val atDate = try { displayFormat.parse(date.date) } catch (e: Exception) { null }
                atDate?.let {
                    date.sessions?.map {
                        val time = atDate.time
                        val reloadTime = date.timestamp ?: System.currentTimeMillis()
                        // The same key is set on the session and on each of its tickets. For
                        // example, id 7, time 86400000 and label "Evening" give
                        // "7-86400000-Evening".
                        val ticketGroup = "${it.id}-$time-${it.label}"
                        TicketSessionDb(
                            0L,
                            ticketGroup,
                            time,
                            it.ticketCount,
                            it.ticketQuotaExceeded == true,
                            it.ticketQuotaMessage,
                            it.label,
                            dateGetterNullResult(it, ticketGroup),
                            date.dateStatus,
                            System.currentTimeMillis() - reloadTime * 1000,
                        )
                    }
                } ?: emptyList()
            } ?: emptyList()
            f_2.r(dao.db, false, true, TicketListWriter(dao, sessions, 3))
            Unit
        }
        10 -> Unit
        11 -> {
            val items = input as List<*>?
            f_2.r(d_2.db.itemDao().db, false, true, QueryDispatch(3))
            val dao = d_2.db.itemDao()
            f_2.r(dao.db, false, true, ActionDispatch(8, dao, items!!))
            Unit
        }
        12 -> (input as TicketCalendar?).let { calendar ->
            val dao = d_2.db.ticketDao()
            val jsonResp = calendar!!
            val displayFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("GMT+0")
            }
            val dateGetterNullResult = { any: CalendarDate ->
                any.date?.let {
                    (try { displayFormat.parse(it) } catch (e: Exception) { null })?.time?.let { time ->
                        TimeRange(id = 0L, day = time, status = any.dateStatus?.toInt() ?: -1)
                    }
                }
            }
            // Entries with a missing or unparseable date are dropped, not stored as null.
            val dates = jsonResp.dates?.mapNotNull {
                dateGetterNullResult(it)
            } ?: emptyList()
            f_2.r(dao.db, false, true, TicketListWriter(dao, dates, 2))
            Unit
        }
        13 -> Unit
        // Opcodes 15 and 16 supply image and title, in that order, as the keys passed to the
        // comparator.
        14 -> (input as List<StoryItem>).sortedWith(b_2(arrayOf<(Any?) -> Any?>(DispatchLambda(15), DispatchLambda(16)), 2))
        15 -> (input as StoryItem).image
        16 -> (input as StoryItem).title
        17 -> input as String
        18 -> Unit
        19 -> {
            val module = input as Module
            val scopedFactory = ScopedFactory(7)
            // Nulls are dropped and the rest are joined with no separator. Lookups must build the
            // identical string to resolve this definition.
            val qualifier = Qualifiers.qualifierOf(
                arrayOf(
                    null,
                    TicketTransmitUIState::class.getFullName(),
                    PopupAction::class.getFullName(),
                    "Store.Default.Qualifier",
                ).filterNotNull().joinToString(""),
            )
            val definition = DefinitionLambda(scopedFactory, 6)
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, StateStoreViewModel::class, qualifier, definition, Kind.Factory),
                ),
            )
            Unit
        }
        20 -> (input as PodcastListResponse).items ?: emptyList()
        21 -> (input as Sequence<*>).iterator()
        22 -> input
        23 -> input == null
        24 -> {
            val response = input as Response<*>
            val raw = response.raw()
            // Only a redirect carries the wanted location
            if (raw.code != 302) {
                throw HttpException(response)
            }
            // OkHttp header lookup ignores case. The result is null when the header is absent.
            raw.headers["Location"]
        }
        // Moves up one level and gives null when the parent is not a FetchAnnouncements.
        25 -> (input as FetchAnnouncements).parent as? FetchAnnouncements
        // For example, name "lang" and value "en" give "lang=en".
        26 -> (input as FetchAnnouncements).let { "${it.name}=${it.value}" }
        27 -> {
            (input as MediaBrowser).seekForward()
            Unit
        }
        28 -> {
            (input as MediaBrowser).seekToNextMediaItem()
            Unit
        }
        else -> {
            (input as MediaBrowser).seekBack()
            Unit
        }
    }
}
