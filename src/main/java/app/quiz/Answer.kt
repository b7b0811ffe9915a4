/*
 * Holds one answer's display text and an optional key.
 */
package app.quiz

class Answer(
    val answer: CharSequence, val key: String?
)
