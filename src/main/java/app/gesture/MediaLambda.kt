/*
 * Acts as one function object whose behaviour is picked by kind at construction, and each branch
 * casts p1 to the type it needs. Branches seek a media browser, look up a dispatcher, reshape
 * schedule and quiz responses, step SQLite statements, adjust Glide requests, register Koin view
 * model factories and read TicketAssignState fields. Branches without their own return fall
 * through to return Unit, and a p1 of the wrong type throws ClassCastException.
 */
package app.gesture

import app.di.ScopedFactory
import app.di2.DefinitionLambda
import app.model.schedule.SlotList
import app.model.schedule.SlotSchedule
import app.news2.ActionHolder
import app.news2.NavigationEvent
import app.news2.PaginationWrapper
import app.pages.state.PaginationInput
import app.profile.TicketAssignState
import app.profile.TicketAssignUIState
import app.quiz.Answer
import app.quiz.ResponseGroup
import app.quiz.ResponseSection
import api.model.ResultsResponse
import app.quiz.SearchResponse
import app.quiz.SubjectGroup
import app.core.isEmptyData
import app.core.withError
import viewmodel.StateStoreViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import androidx.sqlite.SQLiteStatement
import header.HeaderState
import home.HomeItem
import home.HomeUIState

class MediaLambda(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 24 have their own branches; any other value, negative ones included, reaches
        // else and reads email.
        when (kind) {
            0 -> (p1 as androidx.media3.session.MediaBrowser).seekToPreviousMediaItem()
            1 -> {
                val element = p1 as kotlin.coroutines.CoroutineContext.Element
                // Yields null when the element isn't a CoroutineDispatcher.
                return element as? kotlinx.coroutines.CoroutineDispatcher
            }
            2 -> {
                val practice = p1 as SlotList
                // LinkedHashMap keeps keys in slot order, and slots sharing a slotTime collapse
                // into one key: with times A, B, A the map holds A then B, and A maps to the third
                // slot's schedule. Slots with a null slotTime likewise share one key.
                val output = LinkedHashMap<String, Any?>()
                for (slot in practice.slots as List<SlotSchedule>) {
                    val timeOrDate = slot.slotTime ?: ""
                    output.put(timeOrDate, slot.schedule)
                }
                return output
            }
            // Kind 3 ignores p1 and returns Unit.
            3 -> {}
            4 -> return (p1 as SQLiteStatement).step()
            5 -> {
                val statement = p1 as SQLiteStatement
                return buildList {
                    // Steps while step returns true and takes column 0 each time. toInt keeps only
                    // the low 32 bits of the long.
                    while (statement.step()) {
                        // For example, a column value of 4294967297 becomes 1.
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            6 -> {
                val exception = p1 as Throwable
                println("TEST === openNextDelay error = $exception")
                exception.printStackTrace()
            }
            7 -> return 300L
            8 -> {
                val requestBuilder = p1 as RequestBuilder<Drawable>
                // Returns the builder unchanged; the generic cast is unchecked, so the type
                // argument is not verified at runtime.
                return requestBuilder
            }
            9 -> {
                val requestBuilder = p1 as RequestBuilder<Drawable>
                // Glide's shared fit-center options, built once and reused by every call
                return requestBuilder.apply(RequestOptions.fitCenterTransform())
            }
            10 -> {
                val module = p1 as Module
                // One factory per tab, qualified by the tab and the store types
                for (header in HeaderState.entries) {
                    // A fresh DefinitionLambda is created for each header entry.
                    val definitionLambda = DefinitionLambda(19)
                    // filterNotNull drops null parts and joinToString with no separator runs the
                    // rest together: the header's string form, the two full class names, then the
                    // suffix. A Koin lookup must rebuild exactly this string.
                    val qualifier = named(
                        arrayOf<Any?>(
                            header,
                            ActionHolder::class.getFullName(),
                            NavigationEvent::class.getFullName(),
                            "Store.Default.Qualifier"
                        ).filterNotNull().joinToString("")
                    )
                    // The !! throws NullPointerException if the definition yields null.
                    val factory = ScopedFactory({ scope, parameters -> definitionLambda(scope, parameters)!! }, 7)
                    // Koin's factory builds a new instance on each resolution, and the cast throws
                    // if the result isn't a StateStoreViewModel.
                    module.factory<StateStoreViewModel>(qualifier) { parameters -> factory(this, parameters) as StateStoreViewModel }
                }
            }
            11 -> {
                val module = p1 as Module
                val definitionLambda = DefinitionLambda(20)
                // The leading null is dropped, so this qualifier begins with TicketAssignUIState's
                // full name and has no header part.
                val qualifier = named(
                    arrayOf<Any?>(
                        null,
                        TicketAssignUIState::class.getFullName(),
                        Unit::class.getFullName(),
                        "Store.Default.Qualifier"
                    ).filterNotNull().joinToString("")
                )
                val factory = ScopedFactory({ scope, parameters -> definitionLambda(scope, parameters)!! }, 8)
                module.factory<StateStoreViewModel>(qualifier) { parameters -> factory(this, parameters) as StateStoreViewModel }
            }
            12 -> {
                val response = p1 as SearchResponse<ResponseGroup>
                val subjects = mutableListOf<SubjectGroup>()

                // Keeps only groups with a subjectId, a data with a non-empty name and a non-empty
                // entries list; null results yield an empty list.
                response.results?.filter { it.subjectId != null && it.data != null && !it.data.name.isNullOrEmpty() && it.data.entries != null && it.data.entries.isNotEmpty() }
                    ?.forEach { group ->
                        val answers = group.data!!.entries!!.filterNotNull().filter { !it.answer.isNullOrEmpty() }
                            .filter { it.key.isNotEmpty() }.map { Answer(it.key, it.answer!!) }
                        // A group whose entries are all dropped is skipped: two entries, one
                        // lacking an answer and one with an empty key, add no SubjectGroup.
                        if (answers.isNotEmpty()) {
                            subjects.add(SubjectGroup(group.subjectId!!, group.data!!.name!!, ArrayList<Any>(answers)))
                        }
                    }
                return subjects
            }
            13 -> {
                val response = p1 as ResultsResponse<ResponseSection>
                val sections = mutableListOf<Pair<String, List<String>>>()
                // Same shape as kind 12: a section needs a non-empty title and items, and one
                // whose items carry no non-empty tag value is left out.
                response.results?.filter { it.data != null && !it.data.title.isNullOrEmpty() && it.data.items != null && it.data.items.isNotEmpty() }
                    ?.forEach { group ->
                        val tags = group.data!!.items!!.filter { it.tag != null }.filter { !it.tag!!.value.isNullOrEmpty() }
                            .map { it.tag!!.value!! }
                        if (tags.isNotEmpty()) {
                            sections.add(Pair(group.data!!.title!!, tags))
                        }
                    }
                return sections
            }
            14 -> {
                val input = p1 as PaginationInput
                return PaginationWrapper(input)
            }
            15 -> {
                val state = p1 as TicketAssignState
                // Only ticketConfigScene changes; withError gets a new NullPointerException and
                // whether the scene currently reports empty data.
                return state.copy(
                    ticketConfigScene = state.ticketConfigScene.withError(
                        NullPointerException("Couldn't find the ticket"),
                        state.ticketConfigScene.isEmptyData()
                    )
                )
            }
            16 -> {
                val module = p1 as Module
                val definitionLambda = DefinitionLambda(24)
                // Built like the previous qualifier but from HomeUIState and HomeItem, so it names
                // a different registration.
                val qualifier = named(
                    arrayOf<Any?>(
                        null,
                        HomeUIState::class.getFullName(),
                        HomeItem::class.getFullName(),
                        "Store.Default.Qualifier"
                    ).filterNotNull().joinToString("")
                )
                val factory = ScopedFactory({ scope, parameters -> definitionLambda(scope, parameters)!! }, 9)
                module.factory<StateStoreViewModel>(qualifier) { parameters -> factory(this, parameters) as StateStoreViewModel }
            }
            // Ordinal as Long, so the first declared entry gives 0L.
            17 -> return (p1 as HeaderState).ordinal.toLong()
            18 -> return (p1 as TicketAssignState).lastName
            19 -> return (p1 as TicketAssignState).firstName
            20 -> return (p1 as TicketAssignState).birthDate
            21 -> return (p1 as TicketAssignState).email
            22 -> return (p1 as TicketAssignState).lastName
            23 -> return (p1 as TicketAssignState).firstName
            24 -> return (p1 as TicketAssignState).birthDate
            else -> return (p1 as TicketAssignState).email
        }
        // Reached by kinds 0, 3, 6, 10, 11 and 16, which have no return of their own.
        return Unit
    }
}
