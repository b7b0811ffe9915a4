/*
 * Binds a match card showing two teams of two players each, plus status, details and connector
 * lines. It adds no views of its own: all 31 views go straight to MatchItemBindingBase, and the
 * class keeps only viewIndexes and a dirty flag. C, D and z read or write dirtyFlags inside
 * synchronized blocks on this object, so each sees the others' writes across threads. D sets the
 * flag before calling G, and G runs outside the lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvimex.dradato.ui.views.match.MatchDetailsButton;

public final class MatchItemBinding extends MatchItemBindingBase  {
  /**
   * Maps 30 layout ids to slots 1 through 30 in the order listed: left line, match container,
   * title, status and details take 1 to 5; each team then takes 11 slots (6 to 16 and 17 to 27),
   * its container followed by five views per player (container, flag, name, entry status,
   * ranking); the right line and two vertical lines take 28 to 30. No id takes slot 0.
   */
  public static final SparseIntArray viewIndexes;
  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(com.galvimex.androlandgarros.R.id.leftHorizontalLine, 1);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.matchContainer, 2);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.titleContainer, 3);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.status, 4);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.details, 5);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamContainer, 6);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamFirstPlayerContainer, 7);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamFirstPlayerFlag, 8);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamFirstPlayerName, 9);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamFirstPlayerEntryStatus, 10);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamFirstPlayerRanking, 11);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamSecondPlayerContainer, 12);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamSecondPlayerFlag, 13);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamSecondPlayerName, 14);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamSecondPlayerEntryStatus, 15);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.firstTeamSecondPlayerRanking, 16);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamContainer, 17);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamFirstPlayerContainer, 18);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamFirstPlayerFlag, 19);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamFirstPlayerName, 20);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamFirstPlayerEntryStatus, 21);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamFirstPlayerRanking, 22);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamSecondPlayerContainer, 23);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamSecondPlayerFlag, 24);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamSecondPlayerName, 25);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamSecondPlayerEntryStatus, 26);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.secondTeamSecondPlayerRanking, 27);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.rightHorizontalLine, 28);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.verticalTopLine, 29);
    viewIndexes.put(com.galvimex.androlandgarros.R.id.verticalBottomLine, 30);
   }

  /**
   * Defaults to 0, so C returns false until D sets it to 1.
   */
  public long dirtyFlags;

  @SuppressWarnings("unused")
  public MatchItemBinding(final androidx.databinding.DataBindingComponent component, final View root,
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
    // Arguments bind to MatchItemBindingBase by position, not by name, and the base takes them in
    // alphabetical order of its field names; so matchRoot becomes container and matchCard becomes
    // matchContainer. Reordering or renaming parameters here changes which field each view lands
    // in, with no compile error as long as the types still line up.
    super(component, root, matchRoot, detailsButton, matchContainer, titleContainer, statusText, firstTeamFlag, firstTeamName, firstTeamRanking, firstTeamContainer, firstTeamEntryStatus, secondTeamFlag, secondTeamName, secondTeamRanking, leftHorizontalLine, matchCard, rightHorizontalLine, detailsContainer, secondTeamContainer, secondTeamName2, secondTeamFlag2, secondTeamRanking2, secondTeamEntryStatus, thirdTeamContainer, thirdTeamName, thirdTeamFlag, thirdTeamRanking, thirdTeamEntryStatus, fourthTeamName, fourthTeamContainer, verticalTopLine, verticalBottomLine);
  }

  @Override
  public boolean C() {
    // Any nonzero value counts as dirty, not just 1.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void D() {
    synchronized (this) {
        // The flag is set under the lock, and G is called only after the lock is released.
        dirtyFlags = 0x1L;
    }
    G();
  }

  @Override
  public void z() {
    synchronized (this) {
        // Cleared to 0, so C reports false until the next D.
        dirtyFlags = 0;
    }
  }
}
