package app.answer

/** The three looks of a story's answer box: one collapsed line, the open editor, and the thank-you after sending. */
enum class AnswerViewState {
    COLLAPSED,
    EXPANDED,
    THANK_YOU,
}
