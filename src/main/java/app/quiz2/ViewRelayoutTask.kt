package app.quiz2

class ViewRelayoutTask(
    private val view: QuizInteractionView,
    private val type: Int
) : Runnable {
    override fun run() {

        when (type) {
            // Type 0 only resizes text. Any other type first relayouts the answers, then resizes.
            0 -> view.adjustTextSizes()
            else -> {
                view.run {
                    answersLayout.requestLayout()
                    adjustTextSizes()
                }
            }
        }
    }
}
