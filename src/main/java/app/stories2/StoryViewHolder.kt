/*
 * Holds one story player view as a recycler row.
 */
package app.stories2

import androidx.recyclerview.widget.RecyclerView
import app.feed.interaction.StoryPlayerView

class StoryViewHolder(val player: StoryPlayerView) : RecyclerView.ViewHolder(player)
