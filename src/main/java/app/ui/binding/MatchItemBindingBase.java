/*
 * Holds the 31 views of a match card as public fields for the binding subclasses to expose. The
 * constructor takes every view as a parameter in alphabetical order of field name and assigns each
 * final field once, after the superclass call. The count is 20 player views (two teams, two
 * players each, five views per player: container, entry status, flag, name, ranking), two team
 * containers and nine others: container, detailsButton, matchContainer, status, titleContainer and
 * the four lines. Field declaration order is unrelated to parameter order, so only the parameter
 * list fixes what a positional caller must pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvimex.dradato.ui.views.match.MatchDetailsButton;

public abstract class MatchItemBindingBase extends x0.e_2 {
  /**
   * Assigned in a static initializer rather than inline, so it is not a compile-time constant:
   * other classes read it at run time instead of having 0 copied into their code.
   */
  public static final int DEFAULT_VALUE;
  public final MatchDetailsButton detailsButton;
  public final LinearLayout secondTeamContainer;
  public final View leftHorizontalLine;
  public final TextView status;
  public final LinearLayout titleContainer;
  public final TextView secondTeamSecondPlayerEntryStatus;
  public final LinearLayout firstTeamFirstPlayerContainer;
  public final ImageView firstTeamSecondPlayerFlag;
  public final LinearLayout secondTeamSecondPlayerContainer;
  public final TextView secondTeamFirstPlayerName;
  public final View rightHorizontalLine;
  public final View verticalTopLine;
  public final View verticalBottomLine;
  public final LinearLayout firstTeamContainer;
  public final ImageView secondTeamSecondPlayerFlag;
  /**
   * The ConstraintLayout passed first, the only field of that type.
   */
  public final ConstraintLayout container;
  public final TextView secondTeamFirstPlayerRanking;
  public final ImageView firstTeamFirstPlayerFlag;
  public final TextView firstTeamFirstPlayerName;
  public final TextView firstTeamSecondPlayerName;
  public final LinearLayout firstTeamSecondPlayerContainer;
  public final ImageView secondTeamFirstPlayerFlag;
  public final CardView matchContainer;
  public final TextView firstTeamSecondPlayerRanking;
  public final TextView secondTeamSecondPlayerRanking;
  public final TextView firstTeamFirstPlayerRanking;
  public final TextView secondTeamFirstPlayerEntryStatus;
  public final TextView firstTeamFirstPlayerEntryStatus;
  /**
   * Unlike its neighbours it is not final and the constructor does not set it, so it stays null
   * until assigned.
   */
  public ImageView firstTeamFlag2;
  public final TextView firstTeamSecondPlayerEntryStatus;
  public final TextView secondTeamSecondPlayerName;
  public final LinearLayout secondTeamFirstPlayerContainer;

  static {
    DEFAULT_VALUE = 0;
  }

  @SuppressWarnings("unused")
  public MatchItemBindingBase(final androidx.databinding.DataBindingComponent component, final View root,
      final ConstraintLayout container, final MatchDetailsButton detailsButton,
      final LinearLayout firstTeamContainer, final LinearLayout firstTeamFirstPlayerContainer,
      final TextView firstTeamFirstPlayerEntryStatus, final ImageView firstTeamFirstPlayerFlag, final TextView firstTeamFirstPlayerName,
      final TextView firstTeamFirstPlayerRanking, final LinearLayout firstTeamSecondPlayerContainer,
      final TextView firstTeamSecondPlayerEntryStatus, final ImageView firstTeamSecondPlayerFlag,
      final TextView firstTeamSecondPlayerName, final TextView firstTeamSecondPlayerRanking,
      final View leftHorizontalLine, final CardView matchContainer, final View rightHorizontalLine,
      final LinearLayout secondTeamContainer, final LinearLayout secondTeamFirstPlayerContainer,
      final TextView secondTeamFirstPlayerEntryStatus, final ImageView secondTeamFirstPlayerFlag,
      final TextView secondTeamFirstPlayerName, final TextView secondTeamFirstPlayerRanking,
      final LinearLayout secondTeamSecondPlayerContainer, final TextView secondTeamSecondPlayerEntryStatus,
      final ImageView secondTeamSecondPlayerFlag, final TextView secondTeamSecondPlayerName,
      final TextView secondTeamSecondPlayerRanking, final TextView status,
      final LinearLayout titleContainer, final View verticalBottomLine,
      final View verticalTopLine) {
    super(component, root, 0);
    // Assignments follow the same alphabetical order as the parameters; Java requires each final
    // field here to be assigned exactly once, so a new final field needs both a parameter and an
    // assignment.
    this.container = container;
    this.detailsButton = detailsButton;
    this.firstTeamContainer = firstTeamContainer;
    this.firstTeamFirstPlayerContainer = firstTeamFirstPlayerContainer;
    this.firstTeamFirstPlayerEntryStatus = firstTeamFirstPlayerEntryStatus;
    this.firstTeamFirstPlayerFlag = firstTeamFirstPlayerFlag;
    this.firstTeamFirstPlayerName = firstTeamFirstPlayerName;
    this.firstTeamFirstPlayerRanking = firstTeamFirstPlayerRanking;
    this.firstTeamSecondPlayerContainer = firstTeamSecondPlayerContainer;
    this.firstTeamSecondPlayerEntryStatus = firstTeamSecondPlayerEntryStatus;
    this.firstTeamSecondPlayerFlag = firstTeamSecondPlayerFlag;
    this.firstTeamSecondPlayerName = firstTeamSecondPlayerName;
    this.firstTeamSecondPlayerRanking = firstTeamSecondPlayerRanking;
    // The left line, the card and the right line sit between the two team groups only because of
    // alphabetical order.
    this.leftHorizontalLine = leftHorizontalLine;
    this.matchContainer = matchContainer;
    this.rightHorizontalLine = rightHorizontalLine;
    this.secondTeamContainer = secondTeamContainer;
    this.secondTeamFirstPlayerContainer = secondTeamFirstPlayerContainer;
    this.secondTeamFirstPlayerEntryStatus = secondTeamFirstPlayerEntryStatus;
    this.secondTeamFirstPlayerFlag = secondTeamFirstPlayerFlag;
    this.secondTeamFirstPlayerName = secondTeamFirstPlayerName;
    this.secondTeamFirstPlayerRanking = secondTeamFirstPlayerRanking;
    this.secondTeamSecondPlayerContainer = secondTeamSecondPlayerContainer;
    this.secondTeamSecondPlayerEntryStatus = secondTeamSecondPlayerEntryStatus;
    this.secondTeamSecondPlayerFlag = secondTeamSecondPlayerFlag;
    this.secondTeamSecondPlayerName = secondTeamSecondPlayerName;
    this.secondTeamSecondPlayerRanking = secondTeamSecondPlayerRanking;
    // status, titleContainer and the two vertical lines close the list; verticalBottomLine
    // precedes verticalTopLine alphabetically, so callers pass bottom before top.
    this.status = status;
    this.titleContainer = titleContainer;
    this.verticalBottomLine = verticalBottomLine;
    this.verticalTopLine = verticalTopLine;
  }
}
