/*
 * Pairs a subject title with an optional list of untyped items.
 */
package app.quiz

import java.util.ArrayList

class Subject(
    val subjectTitle: String,
    val items: ArrayList<Any>?
)
