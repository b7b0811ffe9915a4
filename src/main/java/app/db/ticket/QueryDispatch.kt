/*
 * Bundles many small operations into one Function1 whose branch is fixed by kind at construction,
 * so each instance can be handed wherever a lambda is expected. EventDaoImpl, for example, passes
 * it a SQLiteConnection with kind 0. Kinds 0 and 2 map every event row into a StoryItem, and kinds
 * 1 and 3 empty a table. The remaining kinds post-process or unwrap network results, turn some
 * errors into TokenExpiredException, or decide whether an event is current. Any kind not listed,
 * such as 4, 6 to 8, 10 to 13, 15 to 17 or anything above 28, falls to the last branch, which
 * treats its argument as a ResultsResponse.
 */
package app.db.ticket

import app.model4.LinkModel
import app.model4.PagedResponse
import app.model4.ResultItem
import app.model4.StoryItem
import app.model4.StoryItem.PointOfInterest
import app.model5.DoubleEntry
import app.model5.PlayerDetailResponse
import app.model5.PrizeListResponse
import app.model5.SimpleEntry
import api.model.Article
import api.model.ResultsResponse
import details.MatchDetails
import app.schedule2.MatchSchedule
import analytics.DateUtils
import analytics.UiUtils
import auth.TokenExpiredException
import app.errors.isAuthFailure
import androidx.sqlite.SQLiteConnection as a_2
import androidx.room.util.getColumnIndexOrThrow as h
import io.reactivex.Observable
import java.util.Calendar
import retrofit2.HttpException

/**
 * The argument p is untyped, and each branch casts it to what that kind expects, so passing the
 * wrong type throws ClassCastException at the cast.
 */
class QueryDispatch(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        // Reads the whole event table and returns one StoryItem per row, or an empty list when the
        // table is empty.
        0 -> {
            val p0 = p as a_2
            val _stmt = p0.prepare("SELECT * FROM event")
            try {
                // Each column index is resolved by name once, before the loop. A missing column
                // throws here instead of reading the wrong column later.
                val _columnIndexOfTitle = h(_stmt, "title")
                val _columnIndexOfStartTime = h(_stmt, "startTime")
                val _columnIndexOfEndTime = h(_stmt, "endTime")
                val _columnIndexOfCategory = h(_stmt, "category")
                val _columnIndexOfSubcategory1 = h(_stmt, "subcategory1")
                val _columnIndexOfSubcategory2 = h(_stmt, "subcategory2")
                val _columnIndexOfSubcategory3 = h(_stmt, "subcategory3")
                val _columnIndexOfBody = h(_stmt, "body")
                val _columnIndexOfDbId = h(_stmt, "dbId")
                val _columnIndexOfVisitTime = h(_stmt, "visitTime")
                val _columnIndexOfShowNotification = h(_stmt, "isNotificationShowed")
                val _columnIndexOfId = h(_stmt, "id")
                val _columnIndexOfType = h(_stmt, "type")
                val _columnIndexOfUid = h(_stmt, "uid")
                val _columnIndexOfShortId = h(_stmt, "shortId")
                val _columnIndexOfPlace = h(_stmt, "place")
                val _columnIndexOfUrl = h(_stmt, "url")
                val _result = mutableListOf<StoryItem>()
                // Each step advances one row and returns false after the last row, which ends the
                // loop.
                while (_stmt.step()) {
                    val _item: StoryItem
                    // Every nullable text column follows the same pattern: SQL NULL becomes Kotlin
                    // null, and anything else is read with getText.
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpStartTime: String?
                    if (_stmt.isNull(_columnIndexOfStartTime)) {
                        _tmpStartTime = null
                    } else {
                        _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                    }
                    val _tmpEndTime: String?
                    if (_stmt.isNull(_columnIndexOfEndTime)) {
                        _tmpEndTime = null
                    } else {
                        _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
                    }
                    val _tmpCategory: String?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    }
                    val _tmpSubcategory1: String?
                    if (_stmt.isNull(_columnIndexOfSubcategory1)) {
                        _tmpSubcategory1 = null
                    } else {
                        _tmpSubcategory1 = _stmt.getText(_columnIndexOfSubcategory1)
                    }
                    val _tmpSubcategory2: String?
                    if (_stmt.isNull(_columnIndexOfSubcategory2)) {
                        _tmpSubcategory2 = null
                    } else {
                        _tmpSubcategory2 = _stmt.getText(_columnIndexOfSubcategory2)
                    }
                    val _tmpSubcategory3: String?
                    if (_stmt.isNull(_columnIndexOfSubcategory3)) {
                        _tmpSubcategory3 = null
                    } else {
                        _tmpSubcategory3 = _stmt.getText(_columnIndexOfSubcategory3)
                    }
                    val _tmpBody: String?
                    if (_stmt.isNull(_columnIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _stmt.getText(_columnIndexOfBody)
                    }
                    val _tmpDbId: Long
                    // dbId is read with no null check, and SQLite reports a NULL integer as 0.
                    _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
                    val _tmpVisitTime: String?
                    if (_stmt.isNull(_columnIndexOfVisitTime)) {
                        _tmpVisitTime = null
                    } else {
                        _tmpVisitTime = _stmt.getText(_columnIndexOfVisitTime)
                    }
                    val _tmpShowNotification: Boolean
                    val _tmp: Int
                    // Any nonzero value counts as true, and NULL reads as 0, so it gives false.
                    _tmp = _stmt.getLong(_columnIndexOfShowNotification).toInt()
                    _tmpShowNotification = _tmp != 0
                    // The embedded PointOfInterest is null only when all five of its columns are
                    // NULL. With id NULL and type set, for example, it becomes
                    // PointOfInterest(null, type, null, null, null).
                    val _tmpHasStadium: PointOfInterest?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfType) &&
                        _stmt.isNull(_columnIndexOfUid) && _stmt.isNull(_columnIndexOfShortId) &&
                        _stmt.isNull(_columnIndexOfPlace)) {
                        _tmpHasStadium = null
                    } else {
                        val _tmpId: String?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId)
                        }
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType)
                        }
                        val _tmpUid: String?
                        if (_stmt.isNull(_columnIndexOfUid)) {
                            _tmpUid = null
                        } else {
                            _tmpUid = _stmt.getText(_columnIndexOfUid)
                        }
                        val _tmpShortId: String?
                        if (_stmt.isNull(_columnIndexOfShortId)) {
                            _tmpShortId = null
                        } else {
                            _tmpShortId = _stmt.getText(_columnIndexOfShortId)
                        }
                        val _tmpPlace: String?
                        if (_stmt.isNull(_columnIndexOfPlace)) {
                            _tmpPlace = null
                        } else {
                            _tmpPlace = _stmt.getText(_columnIndexOfPlace)
                        }
                        _tmpHasStadium = PointOfInterest(_tmpId, _tmpType, _tmpUid,
                                _tmpShortId, _tmpPlace)
                    }
                    // A LinkModel is built only when url holds a value, so a NULL url gives a null
                    // link rather than a LinkModel with null inside.
                    val _tmpInternalUrl: LinkModel?
                    if (!_stmt.isNull(_columnIndexOfUrl)) {
                        val _tmpUrl: String?
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        }
                        _tmpInternalUrl = LinkModel(_tmpUrl)
                    } else {
                        _tmpInternalUrl = null
                    }
                    // The constructor is positional and its order differs from the read order: the
                    // place object comes before body, and the link before dbId. Keep that order
                    // when adding fields.
                    _item = StoryItem(_tmpTitle, _tmpStartTime, _tmpEndTime, _tmpCategory,
                            _tmpSubcategory1, _tmpSubcategory2, _tmpSubcategory3, _tmpHasStadium,
                            _tmpBody, _tmpInternalUrl, _tmpDbId, _tmpVisitTime, _tmpShowNotification)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even if a getter or
                // getColumnIndexOrThrow throws mid-loop.
                _stmt.close()
            }
        }
        // Deletes every row of event and returns Unit rather than a count.
        1 -> {
            val p0 = p as a_2
            val _stmt = p0.prepare("DELETE FROM event")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Repeats the kind 0 mapping exactly, so any change to columns or to StoryItem must be
        // made in both branches.
        2 -> {
            val p0 = p as a_2
            val _stmt = p0.prepare("SELECT * FROM event")
            try {
                val _columnIndexOfTitle = h(_stmt, "title")
                val _columnIndexOfStartTime = h(_stmt, "startTime")
                val _columnIndexOfEndTime = h(_stmt, "endTime")
                val _columnIndexOfCategory = h(_stmt, "category")
                val _columnIndexOfSubcategory1 = h(_stmt, "subcategory1")
                val _columnIndexOfSubcategory2 = h(_stmt, "subcategory2")
                val _columnIndexOfSubcategory3 = h(_stmt, "subcategory3")
                val _columnIndexOfBody = h(_stmt, "body")
                val _columnIndexOfDbId = h(_stmt, "dbId")
                val _columnIndexOfVisitTime = h(_stmt, "visitTime")
                val _columnIndexOfShowNotification = h(_stmt, "isNotificationShowed")
                val _columnIndexOfId = h(_stmt, "id")
                val _columnIndexOfType = h(_stmt, "type")
                val _columnIndexOfUid = h(_stmt, "uid")
                val _columnIndexOfShortId = h(_stmt, "shortId")
                val _columnIndexOfPlace = h(_stmt, "place")
                val _columnIndexOfUrl = h(_stmt, "url")
                val _result = mutableListOf<StoryItem>()
                while (_stmt.step()) {
                    val _item: StoryItem
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpStartTime: String?
                    if (_stmt.isNull(_columnIndexOfStartTime)) {
                        _tmpStartTime = null
                    } else {
                        _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                    }
                    val _tmpEndTime: String?
                    if (_stmt.isNull(_columnIndexOfEndTime)) {
                        _tmpEndTime = null
                    } else {
                        _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
                    }
                    val _tmpCategory: String?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    }
                    val _tmpSubcategory1: String?
                    if (_stmt.isNull(_columnIndexOfSubcategory1)) {
                        _tmpSubcategory1 = null
                    } else {
                        _tmpSubcategory1 = _stmt.getText(_columnIndexOfSubcategory1)
                    }
                    val _tmpSubcategory2: String?
                    if (_stmt.isNull(_columnIndexOfSubcategory2)) {
                        _tmpSubcategory2 = null
                    } else {
                        _tmpSubcategory2 = _stmt.getText(_columnIndexOfSubcategory2)
                    }
                    val _tmpSubcategory3: String?
                    if (_stmt.isNull(_columnIndexOfSubcategory3)) {
                        _tmpSubcategory3 = null
                    } else {
                        _tmpSubcategory3 = _stmt.getText(_columnIndexOfSubcategory3)
                    }
                    val _tmpBody: String?
                    if (_stmt.isNull(_columnIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _stmt.getText(_columnIndexOfBody)
                    }
                    val _tmpDbId: Long
                    _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
                    val _tmpVisitTime: String?
                    if (_stmt.isNull(_columnIndexOfVisitTime)) {
                        _tmpVisitTime = null
                    } else {
                        _tmpVisitTime = _stmt.getText(_columnIndexOfVisitTime)
                    }
                    val _tmpShowNotification: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfShowNotification).toInt()
                    _tmpShowNotification = _tmp != 0
                    val _tmpHasStadium: PointOfInterest?
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfType) &&
                        _stmt.isNull(_columnIndexOfUid) && _stmt.isNull(_columnIndexOfShortId) &&
                        _stmt.isNull(_columnIndexOfPlace)) {
                        _tmpHasStadium = null
                    } else {
                        val _tmpId: String?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId)
                        }
                        val _tmpType: String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType)
                        }
                        val _tmpUid: String?
                        if (_stmt.isNull(_columnIndexOfUid)) {
                            _tmpUid = null
                        } else {
                            _tmpUid = _stmt.getText(_columnIndexOfUid)
                        }
                        val _tmpShortId: String?
                        if (_stmt.isNull(_columnIndexOfShortId)) {
                            _tmpShortId = null
                        } else {
                            _tmpShortId = _stmt.getText(_columnIndexOfShortId)
                        }
                        val _tmpPlace: String?
                        if (_stmt.isNull(_columnIndexOfPlace)) {
                            _tmpPlace = null
                        } else {
                            _tmpPlace = _stmt.getText(_columnIndexOfPlace)
                        }
                        _tmpHasStadium = PointOfInterest(_tmpId, _tmpType, _tmpUid,
                                _tmpShortId, _tmpPlace)
                    }
                    val _tmpInternalUrl: LinkModel?
                    if (!_stmt.isNull(_columnIndexOfUrl)) {
                        val _tmpUrl: String?
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        }
                        _tmpInternalUrl = LinkModel(_tmpUrl)
                    } else {
                        _tmpInternalUrl = null
                    }
                    _item = StoryItem(_tmpTitle, _tmpStartTime, _tmpEndTime, _tmpCategory,
                            _tmpSubcategory1, _tmpSubcategory2, _tmpSubcategory3, _tmpHasStadium,
                            _tmpBody, _tmpInternalUrl, _tmpDbId, _tmpVisitTime, _tmpShowNotification)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        3 -> {
            val p0 = p as a_2
            // Removes every row from the Vouchers table. SQLite matches table names without regard
            // to case.
            val _stmt = p0.prepare("DELETE from Vouchers")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Mutates the schedule in place and returns the same object. Each match gets its entry's
        // courtName and a shortCode of the first two characters of code, so code "MS001" gives
        // "MS".
        5 -> {
            val schedule = p as MatchSchedule
            for (entry in schedule.entries) {
                for (match in entry.matches) {
                    match.courtName = entry.courtName
                    // substring(0, 2) throws StringIndexOutOfBoundsException for a code shorter
                    // than two characters.
                    val prefix = match.code.substring(0, 2)
                    match.shortCode = prefix
                }
            }
            schedule
        }
        // Examples: an HttpException with code 400 or 401 throws. A code 500 throws only if its
        // parsed error body reports an auth failure. A Throwable that is not an HttpException
        // leaves httpException null, so it yields false and returns Unit.
        9 -> {
            val cause = p as Throwable
            val httpException = cause as? HttpException
            // 400 and 401 always count as auth failures; other codes only when the error body says so
            val isAuthFailure = if ((httpException == null || httpException.code() != 400) &&
                (httpException == null || httpException.code() != 401)) {
                // For anything that is not an HttpException, the safe call yields null here, which
                // is what makes such errors non-auth.
                val responseBody = httpException?.response()
                if (responseBody == null) {
                    false
                } else {
                    val errorResponse = UiUtils.parseJsonBody(responseBody)
                    errorResponse != null && errorResponse.isAuthFailure()
                }
            } else {
                true
            }
            // isAuthFailure can only be true when httpException is non-null, so the !! holds.
            // Every other error is absorbed, and the call just returns Unit.
            if (isAuthFailure) {
                throw TokenExpiredException("Token refresh failed with auth exception", httpException!!.code())
            }
            Unit
        }
        // Copies each entry's courtName onto its matches and returns the same schedule. The list
        // built by map is discarded, and unlike kind 5, shortCode is left untouched.
        14 -> {
            val liveMatches = p as MatchSchedule
            liveMatches.entries.map { entry ->
                val courtName = entry.courtName
                entry.matches.forEach { it.courtName = courtName }
                entry.matches
            }
            liveMatches
        }
        // Gives null when response is null, and otherwise its data.
        18 -> {
            (p as PlayerDetailResponse).response?.data
        }
        // Only checks the type: the same object comes back, and a wrong type throws.
        19 -> {
            p as MatchDetails
        }
        // Gives null when response is null, and otherwise its data.
        20 -> {
            (p as PrizeListResponse).response?.data
        }
        21 -> {
            (p as SimpleEntry).tournament
        }
        22 -> {
            (p as SimpleEntry).bestSingle
        }
        23 -> {
            (p as DoubleEntry).tournament
        }
        24 -> {
            (p as DoubleEntry).bestDouble
        }
        // Turns one page into an Observable that emits each result separately. It fails at the
        // cast if results is null or not Iterable, and an empty page gives an Observable that
        // completes with no items.
        25 -> {
            val page = p as PagedResponse<*>
            val source = page.results as Iterable<*>
            Observable.fromIterable(source)
        }
        // Throws NullPointerException when data is null, and ClassCastException when it is not a
        // StoryItem.
        26 -> {
            (p as ResultItem<*>).data!! as StoryItem
        }
        // Returns true only for an event with a category whose date range covers today and whose
        // end time of day has not yet passed. The start time of day is never checked.
        27 -> {
            val event = p as StoryItem
            // Within the event's days and not yet past the end time of day
            val isActualEvent: Boolean
            if (event.category != null) {
                val start = Calendar.getInstance()
                // Both ends are parsed with an offset-aware pattern, and then read back through
                // Calendar in the device's default time zone.
                start.timeInMillis = DateUtils.parseDateToMillis(event.startTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                val end = Calendar.getInstance()
                end.timeInMillis = DateUtils.parseDateToMillis(event.endTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                val today = Calendar.getInstance()
                val startYear = start.get(Calendar.YEAR)
                val endYear = end.get(Calendar.YEAR)
                val todayYear = today.get(Calendar.YEAR)
                // Compares by year first, and then by day of year only when the years are equal.
                // For an event starting in an earlier year, the start day is ignored, so a range
                // crossing a year boundary still matches.
                if (startYear <= todayYear && todayYear <= endYear &&
                    (startYear != todayYear || start.get(Calendar.DAY_OF_YEAR) <= today.get(Calendar.DAY_OF_YEAR)) &&
                    (endYear != todayYear || end.get(Calendar.DAY_OF_YEAR) >= today.get(Calendar.DAY_OF_YEAR))) {
                    val todayHour = today.get(Calendar.HOUR_OF_DAY)
                    val endHour = end.get(Calendar.HOUR_OF_DAY)
                    val todayMinute = today.get(Calendar.MINUTE)
                    val endMinute = end.get(Calendar.MINUTE)
                    // The end's hour and minute apply on every day of the event. With an end at
                    // 18:30, a check at 17:59 or 18:30 gives true, while 18:31 gives false, even
                    // on the first day of a multi-day event.
                    isActualEvent = todayHour <= endHour && (todayHour != endHour || todayMinute <= endMinute)
                } else {
                    isActualEvent = false
                }
            } else {
                // An event with no category is never current, whatever its dates.
                isActualEvent = false
            }
            isActualEvent
        }
        // first() throws NoSuchElementException on an empty list. A null first element passes
        // through as null.
        28 -> {
            (p as List<*>).first() as Article?
        }
        else -> {
            (p as ResultsResponse<*>).results!!.first()
        }
    }
}
