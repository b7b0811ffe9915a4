package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of match_cell, the single match cell: the card (root), its content, the header lines, the
 * resume/start times, the overlay and the two team rows. The divider between the teams is bound
 * but not kept.
 */
public abstract class DaltaBexBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final TextView firstLine;
    public final ImageView nightSession;
    public final FrameLayout overlay;
    public final TextView resumeAtPrefix;
    public final TextView resumeAtTimezone;
    public final TextView resumeAtValue;
    public final TextView secondLine;
    public final TextView startAtPrefix;
    public final TextView startAtTimezone;
    public final TextView startAtValue;
    public final TextView status;
    public final PlayerScoreBinding teamA;
    public final PlayerScoreBinding teamB;
    public final TextView time;

    public DaltaBexBinding(DataBindingComponent component, View root, ConstraintLayout container,
            TextView firstLine, ImageView nightSession, FrameLayout overlay, TextView resumeAtPrefix,
            TextView resumeAtTimezone, TextView resumeAtValue, TextView secondLine,
            TextView startAtPrefix, TextView startAtTimezone, TextView startAtValue, TextView status,
            PlayerScoreBinding teamA, PlayerScoreBinding teamB, View teamsDivider, TextView time) {
        super(component, root, 0);
        this.container = container;
        this.firstLine = firstLine;
        this.nightSession = nightSession;
        this.overlay = overlay;
        this.resumeAtPrefix = resumeAtPrefix;
        this.resumeAtTimezone = resumeAtTimezone;
        this.resumeAtValue = resumeAtValue;
        this.secondLine = secondLine;
        this.startAtPrefix = startAtPrefix;
        this.startAtTimezone = startAtTimezone;
        this.startAtValue = startAtValue;
        this.status = status;
        this.teamA = teamA;
        this.teamB = teamB;
        this.time = time;
    }
}
