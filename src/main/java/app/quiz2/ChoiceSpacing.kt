package app.quiz2

/** The quiz layout's sizes in pixels, worked out for the view's current scale. */
data class ChoiceSpacing(
    val titleMargin: Int,
    val answersTopMargin: Int,
    val answersBottomMargin: Int,
    val choiceHorizontalMargin: Int,
    val choiceVerticalMargin: Int,
    val choiceInsetStart: Int,
    val choiceInsetTop: Int,
    val choiceInsetEnd: Int,
    val choiceInsetBottom: Int,
    val strokeWidth: Int,
)
