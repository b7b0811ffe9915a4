/*
 * Holds the views of a match score card and can be filled in two ways. The first constructor,
 * which bind uses, takes the score-card widgets and sets variant to 1; the second takes a
 * different mix of widgets and sets variant to 0. Several fields are declared as plain View
 * because the two constructors put different widget classes into them. A caller must therefore
 * check variant before casting. bind looks up each required id in a fixed order and throws, naming
 * the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

import app.ui.text.ViewTextHelpers;
import viewbinding.BaseViewHolder;

public final class MatchCardBinding implements BaseViewHolder {
    // Tells which of the two layouts this instance binds: 1 for the match card, 0 for the other one.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView endBy;

    /**
     * Both click containers are plain View in both constructors, so a click listener can be set on
     * them without a cast.
     */
    @NonNull
    public final View player1ClickContainer;

    @NonNull
    public final ImageView player1Flag;

    @NonNull
    public final TextView player1Name;

    @NonNull
    public final TextView player1Ranking;

    /**
     * player1Flag and player1Service are ImageView in both constructors. The matching player-2
     * fields change class with variant, so the two players' views are not typed alike.
     */
    @NonNull
    public final ImageView player1Service;

    @NonNull
    public final View player2ClickContainer;

    @NonNull
    public final TextView player2Name;

    @NonNull
    public final TextView player2Ranking;

    /**
     * Declared View because the match-card constructor passes an ImageView and the other passes a
     * CardView; player2Service and tbdPlaceholder split the same way.
     */
    @NonNull
    public final View player2Flag;

    @NonNull
    public final View player2Service;

    @NonNull
    public final View tbdPlaceholder;

    @NonNull
    public final TextView teamPoints;

    @NonNull
    public final TextView teamSet1;

    @NonNull
    public final TextView teamSet2;

    @NonNull
    public final TextView teamSet3;

    /**
     * teamSet4 is a TextView in variant 1 but a LinearLayout in variant 0, and teamSet5 follows
     * the same pattern. winner is an ImageView or a LinearLayout, and winnerOf is a TextView or a
     * RecyclerView.
     */
    @NonNull
    public final View teamSet4;

    @NonNull
    public final View teamSet5;

    @NonNull
    public final View winner;

    @NonNull
    public final View winnerOf;

    /**
     * Match-card constructor, called by bind with views it has already checked for null. Every
     * field is assigned from the parameter of the same name.
     */
    public MatchCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView endBy,
            @NonNull View player1ClickContainer,
            @NonNull ImageView player1Flag,
            @NonNull TextView player1Name,
            @NonNull TextView player1Ranking,
            @NonNull ImageView player1Service,
            @NonNull View player2ClickContainer,
            @NonNull ImageView player2Flag,
            @NonNull TextView player2Name,
            @NonNull TextView player2Ranking,
            @NonNull ImageView player2Service,
            @NonNull ImageView tbdPlaceholder,
            @NonNull TextView teamPoints,
            @NonNull TextView teamSet1,
            @NonNull TextView teamSet2,
            @NonNull TextView teamSet3,
            @NonNull TextView teamSet4,
            @NonNull TextView teamSet5,
            @NonNull ImageView winner,
            @NonNull TextView winnerOf
    ) {
        variant = 1;
        this.rootView = rootView;
        this.endBy = endBy;
        this.player1ClickContainer = player1ClickContainer;
        this.player1Flag = player1Flag;
        this.player1Name = player1Name;
        this.player1Ranking = player1Ranking;
        this.player1Service = player1Service;
        this.player2ClickContainer = player2ClickContainer;
        this.player2Flag = player2Flag;
        this.player2Name = player2Name;
        this.player2Ranking = player2Ranking;
        this.player2Service = player2Service;
        this.tbdPlaceholder = tbdPlaceholder;
        this.teamPoints = teamPoints;
        this.teamSet1 = teamSet1;
        this.teamSet2 = teamSet2;
        this.teamSet3 = teamSet3;
        this.teamSet4 = teamSet4;
        this.teamSet5 = teamSet5;
        this.winner = winner;
        this.winnerOf = winnerOf;
    }

    /**
     * Takes its views in the order and types of the other layout. Each stored argument goes to the
     * field of the same name, so a field's runtime class depends on which constructor ran.
     */
    public MatchCardBinding(ConstraintLayout rootView, AppBarLayout appBar, ImageView player1Flag, TextView endBy,
            TextView player1Name, CardView player2Flag, View player1ClickContainer, TextView player1Ranking,
            LinearLayout teamSet4, ImageView player1Service, TextView player2Name, TextView player2Ranking,
            CardView player2Service, View player2ClickContainer, TextView teamPoints, LinearLayout teamSet5,
            TextView teamSet1, RecyclerView winnerOf, TextView teamSet2, LinearLayout winner, TextView teamSet3,
            CardView tbdPlaceholder, RgToolbar toolbar) {
        // For example, casting teamSet4 to TextView works only when variant is 1. With variant 0
        // the cast throws ClassCastException, because the field holds a LinearLayout.
        variant = 0;
        this.rootView = rootView;
        this.player1Flag = player1Flag;
        this.endBy = endBy;
        this.player1Name = player1Name;
        this.player2Flag = player2Flag;
        this.player1ClickContainer = player1ClickContainer;
        this.player1Ranking = player1Ranking;
        this.teamSet4 = teamSet4;
        this.player1Service = player1Service;
        this.player2Name = player2Name;
        this.player2Ranking = player2Ranking;
        this.player2Service = player2Service;
        this.player2ClickContainer = player2ClickContainer;
        this.teamPoints = teamPoints;
        this.teamSet5 = teamSet5;
        this.teamSet1 = teamSet1;
        this.winnerOf = winnerOf;
        this.teamSet2 = teamSet2;
        this.winner = winner;
        this.teamSet3 = teamSet3;
        this.tbdPlaceholder = tbdPlaceholder;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Both branches return rootView, so the result does not depend on variant. It is the
        // ConstraintLayout given to whichever constructor ran.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * rootView must be the root of the inflated match-card layout and must be a ConstraintLayout,
     * or the cast in the final constructor call throws ClassCastException. Each view that is found
     * must also have the class it is cast to.
     */
    @NonNull
    public static MatchCardBinding bind(@NonNull View rootView) {
        // Holds the id being searched for. It is set before each lookup, so when the search stops
        // early it still names the view that could not be found.
        int id;
        // Labelled block: if every lookup succeeds, the method returns from deep inside it. If any
        // lookup gives null, control falls out of the nested ifs to the break and then to the
        // throw below.
        missingId:
        {
            id = R.id.endBy;
            // Lookups run in a fixed order and stop at the first null, so only the first missing
            // id is reported. If both player1Name and teamPoints are absent, the message names
            // player1Name.
            TextView endBy = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.endBy, rootView);
            if (endBy != null) {
                id = R.id.player1ClickContainer;
                View player1ClickContainer = ViewTextHelpers.findViewByIdRecursive(R.id.player1ClickContainer, rootView);
                if (player1ClickContainer != null) {
                    id = R.id.player1Flag;
                    ImageView player1Flag = (ImageView) ViewTextHelpers.findViewByIdRecursive(R.id.player1Flag, rootView);
                    if (player1Flag != null) {
                        id = R.id.player1Name;
                        TextView player1Name = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.player1Name, rootView);
                        if (player1Name != null) {
                            id = R.id.player1Ranking;
                            TextView player1Ranking = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.player1Ranking, rootView);
                            if (player1Ranking != null) {
                                id = R.id.player1Service;
                                ImageView player1Service = (ImageView) ViewTextHelpers.findViewByIdRecursive(R.id.player1Service, rootView);
                                if (player1Service != null) {
                                    id = R.id.player2ClickContainer;
                                    View player2ClickContainer = ViewTextHelpers.findViewByIdRecursive(R.id.player2ClickContainer, rootView);
                                    if (player2ClickContainer != null) {
                                        id = R.id.player2Flag;
                                        ImageView player2Flag = (ImageView) ViewTextHelpers.findViewByIdRecursive(R.id.player2Flag, rootView);
                                        if (player2Flag != null) {
                                            id = R.id.player2Name;
                                            TextView player2Name = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.player2Name, rootView);
                                            if (player2Name != null) {
                                                id = R.id.player2Ranking;
                                                TextView player2Ranking = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.player2Ranking, rootView);
                                                if (player2Ranking != null) {
                                                    id = R.id.player2Service;
                                                    ImageView player2Service = (ImageView) ViewTextHelpers.findViewByIdRecursive(R.id.player2Service, rootView);
                                                    if (player2Service != null) {
                                                        id = R.id.tbdPlaceHolder;
                                                        ImageView tbdPlaceholder = (ImageView) ViewTextHelpers.findViewByIdRecursive(R.id.tbdPlaceHolder, rootView);
                                                        if (tbdPlaceholder != null) {
                                                            id = R.id.teamPoints;
                                                            TextView teamPoints = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.teamPoints, rootView);
                                                            if (teamPoints != null) {
                                                                // teamScoresBarrier, textCenter and verticalCenter
                                                                // are looked up like the other views, so bind throws
                                                                // when any of them is absent, even though the result
                                                                // has no field for them.
                                                                id = R.id.teamScoresBarrier;
                                                                Barrier teamScoresBarrier = (Barrier) ViewTextHelpers.findViewByIdRecursive(R.id.teamScoresBarrier, rootView);
                                                                if (teamScoresBarrier != null) {
                                                                    id = R.id.teamSet1;
                                                                    TextView teamSet1 = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.teamSet1, rootView);
                                                                    if (teamSet1 != null) {
                                                                        id = R.id.teamSet2;
                                                                        TextView teamSet2 = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.teamSet2, rootView);
                                                                        if (teamSet2 != null) {
                                                                            id = R.id.teamSet3;
                                                                            TextView teamSet3 = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.teamSet3, rootView);
                                                                            if (teamSet3 != null) {
                                                                                id = R.id.teamSet4;
                                                                                TextView teamSet4 = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.teamSet4, rootView);
                                                                                if (teamSet4 != null) {
                                                                                    id = R.id.teamSet5;
                                                                                    TextView teamSet5 = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.teamSet5, rootView);
                                                                                    if (teamSet5 != null) {
                                                                                        id = R.id.textCenter;
                                                                                        TextView textCenter = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.textCenter, rootView);
                                                                                        if (textCenter != null) {
                                                                                            id = R.id.verticalCenter;
                                                                                            Guideline verticalCenter = (Guideline) ViewTextHelpers.findViewByIdRecursive(R.id.verticalCenter, rootView);
                                                                                            if (verticalCenter != null) {
                                                                                                id = R.id.winner;
                                                                                                ImageView winner = (ImageView) ViewTextHelpers.findViewByIdRecursive(R.id.winner, rootView);
                                                                                                if (winner != null) {
                                                                                                    id = R.id.winnerOf;
                                                                                                    TextView winnerOf = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.winnerOf, rootView);
                                                                                                    if (winnerOf != null) {
                                                                                                        // Reached only when all twenty-three lookups
                                                                                                        // returned non-null. It passes twenty of the views
                                                                                                        // in lookup order, leaving out teamScoresBarrier,
                                                                                                        // textCenter and verticalCenter.
                                                                                                        return new MatchCardBinding((ConstraintLayout) rootView, endBy, player1ClickContainer, player1Flag, player1Name, player1Ranking, player1Service, player2ClickContainer, player2Flag, player2Name, player2Ranking, player2Service, tbdPlaceholder, teamPoints, teamSet1, teamSet2, teamSet3, teamSet4, teamSet5, winner, winnerOf);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null. Leaving the block goes straight to the
            // throw, with id still set to the id of that lookup.
            break missingId;
        }
        // getResourceName turns the numeric id into its resource name, of the form
        // package:id/winnerOf when winnerOf was the first missing view. A missing layout view is
        // reported as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
