/*
 * Holds the views of the podcast player so that callers reach them as typed fields instead of
 * looking each one up by id. Every reference is handed in once through the constructor and stored
 * in a final field, so the object keeps no other state and never changes after it is built.
 * getRoot narrows the View return type of ViewBinding to SingleViewTouchableMotionLayout, so
 * callers get the root in that type without a cast.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galvimex.dradato.ui.podcasts.player.SingleViewTouchableMotionLayout;

/**
 * The views of layout podcast_player_fragment: the podcast and radio player, from the mini bar to the expanded
 * controls. The root is also kept as motionLayout, which moves between the two.
 */
public final class PodcastState implements ViewBinding {
    /**
     * Private and reached only through getRoot; the public motionLayout field is a separate
     * reference of the same type, stored from its own constructor argument.
     */
    @NonNull
    private final SingleViewTouchableMotionLayout rootView;
    @NonNull
    public final ImageView back15;
    @NonNull
    public final ImageButton close;
    /**
     * Four views come in pairs with a Mini twin of the same type: close, playPause, podcastImage
     * and podcastName. Swapping the two views of a pair in the constructor still compiles.
     */
    @NonNull
    public final ImageButton closeMini;
    @NonNull
    public final LinearLayoutCompat controllerMini;
    @NonNull
    public final TextView endTime;
    @NonNull
    public final ImageView forward15;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final SingleViewTouchableMotionLayout motionLayout;
    @NonNull
    public final ImageView next;
    @NonNull
    public final ImageButton playPause;
    @NonNull
    public final ImageButton playPauseMini;
    @NonNull
    public final FrameLayout playerBackground;
    @NonNull
    public final TextView podcastDescription;
    @NonNull
    public final ImageView podcastImage;
    @NonNull
    public final ImageView podcastImageMini;
    @NonNull
    public final TextView podcastName;
    @NonNull
    public final TextView podcastNameMini;
    @NonNull
    public final ImageView prev;
    @NonNull
    public final TextView season;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final ImageButton share;
    @NonNull
    public final TextView startTime;
    @NonNull
    public final TextView title;

    public PodcastState(
            @NonNull SingleViewTouchableMotionLayout rootView,
            @NonNull ImageView back15,
            @NonNull ImageButton close,
            @NonNull ImageButton closeMini,
            @NonNull LinearLayoutCompat controllerMini,
            @NonNull TextView endTime,
            @NonNull ImageView forward15,
            @NonNull ImageView logo,
            @NonNull SingleViewTouchableMotionLayout motionLayout,
            @NonNull ImageView next,
            @NonNull ImageButton playPause,
            @NonNull ImageButton playPauseMini,
            @NonNull FrameLayout playerBackground,
            @NonNull TextView podcastDescription,
            @NonNull ImageView podcastImage,
            @NonNull ImageView podcastImageMini,
            @NonNull TextView podcastName,
            @NonNull TextView podcastNameMini,
            @NonNull ImageView prev,
            @NonNull TextView season,
            @NonNull SeekBar seekBar,
            @NonNull ImageButton share,
            @NonNull TextView startTime,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.back15 = back15;
        this.close = close;
        this.closeMini = closeMini;
        this.controllerMini = controllerMini;
        this.endTime = endTime;
        this.forward15 = forward15;
        this.logo = logo;
        this.motionLayout = motionLayout;
        this.next = next;
        this.playPause = playPause;
        this.playPauseMini = playPauseMini;
        this.playerBackground = playerBackground;
        this.podcastDescription = podcastDescription;
        this.podcastImage = podcastImage;
        this.podcastImageMini = podcastImageMini;
        this.podcastName = podcastName;
        this.podcastNameMini = podcastNameMini;
        this.prev = prev;
        this.season = season;
        this.seekBar = seekBar;
        this.share = share;
        this.startTime = startTime;
        this.title = title;
    }

    @Override
    @NonNull
    public SingleViewTouchableMotionLayout getRoot() {
        return rootView;
    }
}
