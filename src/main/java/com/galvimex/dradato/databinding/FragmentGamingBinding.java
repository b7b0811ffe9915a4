package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of fragment_gaming, the gaming zone: its intro, the fantasy game card, the highlight
 * game card, the mini games and the rules. The field names are the ones the gaming screen reads.
 */
public final class FragmentGamingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;
  @NonNull public final RgToolbar toolbar;
  /** The intro text, whose first link opens the prizes. */
  @NonNull public final TextView teamSet1;
  /** The fantasy game: its card, image, section title, button and label, and its disabled caption row. */
  @NonNull public final View player2Flag;
  @NonNull public final ImageView player1Flag;
  @NonNull public final TextView player1Ranking;
  @NonNull public final View fantasyButton;
  @NonNull public final TextView endBy;
  @NonNull public final View teamSet4;
  @NonNull public final View player1ClickContainer;
  @NonNull public final TextView player1Name;
  /** The highlight game: its header, card, image, title, button and label, and its disabled caption row. */
  @NonNull public final View teamSet5;
  @NonNull public final View player2Service;
  @NonNull public final ImageView player1Service;
  @NonNull public final TextView teamPoints;
  @NonNull public final View highlightButton;
  @NonNull public final TextView player2Name;
  @NonNull public final View player2ClickContainer;
  @NonNull public final TextView player2Ranking;
  /** The mini games: their header with its title, and their list. */
  @NonNull public final View winner;
  @NonNull public final TextView teamSet2;
  @NonNull public final RecyclerView winnerOf;
  /** The rules: their block and its button with the button's label. */
  @NonNull public final View regulation;
  @NonNull public final View tbdPlaceholder;
  @NonNull public final TextView teamSet3;

  private FragmentGamingBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    int i = 0;
    appBarLayout = (AppBarLayout) views[i++];
    toolbar = (RgToolbar) views[i++];
    teamSet1 = (TextView) views[i++];
    player2Flag = views[i++];
    player1Flag = (ImageView) views[i++];
    player1Ranking = (TextView) views[i++];
    fantasyButton = views[i++];
    endBy = (TextView) views[i++];
    teamSet4 = views[i++];
    player1ClickContainer = views[i++];
    player1Name = (TextView) views[i++];
    teamSet5 = views[i++];
    player2Service = views[i++];
    player1Service = (ImageView) views[i++];
    teamPoints = (TextView) views[i++];
    highlightButton = views[i++];
    player2Name = (TextView) views[i++];
    player2ClickContainer = views[i++];
    player2Ranking = (TextView) views[i++];
    winner = views[i++];
    teamSet2 = (TextView) views[i++];
    winnerOf = (RecyclerView) views[i++];
    regulation = views[i++];
    tbdPlaceholder = views[i++];
    teamSet3 = (TextView) views[i];
  }

  /** The ids of the views above, in the same order. */
  private static final int[] IDS = {
      R.id.appBarLayout, R.id.toolbar, R.id.gamingIntro,
      R.id.fantasyCard, R.id.fantasyImage, R.id.fantasyTitle, R.id.fantasyButton, R.id.fantasyButtonText,
      R.id.fantasyDisabled, R.id.fantasyDisabledRow, R.id.fantasyDisabledText,
      R.id.highlightHeader, R.id.highlightCard, R.id.highlightImage, R.id.highlightTitle, R.id.highlightButton,
      R.id.highlightButtonText, R.id.highlightDisabledRow, R.id.highlightDisabledText,
      R.id.miniGamesHeader, R.id.miniGamesTitle, R.id.miniGamesList,
      R.id.regulation, R.id.rulesButton, R.id.rulesButtonText,
  };

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamingBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(IDS[i]));
      }
    }
    return new FragmentGamingBinding((LinearLayout) rootView, views);
  }
}
