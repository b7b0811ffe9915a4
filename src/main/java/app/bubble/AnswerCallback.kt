package app.bubble

/** Hears of a failed answer send: its error code and message (the merged handlers' function type). */
typealias AnswerCallback = (Any?, Any?) -> Any?
