/*
 * Represents one pager page, showing a draws round as a vertical list of matches. At construction
 * it stores its round position in the root view's tag, creates a DrawsRoundAdapter from the
 * fragment's shared Values, wires in the click handler, and attaches a listener that keeps sibling
 * rounds scrolled together. bindPosition runs again whenever the page position or margin changes,
 * recomputing the margin and the adapter's items from that shared state.
 */
package app.draws

import com.galvimex.dradato.ui.main.draws.DrawsFragment
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import androidx.core.view.marginEnd
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvimex.dradato.databinding.DrawsRoundViewBinding
import kotlin.jvm.internal.Ref

@SuppressLint("ViewConstructor")
class DrawsRoundView(context: Context, position: Int, val fragment: DrawsFragment) :
    FrameLayout(context) {

    val binding = DrawsRoundViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is the same Values object as the fragment's, so a page margin or rounds list set
     * elsewhere is seen here on the next bind.
     */
    val state: Values = fragment.values

    init {
        setPosition(position)
        // The last round in state.rounds counts as the current round.
        val adapter = DrawsRoundAdapter(position, position == state.rounds.lastIndex, state.pageMargin)
        adapter.selectedItem = DrawsMatchClickHandler(this, adapter, context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Each view gets its own flag, shared only with its own scroll listener.
        val scrollingFlag = Ref.BooleanRef()
        binding.recyclerView.addOnScrollListener(RoundScrollSyncListener(scrollingFlag, this, position))
    }

    // The round position is kept in the root view's tag.
    private fun getPosition(): Int {
        // Throws unless the tag holds an Int; init sets it before anything reads it.
        return binding.root.tag as Int
    }

    private fun setPosition(value: Int) {
        binding.root.tag = value
    }

    fun isCurrentRound(): Boolean = (getPosition() == state.rounds.lastIndex)

    fun bindPosition(roundPosition: Int) = binding.recyclerView.run {
        setPosition(roundPosition)
        val adapter = adapter as DrawsRoundAdapter
        val state = state
        // Rounds other than the last add an extra margin from UiHelpers.d(context, 6f).
        val margin = state.pageMargin + if (isCurrentRound()) 0 else com.bumptech.glide.UiHelpers.d(context, 6f).toInt()
        // Layout params are only touched when the value differs, which avoids a relayout on every
        // bind.
        if (margin != binding.background.marginEnd) {
            binding.background.updateLayoutParams<MarginLayoutParams> {
                marginEnd = margin
            }
        }
        adapter.isCurrentRound = isCurrentRound()
        adapter.pageMargin = state.pageMargin
        // A position past the end of rounds gives an empty list rather than an exception.
        adapter.setItems(state.rounds.getOrNull(getPosition())?.matches.orEmpty())
    }

}
