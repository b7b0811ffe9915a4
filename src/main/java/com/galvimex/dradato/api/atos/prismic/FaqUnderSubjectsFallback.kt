/*
 * Error handler that answers any failure with a new SimpleResponse of help under-subjects built by
 * its no-argument constructor.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.help.ServerUnderSubject
import com.galvimex.dradato.models.help.SimpleResponse

import io.reactivex.functions.Function

object FaqUnderSubjectsFallback : Function<Throwable, SimpleResponse<ServerUnderSubject>> {
    override fun apply(t: Throwable) = SimpleResponse<ServerUnderSubject>()
}
