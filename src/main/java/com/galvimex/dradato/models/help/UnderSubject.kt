/*
 * Display model of an under-subject: id, title and its questions.
 */
package com.galvimex.dradato.models.help

class UnderSubject(val underSubjectId: String, val underSubjectTitle: String, val questions: List<Question>)
