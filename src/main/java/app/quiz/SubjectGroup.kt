/*
 * Describes a group under a subject id, with an optional name and items.
 */
package app.quiz

import java.util.ArrayList

class SubjectGroup(
    val underSubjectId: String,
    val name: String?,
    val items: ArrayList<Any>?
)
