/*
 * Packs many unrelated one-argument functions into one callable class, where the integer opcode
 * chosen at construction picks the branch that invoke runs. Branches either pull an element out of
 * API responses, turn a ticket calendar into session, ticket or date-range rows written to the
 * ticket database through performBlocking, register a Koin factory for StateStoreViewModel, check
 * a redirect response, or drive a MediaBrowser. The file-level suppressions and opt-in let branch
 * 19 call Koin's internal module indexing. Branch 14 builds two further instances, opcodes 15 and
 * 16, as its sort keys.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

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
import app.model4.PagedResponse
import app.model4.ResultItem
import app.model4.StoryItem
import app.podcast.model.PodcastListResponse
import app.qualifier.Qualifiers
import app.timing.Buyer
import app.timing.Order
import app.timing.Seating
import app.timing.Spectator
import app.timing.TicketDb
import app.timing.TicketSession
import app.timing.TimeRange
import app.timing.TimedEntry
import app.timing.TransmissionInfo
import com.bumptech.glide.AppHelpers
import androidx.room.util.performBlocking
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.ext.getFullName
import retrofit2.Response
import ticket.transmit.PopupAction
import ticket.transmit.TicketTransmitUIState
import viewmodel.StateStoreViewModel
import retrofit2.HttpException

/**
 * The opcode is fixed per instance, so each instance acts as one function; every branch casts its
 * input unchecked, so a value of the wrong type fails with ClassCastException at the cast.
 */
class DispatchLambda(@JvmField val opcode: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (opcode) {
        // Throws NoSuchElementException when the list is empty; opcode 8 behaves the same way.
        0 -> (input as List<Article>).first()
        // Yields null both for missing results and for an empty list.
        1 -> (input as ResultsResponse<*>).results?.firstOrNull()
        // Missing results give null, but an empty list makes first() throw.
        2 -> (input as PagedResponse<*>).results?.first()
        3 -> (input as PagedResponse<*>).results ?: emptyList<ResultItem<*>>()
        // Missing results or data fail the !! checks with NullPointerException, and data of
        // another type fails the cast.
        4 -> ((input as ResultsResponse<ResultItem<*>>).results!!.first().data!! as TicketConfigData).let { ticketData: TicketConfigData -> TimedEntry(12345L, ticketData) }
        5 -> {
            val entry = input as TimedEntry?
            val dao = AppHelpers.db.ticketDao()
            // Runs the writer against the ticket DAO's database on the calling thread; a null
            // entry throws before the writer is built.
            performBlocking(dao.db, false, true, TicketConfigWriter(dao, entry!!, 1))
            Unit
        }
        7 -> (input as List<ResultItem<*>>).first()
        8 -> (input as List<Article>).first()
        // Flattens the calendar into one TicketSession per dated session, each holding its
        // tickets, and writes them all in one writer call; a null calendar throws at the !! below.
        9 -> (input as TicketCalendar?).let { calendar ->
            val dao = AppHelpers.db.ticketDao()
            val jsonResp = calendar!!
            val displayFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).apply {
                // Parsing in GMT keeps results independent of the device time zone, so a yyyyMMdd
                // value maps to midnight UTC.
                timeZone = TimeZone.getTimeZone("GMT+0")
            }
            // With no date part the parsed time lands on the epoch day, so 09:30 becomes
            // 34,200,000 ms, an offset within the day.
            val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("GMT+0")
            }
            // Maps one session's tickets to TicketDb rows tagged with the session key; a session
            // without tickets gives null rather than an empty list.
            val dateGetterNullResult = { any: CalendarSession, ticketGroup: String -> any.tickets?.map { ticket ->
                TicketDb(
                    barcode = ticket.barcode ?: "",
                    price = ticket.price,
                    qrCode = ticket.barcode,
                    category = ticket.category,
                    courtAccess = ticket.courtAccess,
                    court = ticket.court,
                    color = ticket.color,
                    spectator = ticket.spectator?.let {
                        Spectator(
                            id = it.id,
                            title = it.title,
                            firstName = it.firstName,
                            lastName = it.lastName,
                            email = it.email,
                            idControl = it.idControl == true,
                            birth = it.dateOfBirth?.let { day ->
                                (try { displayFormat.parse(day) } catch (e: Exception) { null })?.time
                            },
                        )
                    },
                    order = ticket.order?.let {
                        Order(
                            id = it.id,
                            buyer = it.buyer?.let {
                                Buyer(
                                    id = it.id,
                                    title = it.title,
                                    firstName = it.firstName,
                                    lastName = it.lastName,
                                )
                            },
                        )
                    },
                    id = ticket.id,
                    sessionId = ticketGroup,
                    gates = ticket.stadiumGates,
                    status = ticket.status,
                    isBirthDateMandatory = ticket.isBirthDateMandatory == true,
                    seating1 = ticket.seatingInfos?.getOrNull(0)?.let {
                        Seating(label = it.label, value = it.value)
                    },
                    seating2 = ticket.seatingInfos?.getOrNull(1)?.let {
                        Seating(label = it.label, value = it.value)
                    },
                    seating3 = ticket.seatingInfos?.getOrNull(2)?.let {
                        Seating(label = it.label, value = it.value)
                    },
                    stadiumAccessTime = ticket.stadiumAccessTime?.let {
                        // This parse has no try, so a malformed stadium access time throws
                        // ParseException out of invoke.
                        timeFormat.parse(it)?.time
                    },
                    courtAccessTime = ticket.courtAccessTime?.value?.let {
                        if (ticket.courtAccessTime != null) {
                            timeFormat.parse(it)?.time
                        } else {
                            null
                        }
                    },
                    courtAccessTimeLabel = ticket.courtAccessTime?.label,
                    operationTag = ticket.operationTag,
                    upgrade = ticket.upgrade == true,
                    holderIsBuyer = ticket.holderIsBuyer == true,
                    displayPrice = ticket.displayPrice == true,
                    isTransmittable = ticket.isTransmittable == true,
                    isAssignable = ticket.isAssignable == true,
                    transmitInProgress = ticket.transmissionInProgress == true,
                    transmissionInfo = ticket.transmissionInfo?.let {
                        TransmissionInfo(
                            code = it.code,
                            email = it.email,
                            date = it.date?.let { day ->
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
                        // The feed timestamp is in seconds; without one, the current time
                        // truncated to whole seconds is used.
                        val reloadTime = date.timestamp ?: (System.currentTimeMillis() / 1000)
                        // The key ties tickets to their session, e.g. id 7, time 86400000 and
                        // label A give 7-86400000-A.
                        val ticketGroup = "${it.id}-$time-${it.label}"
                        // The last argument is the data's age in ms: timestamp 1000 with now at
                        // 1,005,000 ms gives 5000; with no timestamp it is only the sub-second
                        // remainder, e.g. 1,005,250 gives 250.
                        TicketSession(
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
            // All sessions go in one writer call; a calendar without dates writes an empty list.
            performBlocking(dao.db, false, true, TicketListWriter(dao, sessions, 3))
            Unit
        }
        // Opcodes 10, 13 and 18 ignore their input and return Unit.
        10 -> Unit
        // Turns each calendar day into a TimeRange holding its parsed UTC-midnight time and
        // status.
        12 -> (input as TicketCalendar?).let { calendar ->
            val dao = AppHelpers.db.ticketDao()
            val jsonResp = calendar!!
            val displayFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("GMT+0")
            }
            // Returns null for a missing or unparseable date; a missing status becomes -1.
            val dateGetterNullResult = { any: CalendarDate ->
                any.date?.let {
                    (try { displayFormat.parse(it) } catch (e: Exception) { null })?.time?.let { time ->
                        TimeRange(0L, time, any.dateStatus?.toInt() ?: -1)
                    }
                }
            }
            // mapNotNull drops the days the lambda rejected, so they are never written.
            val dates = jsonResp.dates?.mapNotNull {
                dateGetterNullResult(it)
            } ?: emptyList()
            performBlocking(dao.db, false, true, TicketListWriter(dao, dates, 2))
            Unit
        }
        13 -> Unit
        // Sorts by image URL and then by title, using opcodes 15 and 16 as key getters; compareBy
        // orders null keys first.
        14 -> (input as List<StoryItem>).sortedWith(compareBy({ DispatchLambda(15)(it) as Comparable<*>? }, { DispatchLambda(16)(it) as Comparable<*>? }))
        15 -> (input as StoryItem).image?.url
        16 -> (input as StoryItem).title
        17 -> input as String
        18 -> Unit
        19 -> {
            val module = input as Module
            val scopedFactory = DefinitionLambda(7)
            // The qualifier is the two class full names followed by the fixed suffix, joined
            // without separators; filterNotNull drops the leading null entry.
            val qualifier = Qualifiers.qualifierOf(
                arrayOf(
                    null,
                    TicketTransmitUIState::class.getFullName(),
                    PopupAction::class.getFullName(),
                    "Store.Default.Qualifier",
                ).filterNotNull().joinToString(""),
            )
            val definition = ScopedFactory(scopedFactory, 6)
            // Registers a factory, not a singleton, for StateStoreViewModel in the root scope, so
            // each resolution builds a new instance.
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition<Any>(ScopeRegistry.rootScopeQualifier, StateStoreViewModel::class, qualifier, definition, Kind.Factory),
                ),
            )
            Unit
        }
        // A null item list becomes empty, so callers always receive a list.
        20 -> (input as PodcastListResponse).items ?: emptyList<Any>()
        21 -> (input as Sequence<*>).iterator()
        22 -> input
        // Returns a Boolean, true only for null input.
        23 -> input == null
        24 -> {
            val response = input as Response<*>
            val raw = response.raw()
            // Only a redirect carries the wanted location
            if (raw.code != 302) {
                // Any status other than 302, including other redirect codes, becomes an
                // HttpException.
                throw HttpException(response)
            }
            // Returns null when the redirect has no Location header.
            raw.headers["Location"]
        }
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
            // This fallback serves every opcode not matched above, so each such instance casts its
            // input to MediaBrowser and seeks back.
            Unit
        }
    }
}
