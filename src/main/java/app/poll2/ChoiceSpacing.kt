package app.poll2

/** The multiple-choice poll's margins and insets in pixels, worked out for the view's current scale. */
data class ChoiceSpacing(
    val titleMargin: Int,
    val choicesTopMargin: Int,
    val choiceHorizontalMargin: Int,
    val choiceBottomMargin: Int,
    val choiceLayoutWidth: Int,
    val choiceLayoutHeight: Int,
    val choicesBottomMargin: Int,
    val totalVotesEndMargin: Int,
    val totalVotesBottomMargin: Int,
)
