/*
 * Wraps the titles tab of a player page, whose root is a SwipeRefreshLayout. It gives one field
 * per view in it: the content column, the no-data message, and the label and value texts for
 * coach, tournament record, rankings, titles, match wins and losses and prize money. bind takes an
 * already inflated root and hands it to the constructor, which finds every view once by id;
 * nothing is inflated here.
 */
package com.galvimex.androlandgarros.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;

/**
 * View binding of layout/fragment_player_details_titles, the player page's titles tab: the content
 * with its label and value texts, and the no-data message.
 */
public final class FragmentPlayerDetailsTitlesBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot with its exact type, so callers can drive the
     * pull-to-refresh spinner without a cast.
     */
    private final SwipeRefreshLayout rootView;
    /**
     * This class sets no visibility: content and noData keep the state the layout gives them until
     * a caller changes it.
     */
    public final LinearLayout content;
    public final TextView noData;
    public final TextView coachText;
    public final TextView nbRgPlayedText;
    public final TextView epRgPlayedText;
    public final TextView simpleChelemText;
    public final TextView doublesChelemText;
    /**
     * Two of these fields are labels, not value texts, for the wheelchair singles and doubles
     * rows.
     */
    public final TextView wheelchairSinglesLabel;
    public final TextView rankingPointsText;
    public final TextView wheelchairDoublesLabel;
    public final TextView previousRankingPointsText;
    public final TextView juniorRankingPointsText;
    public final TextView bestSinglesRankingText;
    public final TextView bestDoublesRankingText;
    public final TextView yearProText;
    public final TextView singlesTitlesText;
    public final TextView doublesTitlesText;
    public final TextView singlesWonText;
    public final TextView singlesLostText;
    public final TextView ytdSinglesWonText;
    public final TextView ytdSinglesLostText;
    public final TextView careerMoneyText;
    public final TextView ytdSinglesMoneyText;
    public final TextView ytdDoublesMoneyText;

    private FragmentPlayerDetailsTitlesBinding(SwipeRefreshLayout rootView) {
        // Each findViewById searches all descendants of the root, so ids nested inside content are
        // found too. An id the layout lacks leaves its field null.
        this.rootView = rootView;
        this.content = rootView.findViewById(R.id.content);
        this.noData = rootView.findViewById(R.id.noData);
        this.coachText = rootView.findViewById(R.id.coachText);
        this.nbRgPlayedText = rootView.findViewById(R.id.nbRgPlayedText);
        this.epRgPlayedText = rootView.findViewById(R.id.epRgPlayedText);
        this.simpleChelemText = rootView.findViewById(R.id.simpleChelemText);
        this.doublesChelemText = rootView.findViewById(R.id.doublesChelemText);
        this.wheelchairSinglesLabel = rootView.findViewById(R.id.wheelchairSinglesLabel);
        this.rankingPointsText = rootView.findViewById(R.id.rankingPointsText);
        this.wheelchairDoublesLabel = rootView.findViewById(R.id.wheelchairDoublesLabel);
        this.previousRankingPointsText = rootView.findViewById(R.id.previousRankingPointsText);
        this.juniorRankingPointsText = rootView.findViewById(R.id.juniorRankingPointsText);
        this.bestSinglesRankingText = rootView.findViewById(R.id.bestSinglesRankingText);
        this.bestDoublesRankingText = rootView.findViewById(R.id.bestDoublesRankingText);
        this.yearProText = rootView.findViewById(R.id.yearProText);
        this.singlesTitlesText = rootView.findViewById(R.id.singlesTitlesText);
        this.doublesTitlesText = rootView.findViewById(R.id.doublesTitlesText);
        this.singlesWonText = rootView.findViewById(R.id.singlesWonText);
        this.singlesLostText = rootView.findViewById(R.id.singlesLostText);
        this.ytdSinglesWonText = rootView.findViewById(R.id.ytdSinglesWonText);
        this.ytdSinglesLostText = rootView.findViewById(R.id.ytdSinglesLostText);
        this.careerMoneyText = rootView.findViewById(R.id.careerMoneyText);
        this.ytdSinglesMoneyText = rootView.findViewById(R.id.ytdSinglesMoneyText);
        this.ytdDoublesMoneyText = rootView.findViewById(R.id.ytdDoublesMoneyText);
    }

    public static FragmentPlayerDetailsTitlesBinding bind(View view) {
        // The cast throws ClassCastException unless the given view is the SwipeRefreshLayout root
        // itself; passing one of its children fails.
        return new FragmentPlayerDetailsTitlesBinding((SwipeRefreshLayout) view);
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
