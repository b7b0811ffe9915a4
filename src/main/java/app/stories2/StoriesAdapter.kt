/*
 * Binds each story to its own StoryPlayerView page of a RecyclerView pager. Each new player gets
 * the shared feed listener and the resource id used for feed players, and it is kept in
 * createdPlayers until its holder is recycled. Binding passes the story at that position together
 * with the shared configuration.
 */
package app.stories2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedValue
import app.feed.interaction.StoryPlayerView
import app.model.PlayerConfiguration
import com.galvimex.androlandgarros.R

internal class StoriesAdapter(
    private val stories: List<FeedValue>,
    private val listener: FeedListener,
    private val config: PlayerConfiguration
) : RecyclerView.Adapter<StoryViewHolder>() {

    private val createdPlayers = ArrayList<StoryPlayerView>()

    override fun getItemCount(): Int = stories.size

    /**
     * Using the position as view type gives every page its own type, so a holder built for one
     * position is never rebound to another.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.player.bindStory(stories[position], config)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val player = StoryPlayerView(parent.context)
        player.id = R.id.join_content_feed_player
        player.feedListener = listener
        player.joinAnalyticsListener = null
        // Every created player stays referenced here until its holder is recycled.
        createdPlayers.add(player)
        return StoryViewHolder(player)
    }

    override fun onViewRecycled(holder: StoryViewHolder) {
        super.onViewRecycled(holder)
        createdPlayers.remove(holder.player)
    }

    override fun onViewAttachedToWindow(holder: StoryViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Each time a page comes on screen the listener is set again, so an attached player always
        // points at this adapter's listener.
        holder.player.feedListener = listener
    }
}
