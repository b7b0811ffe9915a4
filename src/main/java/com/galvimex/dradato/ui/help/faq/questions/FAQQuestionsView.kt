/*
 * Callbacks the FAQ presenter drives: loading state, then data or error.
 */
package com.galvimex.dradato.ui.help.faq.questions

import com.galvimex.dradato.models.help.Subject

interface FAQQuestionsView {

    fun showData(subjects: List<Subject>)

    fun showLoading()

    fun showErrorLoading(error: Throwable?)
}
