/*
 * Inflates the podcast player layout and keeps a field for each control of both the mini bar and
 * the expanded screen, which sit together under one MotionLayout root. inflate builds the view
 * tree, optionally adds it to the parent, and passes it to the private constructor, which looks
 * each view up once by id. getRoot returns that MotionLayout.
 */
package com.galvimex.androlandgarros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;

/** View binding of layout/fragment_play_screen, the older podcast player: mini bar, expanded controls and texts. */
public final class FragmentPlayScreenBinding implements ViewBinding {
    public final MotionLayout rootLayout;
    public final ImageView podcastImageMini;
    public final TextView miniPodcastNameTextView;
    public final ImageButton miniPlayPauseButton;
    /**
     * expandButton through linkButton, rewindButton and forwardButton are typed as plain View, so
     * only View methods such as click listeners are reachable without a cast.
     */
    public final View expandButton;
    public final View collapseButton;
    public final View closeButton;
    public final View shareButton;
    public final View linkButton;
    public final ImageView podcastImageView;
    public final TextView seasonNameTextView;
    public final TextView podcastNameTextView;
    public final TextView podcastDescriptionTextView;
    public final SeekBar seekBar;
    public final TextView currentTimeTextView;
    public final TextView durationTextView;
    public final ImageButton previousButton;
    public final View rewindButton;
    public final ImageButton playPauseButton;
    public final View forwardButton;
    public final ImageButton nextButton;

    /**
     * Lookups search the whole tree under the root, so a view absent from the layout leaves its
     * field null instead of failing here.
     */
    private FragmentPlayScreenBinding(MotionLayout rootView) {
        rootLayout = rootView;
        podcastImageMini = rootView.findViewById(R.id.podcastImageMini);
        miniPodcastNameTextView = rootView.findViewById(R.id.miniPodcastNameTextView);
        miniPlayPauseButton = rootView.findViewById(R.id.miniPlayPauseButton);
        expandButton = rootView.findViewById(R.id.expandButton);
        collapseButton = rootView.findViewById(R.id.collapseButton);
        closeButton = rootView.findViewById(R.id.closeButton);
        shareButton = rootView.findViewById(R.id.shareButton);
        linkButton = rootView.findViewById(R.id.linkButton);
        podcastImageView = rootView.findViewById(R.id.podcastImageView);
        seasonNameTextView = rootView.findViewById(R.id.seasonNameTextView);
        podcastNameTextView = rootView.findViewById(R.id.podcastNameTextView);
        podcastDescriptionTextView = rootView.findViewById(R.id.podcastDescriptionTextView);
        seekBar = rootView.findViewById(R.id.seekBar);
        currentTimeTextView = rootView.findViewById(R.id.currentTimeTextView);
        durationTextView = rootView.findViewById(R.id.durationTextView);
        previousButton = rootView.findViewById(R.id.previousButton);
        rewindButton = rootView.findViewById(R.id.rewindButton);
        playPauseButton = rootView.findViewById(R.id.playPauseButton);
        forwardButton = rootView.findViewById(R.id.forwardButton);
        nextButton = rootView.findViewById(R.id.nextButton);
    }

    public static FragmentPlayScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated with attachToRoot false, so this returns the layout's own
        // root and not parent. The parent is still passed so that the root's layout params are
        // built for that parent's type.
        View root = inflater.inflate(R.layout.fragment_play_screen, parent, false);
        if (attachToParent) {
            // Adding by hand gives the same tree as inflating with attachToRoot true, while root
            // still points at the inflated view. parent must be non-null when attachToParent is
            // true.
            parent.addView(root);
        }
        // The layout's root must be a MotionLayout for this cast to succeed.
        return new FragmentPlayScreenBinding((MotionLayout) root);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
