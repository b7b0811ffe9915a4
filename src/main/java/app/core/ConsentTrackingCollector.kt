/*
 * Converts each upstream value with the branch that the constructor's kind selects, then emits the
 * result to the wrapped downstream collector. The preference branches each read one key from a
 * DataStore snapshot, and some substitute a default when the key is absent. The ticket branches
 * rebuild timing-layer session and range records as ticket-layer entities. Each value yields at
 * most one emission: kind 10 with a null value yields none, and so does any kind outside 0 to 10.
 */
package app.core

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.mapper.toDetail
import app.anr2.ResponseWrapper
import app.ticket.Buyer
import app.ticket.Order
import app.ticket.SceneMeta
import app.ticket.Seating
import app.ticket.Spectator
import app.ticket.TicketDateEntity
import app.ticket.TicketEntity
import app.ticket.TicketSessionEntity
import app.ticket.TicketStatus
import app.ticket.TransmissionInfo
import app.timing.TicketDb
import app.timing.TicketSession
import app.timing.TimeRange
import app.timing.TimedEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value according to [kind] before passing it downstream:
 * 0 wraps it, 1–5 read tracking preferences, 6 takes a pair's second value,
 * 7–9 map ticket data, 10 drops nulls; any other kind emits nothing.
 */
internal class ConsentTrackingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Every branch casts to the erased T, so the casts always succeed here. A kind paired with the
     * wrong downstream type only fails later, where the downstream reads the value.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The first constructor argument is always true, whatever the value is.
            0 -> downstream.emit(ResponseWrapper(true, value) as T)
            // If the key is absent, "opt-in" is emitted instead.
            1 -> downstream.emit(
                ((value as Preferences)[stringPreferencesKey("join_tracking_consent_user_status")]
                    ?: "opt-in") as T,
            )
            // If the key is absent, true is emitted instead.
            2 -> downstream.emit(
                ((value as Preferences)[booleanPreferencesKey("join_tracking_force_consent_user_status")]
                    ?: true) as T,
            )
            // There is no default here, so a missing key emits null, and T must be nullable.
            3 -> downstream.emit(
                (value as Preferences)[stringPreferencesKey("join_tracking_segmentation_key")] as T,
            )
            // Like kind 3, a missing key emits null.
            4 -> downstream.emit(
                (value as Preferences)[stringPreferencesKey("join_tracking_user_id")] as T,
            )
            // If the key is absent, 0L is emitted.
            5 -> downstream.emit(
                ((value as Preferences)[longPreferencesKey("last_update_date_time")]
                    ?: 0L) as T,
            )
            // The first element of the pair is discarded.
            6 -> downstream.emit((value as Pair<*, *>).second as T)

            7 -> {
                val tValue = (value as TimedEntry)
                downstream.emit(
                    tValue.toDetail() as T
                )
            }
            8 -> {
                // Each session becomes one TicketSessionEntity. A null ticket list stays null
                // rather than becoming empty.
                val tValue = (value as List<TicketSession>)
                downstream.emit(
                    tValue.map { session ->
                        TicketSessionEntity(
                            session.sessionId,
                            session.dateInMillis,
                            session.isQuotaExceeded,
                            session.quotaMessage,
                            session.tickets?.map { item ->
                                val ticket = item as TicketDb
                                // Each item is cast to TicketDb, so any other element type throws
                                // ClassCastException here. Gates are cast to String one by one in
                                // the same way.
                                TicketEntity(
                                    ticket.id,
                                    ticket.sessionId,
                                    when (
                                        ticket.status?.toIntOrNull()
                                    ) {
                                        // The status is text parsed as an integer. For example,
                                        // "2" gives IN_PROGRESS. Null, non-numeric text such as
                                        // "x", and numbers outside 1 to 4, such as "0", all give
                                        // UNKNOWN.
                                        1 -> TicketStatus.SCANNED
                                        2 -> TicketStatus.IN_PROGRESS
                                        3 -> TicketStatus.NORMAL
                                        4 -> TicketStatus.NOT_ASSIGNED
                                        else -> TicketStatus.UNKNOWN
                                    },
                                    ticket.spectator?.let {
                                        // A null spectator, order, buyer, seating or transmission
                                        // info stays null. Nested objects are copied field by
                                        // field.
                                        Spectator(
                                            it.id,
                                            it.title,
                                            it.firstName,
                                            it.lastName,
                                            it.email,
                                            it.idControl,
                                            it.birth,
                                        )
                                    },
                                    ticket.court,
                                    ticket.color,
                                    ticket.qrCode,
                                    ticket.upgrade,
                                    ticket.operationTag,
                                    ticket.gates?.map { it as String },
                                    ticket.order?.let { order ->
                                        Order(
                                            order.id,
                                            order.buyer?.let {
                                                // The buyer is built only inside a non-null order,
                                                // so a missing order also drops the buyer.
                                                Buyer(
                                                    it.id,
                                                    it.title,
                                                    it.firstName,
                                                    it.lastName,
                                                )
                                            },
                                        )
                                    },
                                    ticket.price,
                                    ticket.seating1?.let {
                                        // The three seating slots are mapped independently, so any
                                        // of them may be null while the others are set.
                                        Seating(
                                            it.label,
                                            it.value,
                                        )
                                    },
                                    ticket.seating2?.let {
                                        Seating(
                                            it.label,
                                            it.value,
                                        )
                                    },
                                    ticket.seating3?.let {
                                        Seating(
                                            it.label,
                                            it.value,
                                        )
                                    },
                                    ticket.courtAccessTime,
                                    ticket.courtAccessTimeLabel,
                                    ticket.courtAccess,
                                    ticket.category,
                                    ticket.stadiumAccessTime,
                                    ticket.displayPrice,
                                    ticket.transmitInProgress,
                                    ticket.holderIsBuyer,
                                    ticket.isAssignable,
                                    ticket.isTransmittable,
                                    ticket.isBirthDateMandatory,
                                    ticket.transmissionInfo?.let {
                                        TransmissionInfo(
                                            it.code,
                                            it.email,
                                            it.date,
                                        )
                                    },
                                )
                            },
                            session.ticketCount,
                            session.label,
                            when (session.status?.compareTo(0)) {
                                // The sign of status compared with zero picks the meta. For
                                // example, status -3 gives PAST, 0 gives ACTIVE and 5 gives
                                // FUTURE. A null status gives a null meta.
                                null -> null
                                in IntRange(Int.MIN_VALUE, -1) -> SceneMeta.PAST
                                0 -> SceneMeta.ACTIVE
                                in IntRange(1, Int.MAX_VALUE) -> SceneMeta.FUTURE
                                else -> throw IllegalArgumentException()
                            },
                            session.currentTimeCorrection,
                        )
                    } as T,
                )
            }
            9 -> {
                val tValue = (value as List<TimeRange>)
                downstream.emit(
                        tValue.map {
                            // Each range is read only for its end and its count. Any other fields
                            // do not reach the entity.
                            TicketDateEntity(
                                it.end,
                                when {
                                    // The stored status (count) is non-null here, so every entry
                                    // gets a meta. -1 gives PAST and 2 gives FUTURE.
                                    it.count < 0 -> SceneMeta.PAST
                                    // Only an exact count of zero gives ACTIVE.
                                    it.count == 0 -> SceneMeta.ACTIVE
                                    it.count > 0 -> SceneMeta.FUTURE
                                    else -> throw IllegalArgumentException()
                                },
                            )
                        } as T
                    )
            }
            10 -> {
                // The null check skips null values entirely, so the downstream sees only the
                // non-null ones.
                value?.let { downstream.emit(it as T) }
            }
        }
    }
}
