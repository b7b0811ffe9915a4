package app.quiz2

/** How a quiz choice shows after an answer; ChoiceAnswerView branches on the ordinal (neutral, right, wrong). */
enum class AnswerState { DEFAULT, CORRECT, INCORRECT }
