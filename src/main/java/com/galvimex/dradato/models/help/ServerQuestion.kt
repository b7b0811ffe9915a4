/*
 * Gson model of one help question, whose answer arrives as a list of Prismic text blocks.
 */
package com.galvimex.dradato.models.help

import android.text.SpannableStringBuilder

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.prismic.BasePrismicModel

class ServerQuestion {

    @SerializedName("question")
    var title: String? = null
        private set

    @SerializedName("answer")
    var answer: List<BasePrismicModel.Text>? = null
        private set

    /**
     * Rebuilt on every read, so changes to answer show up in the next call.
     */
    val answerText: CharSequence
        get() {
            val answerSpannable = SpannableStringBuilder("")

            answer?.let {
                if (it.isNotEmpty()) {
                    // Null blocks are skipped, and each block is followed by a newline, so blocks
                    // A and B give "A\nB\n".
                    it.filterNotNull().forEach { answerSpannable.append(it.toSpannable(true)).append("\n") }
                }
            }
            // Trimming drops the final newline, so that example becomes "A\nB"; a null or empty
            // list yields empty text.
            return answerSpannable.trim()
        }
}
