/*
 * Shared holder for the match cell data bindings. Subclasses fix the team row type T and pass
 * every view up through one constructor, which hands the component and root to the superclass and
 * stores the other views in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding of a match cell (match_cell, match_double_cell): the card (root), its content, the
 * header lines, the resume/start times, the overlay and the two team rows of type T. The divider
 * between the teams is bound but not kept.
 */
public abstract class MatchCellBindingBase<T> extends x0.e_2 {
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
    /**
     * teamA and teamB are typed by T, so each subclass gets its own team row binding type without
     * casts.
     */
    public final T teamA;
    public final T teamB;
    public final TextView time;

    /**
     * After component and root, the parameters run in alphabetical order of the view names, from
     * container to time, and subclasses must pass them in that order. Many share the TextView
     * type, so a swapped pair still compiles.
     */
    public MatchCellBindingBase(DataBindingComponent component, View root, ConstraintLayout container,
            TextView firstLine, ImageView nightSession, FrameLayout overlay, TextView resumeAtPrefix,
            TextView resumeAtTimezone, TextView resumeAtValue, TextView secondLine,
            TextView startAtPrefix, TextView startAtTimezone, TextView startAtValue, TextView status,
            T teamA, T teamB, View teamsDivider, TextView time) {
        // The superclass call must come first in a Java constructor; it takes the component and
        // the root before any field is assigned.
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
