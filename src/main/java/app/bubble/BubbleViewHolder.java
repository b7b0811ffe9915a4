/*
 * Holds a bubble list view alongside the video view of one row; the video view, not the bubble, is
 * passed to the base class as this holder's itemView.
 */
package app.bubble;

import androidx.recyclerview.widget.RecyclerView;

import com.telverio.androidsdk.ui.BubbleTriggerView;

import media.player.StoryVideoView;

public final class BubbleViewHolder extends RecyclerView.ViewHolder {
    public final BubbleTriggerView bubble;
    public final StoryVideoView itemData;

    public BubbleViewHolder(BubbleTriggerView bubble, StoryVideoView itemData) {
        super(itemData);
        this.bubble = bubble;
        this.itemData = itemData;
    }
}
