package app.poll

import app.analytics.AnalyticsModule
import app.daltabex.DaltaBexHelper
import app.daltabex.DaltaBexHelper.Companion.mergeOptions
import com.telverio.androidsdk.internal.data.model.OptionsResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Merges the downloaded options of an [OptionsResponse] into [BinaryPollView.options], then
 * resolves the selected index (the stored one, or one looked up by the view model when none
 * is stored) and, when it is known, stores it and calls [BinaryPollView.refreshResults].
 */
internal class OptionsResponseHandler(
    private val view: BinaryPollView,
    private val pollId: String,
    private val multiSelect: Boolean,
) : (OptionsResponse) -> Unit {
    override fun invoke(response: OptionsResponse) {
        // The snapshot is taken before clear, because clearing first would leave mergeOptions
        // without the previous options.
        val previous = view.options.toList()
        view.options.clear()
        view.options.addAll(response.options.mergeOptions(previous, view.indexSelected, 2))
        AnalyticsModule.getGraphScope().launch {
            // A stored index wins. Otherwise the lookup runs on the IO dispatcher, and a negative
            // result means none, which leaves the view unchanged.
            val index = view.indexSelected ?: withContext(view.viewModel.ioDispatcher) {
                view.viewModel.getSelectedOptionIndex(pollId)
            }.takeIf { it >= 0 }
            if (index != null) {
                view.indexSelected = index
                view.refreshResults(this@OptionsResponseHandler.multiSelect, pollId, index)
            }
        }
    }
}
