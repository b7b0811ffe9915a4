/*
 * Fixes the team row type of the match cell base to MatchCardBinding for the doubles cell, and
 * adds no fields of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding of match_double_cell, the doubles match cell, whose team rows are MatchCardBindings.
 */
public abstract class MatchDoubleCellBinding extends MatchCellBindingBase<MatchCardBinding> {
    /**
     * Every argument is forwarded unchanged and in the same order to MatchCellBindingBase. The
     * class stays abstract, so only a concrete subclass can be instantiated.
     */
    public MatchDoubleCellBinding(DataBindingComponent component, View root, ConstraintLayout container,
            TextView firstLine, ImageView nightSession, FrameLayout overlay, TextView resumeAtPrefix,
            TextView resumeAtTimezone, TextView resumeAtValue, TextView secondLine,
            TextView startAtPrefix, TextView startAtTimezone, TextView startAtValue, TextView status,
            MatchCardBinding teamA, MatchCardBinding teamB, View teamsDivider, TextView time) {
        super(component, root, container, firstLine, nightSession, overlay, resumeAtPrefix,
                resumeAtTimezone, resumeAtValue, secondLine, startAtPrefix, startAtTimezone,
                startAtValue, status, teamA, teamB, teamsDivider, time);
    }
}
