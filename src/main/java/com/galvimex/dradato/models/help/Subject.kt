/*
 * Display model of a help subject with its resolved under-subjects.
 */
package com.galvimex.dradato.models.help

class Subject(val subjectTitle: String, val underSubjects: List<UnderSubject>)
