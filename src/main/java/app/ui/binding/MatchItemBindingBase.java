package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvimex.dradato.ui.views.match.MatchDetailsButton;

/**
 * Base for the match card binding. Every view field except firstTeamFlag2 is final and is assigned
 * only in the constructor.
 */
public abstract class MatchItemBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public final MatchDetailsButton detailsButton;
  public final LinearLayout detailsContainer;
  public final View leftHorizontalLine;
  public final TextView fourthTeamName;
  public final LinearLayout fourthTeamContainer;
  public final TextView thirdTeamName;
  public final LinearLayout titleContainer;
  public final ImageView secondTeamFlag;
  public final LinearLayout thirdTeamContainer;
  public final TextView secondTeamRanking2;
  public final View rightHorizontalLine;
  public final View verticalBottomLine;
  public final View verticalTopLine;
  public final LinearLayout matchContainer;
  public final ImageView thirdTeamFlag;
  public final ConstraintLayout matchRoot;
  public final TextView secondTeamEntryStatus;
  public final ImageView firstTeamFlag;
  public final TextView firstTeamName;
  public final TextView secondTeamName;
  public final LinearLayout firstTeamContainer;
  public final ImageView secondTeamFlag2;
  public final CardView matchCard;
  public final TextView secondTeamRanking;
  public final TextView thirdTeamEntryStatus;
  public final TextView firstTeamRanking;
  public final TextView secondTeamName2;
  public final TextView statusText;
  public ImageView firstTeamFlag2;
  public final TextView firstTeamEntryStatus;
  public final TextView thirdTeamRanking;
  public final LinearLayout secondTeamContainer;

  static {
    // Assigned once here, so DEFAULT_VALUE is always 0.
    DEFAULT_VALUE = 0;
  }

  /**
   * Subclasses pass every view by position, in exactly this order. Many neighbouring parameters
   * share a type (TextView, LinearLayout, ImageView), so swapping two of them still compiles but
   * binds the wrong view. MatchItemBinding repeats this list and must change with it.
   */
  @SuppressWarnings("unused")
  public MatchItemBindingBase(final androidx.databinding.DataBindingComponent component, final View root,
      final ConstraintLayout matchRoot, final MatchDetailsButton detailsButton,
      final LinearLayout matchContainer, final LinearLayout titleContainer,
      final TextView statusText, final ImageView firstTeamFlag, final TextView firstTeamName,
      final TextView firstTeamRanking, final LinearLayout firstTeamContainer,
      final TextView firstTeamEntryStatus, final ImageView secondTeamFlag,
      final TextView secondTeamName, final TextView secondTeamRanking,
      final View leftHorizontalLine, final CardView matchCard, final View rightHorizontalLine,
      final LinearLayout detailsContainer, final LinearLayout secondTeamContainer,
      final TextView secondTeamName2, final ImageView secondTeamFlag2,
      final TextView secondTeamRanking2, final TextView secondTeamEntryStatus,
      final LinearLayout thirdTeamContainer, final TextView thirdTeamName,
      final ImageView thirdTeamFlag, final TextView thirdTeamRanking,
      final TextView thirdTeamEntryStatus, final TextView fourthTeamName,
      final LinearLayout fourthTeamContainer, final View verticalTopLine,
      final View verticalBottomLine) {
    super(component, root, 0);
    // Each argument is stored as given. Nothing checks for null, so a null view passed here stays
    // null in its field.
    this.matchRoot = matchRoot;
    this.detailsButton = detailsButton;
    this.matchContainer = matchContainer;
    this.titleContainer = titleContainer;
    this.statusText = statusText;
    this.firstTeamFlag = firstTeamFlag;
    this.firstTeamName = firstTeamName;
    this.firstTeamRanking = firstTeamRanking;
    this.firstTeamContainer = firstTeamContainer;
    this.firstTeamEntryStatus = firstTeamEntryStatus;
    this.secondTeamFlag = secondTeamFlag;
    this.secondTeamName = secondTeamName;
    this.secondTeamRanking = secondTeamRanking;
    this.leftHorizontalLine = leftHorizontalLine;
    this.matchCard = matchCard;
    this.rightHorizontalLine = rightHorizontalLine;
    this.detailsContainer = detailsContainer;
    this.secondTeamContainer = secondTeamContainer;
    this.secondTeamName2 = secondTeamName2;
    this.secondTeamFlag2 = secondTeamFlag2;
    this.secondTeamRanking2 = secondTeamRanking2;
    this.secondTeamEntryStatus = secondTeamEntryStatus;
    this.thirdTeamContainer = thirdTeamContainer;
    this.thirdTeamName = thirdTeamName;
    this.thirdTeamFlag = thirdTeamFlag;
    this.thirdTeamRanking = thirdTeamRanking;
    this.thirdTeamEntryStatus = thirdTeamEntryStatus;
    this.fourthTeamName = fourthTeamName;
    this.fourthTeamContainer = fourthTeamContainer;
    this.verticalTopLine = verticalTopLine;
    this.verticalBottomLine = verticalBottomLine;
  }
}
