/*
 * Loads FAQ content through two API requests that run together and joins them into titled subjects
 * for FAQQuestionsView. Subjects arrive as titles with under-subject ids, and under-subjects
 * arrive with their questions. The zip matches these ids, and entries left without content are
 * dropped at every level. Only one load is tracked at a time, and calling onDestroy disposes it.
 */
package com.galvimex.dradato.ui.help.faq.questions

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.help.ServerHelpSubject
import com.galvimex.dradato.models.help.ServerUnderSubject
import com.galvimex.dradato.models.help.Subject
import com.galvimex.dradato.models.help.UnderSubject
import com.galvimex.dradato.models.help.Question
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

class FAQQuestionsPresenter(val view: FAQQuestionsView) {

    /**
     * Holds the current load. Each loadQuestions call replaces it, and onDestroy disposes it.
     */
    private var disposableLoadSubjects: Disposable? = null

    fun loadQuestions() {
        // Disposes any earlier load so that two loads cannot both report to the view.
        disposableLoadSubjects?.dispose()

        // Resolves each subject's under-subject ids against the loaded under-subjects; unknown ids are skipped
        disposableLoadSubjects = Singles.zip(getSubjects(), getUnderSubjects()) { subjects, underSubjects ->
            val result = arrayListOf<Subject>()

            subjects.forEach { subject ->
                val finalUnderSubjects = arrayListOf<UnderSubject>()
                // Keeps the subject's id order. For ids [a, x, b] where x is unknown, the result
                // is [a, b], and a repeated id adds that under-subject twice.
                subject.second.forEach { id ->
                    val us = underSubjects.firstOrNull { it.underSubjectId == id }
                    if (us != null) {
                        finalUnderSubjects.add(us)
                    }
                }
                // A subject whose ids all fail to match is omitted.
                if (finalUnderSubjects.isNotEmpty()) {
                    result.add(Subject(subject.first, finalUnderSubjects))
                }
            }

            result
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ subjects ->
                    if (subjects.isNotEmpty()) {
                        view.showData(subjects)
                    } else {
                        // A successful but empty result goes to showErrorLoading with null. Only
                        // the null argument sets it apart from a real failure.
                        view.showErrorLoading(null)
                    }
                }, { error ->
                    error.printStackTrace()
                    // A failure in either request fails the whole zip, so partial data is never
                    // shown.
                    view.showErrorLoading(error)
                })
        // Called after subscribing. Callbacks pass through the main-thread scheduler, so a call
        // made on the main thread shows loading first.
        view.showLoading()
    }

    /**
     * Produces pairs of subject title and under-subject ids. It skips subjects with no data, an
     * empty title or no usable ids.
     */
    private fun getSubjects(): Single<List<Pair<String, List<String>>>> {
        return RgApi.atosPrismicContentApiManager.getFAQSubjects()
                .map { response ->
                    val result = arrayListOf<Pair<String, List<String>>>()

                    val results = response.results
                    if (!results.isNullOrEmpty()) {
                        for (subject: ServerHelpSubject in results) {
                            val data = subject.data
                            if (data != null) {
                                val title = data.title
                                if (!title.isNullOrEmpty() && !data.underSubjects.isNullOrEmpty()) {
                                    val underSubjects = data.underSubjects!!
                                            .filter {
                                                // Keeps only entries with a non-empty id. The `!!`
                                                // on the next step depends on this filter.
                                                it.underSubject != null && !it.underSubject?.id.isNullOrEmpty()
                                            }
                                            .map {
                                                it.underSubject!!.id!!
                                            }

                                    if (underSubjects.isNotEmpty()) {
                                        result.add(Pair(title!!, underSubjects))
                                    }
                                }
                            }
                        }
                    }

                    result
                }
    }

    /**
     * Produces under-subjects keyed by their id. It skips entries with no id, no data, an empty
     * title or no valid questions.
     */
    private fun getUnderSubjects(): Single<List<UnderSubject>> {
        return RgApi.atosPrismicContentApiManager.getFAQUnderSubjects()
                .map { response ->
                    val result = arrayListOf<UnderSubject>()

                    val results = response.results
                    if (!results.isNullOrEmpty()) {
                        for (underSubject: ServerUnderSubject in results) {
                            if (underSubject.id != null && underSubject.data != null) {
                                val data = underSubject.data!!
                                val title = data.title
                                if (!title.isNullOrEmpty() && !data.questions.isNullOrEmpty()) {
                                    val questions = data.questions!!
                                            .filterNotNull()
                                            .filter { !it.title.isNullOrEmpty() && !it.answerText.isNullOrEmpty() }
                                            .map { Question(it.title!!, it.answerText) }

                                    if (questions.isNotEmpty()) {
                                        result.add(UnderSubject(underSubject.id!!, data.title!!, questions))
                                    }
                                }
                            }
                        }
                    }

                    result
                }
    }

    /**
     * Should be called when the view goes away so that no callbacks reach it afterwards.
     */
    fun onDestroy() {
        disposableLoadSubjects?.dispose()
    }
}
