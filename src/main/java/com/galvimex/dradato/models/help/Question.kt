/*
 * Plain holder pairing a question's text with its formatted answer.
 */
package com.galvimex.dradato.models.help

class Question(val question: String, val answer: CharSequence)
