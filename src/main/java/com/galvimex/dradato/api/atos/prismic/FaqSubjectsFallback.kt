/*
 * Error handler that answers any failure with a new SimpleResponse of help subjects built by its
 * no-argument constructor.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.help.ServerHelpSubject
import com.galvimex.dradato.models.help.SimpleResponse

import io.reactivex.functions.Function

object FaqSubjectsFallback : Function<Throwable, SimpleResponse<ServerHelpSubject>> {
    override fun apply(t: Throwable) = SimpleResponse<ServerHelpSubject>()
}
