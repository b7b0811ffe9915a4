package app.content

import analytics.LocaleUtils
import app.announce.AnnounceApi
import app.announce.ContentRepository
import app.callbacks4.AppRepository
import app.callbacks4.ResponseMapper
import app.core.DispatchFunction
import app.faq.FaqQuestionsCallback
import app.gesture.MediaLambda
import app.home2.SwitchLambda
import app.mapping.PracticesFragment
import app.mapping.ResultHandler
import app.model.schedule.MatchInfo
import app.model.schedule.SlotSchedule
import app.model4.ResultItem
import app.model4.StoryItem
import app.quiz.Subject
import app.quiz.SubjectGroup
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.bumptech.glide.AppHelpers
import androidx.room.util.performBlocking
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.URLEncoder

/**
 * The loads of the content screens that hand themselves in as [owner] (practices, FAQ, agenda
 * event details, vouchers, the map's booked event): each result goes back to the owner through the screen's result
 * handler. [subscription] is the owner's list load, [disposable] the agenda event's place lookup;
 * the owner disposes them with its view.
 */
class ContentPresenter(@JvmField val owner: Any) : KoinComponent {

    var subscription: Disposable? = null

    var disposable: Disposable? = null

    val repository: ContentRepository by inject()

    val appRepository: AppRepository by inject()

    val api: AnnounceApi
        get() = (repository.lazyApi.h as Lazy<*>).value as AnnounceApi

    /**
     * Loads the owner's list: the practices by time slot for [PracticesFragment], the account's
     * vouchers (ResponseMapper kind 1, then DispatchFunction kind 2's filter) for [VouchersFragment].
     */
    fun loadData() {
        when (owner) {
            is PracticesFragment -> {
                subscription?.dispose()
                // Each time slot becomes one day entry of the practices list, in the order sent.
                subscription = api.fetchPlanningBySlots()
                    .map { slotList ->
                        val slots = slotList.slots as List<SlotSchedule>
                        slots.associate { (it.slotTime ?: "") to (it.schedule as List<MatchInfo>) }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ ResultHandler(this, 0).invoke(it) }, { ResultHandler(this, 1).invoke(it) })
            }
            is VouchersFragment -> {
                subscription?.dispose()
                subscription = appRepository.service.getVouchers()
                    .map { ResponseMapper(appRepository, 1).invoke(it) as List<*> }
                    // The account's vouchers are kept (SwitchLambda kind 8): the details screen reads its voucher
                    // there, and the list falls back on them when the service fails.
                    .doOnSuccess { vouchers -> AppHelpers.d.voucherDao().let { performBlocking(it.database, false, true, SwitchLambda(8, it, vouchers)) } }
                    .map { DispatchFunction(2)(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ TicketsResultHandler(this, 0).invoke(it) }, { TicketsResultHandler(this, 1).invoke(it) })
            }
        }
    }

    /**
     * Loads the FAQ: the subjects with the ids of their groups, and the groups with their
     * questions and answers. A subject keeps its groups in the order of its ids; one whose ids
     * match no group is left out.
     */
    fun loadFaqs() {
        subscription?.dispose()
        val language = LocaleUtils.getLocaleTag()
        val sections = api.fetchQuizSections(language, documentType("faq_subject"), PAGE_SIZE)
            .map { MediaLambda(13).invoke(it) as List<Pair<String, List<String>>> }
        val groups = api.fetchQuizGroups(language, documentType("faq_undersubject"), PAGE_SIZE)
            .map { MediaLambda(12).invoke(it) as List<SubjectGroup> }
        subscription = Single.zip(sections, groups, BiFunction<List<Pair<String, List<String>>>, List<SubjectGroup>, List<Subject>> { subjects, subjectGroups ->
            subjects.mapNotNull { (title, ids) ->
                val found = ids.mapNotNull { id -> subjectGroups.firstOrNull { it.underSubjectId == id } }
                if (found.isEmpty()) null else Subject(title, ArrayList<Any>(found))
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ FaqQuestionsCallback(this, 0).invoke(it) }, { FaqQuestionsCallback(this, 1).invoke(it) })
    }

    /**
     * Loads the agenda event document [id] (the map's book button; [owner] is the map) and hands it to the map's
     * onEventLoaded. An id that finds no document shows nothing.
     */
    fun loadDocument(id: String) {
        subscription?.dispose()
        val query = URLEncoder.encode("[[at(document.id, \"$id\")]]", "UTF-8").replace("+", "%20")
        subscription = api.fetchStoryItems(LocaleUtils.getLocaleTag(), query, null, "1", "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                page.results?.firstOrNull()?.let { (owner as CybelioActivity).onEventLoaded((it as ResultItem<*>).data as StoryItem) }
            }, { })
    }

    private fun documentType(type: String): String = URLEncoder.encode("[[at(document.type,\"$type\")]]", "UTF-8")

    companion object {
        private const val PAGE_SIZE = "100"
    }
}
