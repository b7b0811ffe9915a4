/*
 * Inflates or binds the notification preferences layout and keeps its toolbar, switches and rows
 * as typed fields. inflate creates the view tree and hands it to bind. bind looks up each required
 * id under the root, throws at the first one missing, then builds the holder from the views it
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.androlandgarros.R;

/**
 * View binding of activity_notifications, the notification preferences screen.
 */
public final class NotificationsViewHolder implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwitchCompat globalSwitch;
    @NonNull
    public final ViewFlipper contentSwitcher;
    @NonNull
    public final CheckedTextView matchStartRow;
    @NonNull
    public final CheckedTextView setEndRow;
    @NonNull
    public final CheckedTextView matchEndRow;
    @NonNull
    public final TextView playersRow;
    @NonNull
    public final TextView favoritesRow;
    @NonNull
    public final SwitchCompat programSwitch;
    @NonNull
    public final SwitchCompat newsSwitch;
    @NonNull
    public final SwitchCompat favoritesNewsSwitch;
    @NonNull
    public final SwitchCompat dealsSwitch;

    /**
     * Reads views by position: index i must hold the view for the i-th id in bind's array. Each
     * cast throws ClassCastException if the layout gives that id a view of another type.
     */
    private NotificationsViewHolder(@NonNull LinearLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.toolbar = (Toolbar) views[0];
        this.globalSwitch = (SwitchCompat) views[1];
        this.contentSwitcher = (ViewFlipper) views[2];
        this.matchStartRow = (CheckedTextView) views[3];
        this.setEndRow = (CheckedTextView) views[4];
        this.matchEndRow = (CheckedTextView) views[5];
        this.playersRow = (TextView) views[6];
        this.favoritesRow = (TextView) views[7];
        this.programSwitch = (SwitchCompat) views[8];
        this.newsSwitch = (SwitchCompat) views[9];
        this.favoritesNewsSwitch = (SwitchCompat) views[10];
        this.dealsSwitch = (SwitchCompat) views[11];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsViewHolder inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false leaves the root detached, so the
        // caller must attach it, for example with setContentView.
        return bind(inflater.inflate(R.layout.activity_notifications, null, false));
    }

    @NonNull
    public static NotificationsViewHolder bind(@NonNull View rootView) {
        // This id order fixes the array indexes the constructor reads; for example, position 2 is
        // contentSwitcher and is cast to ViewFlipper. Adding a view means changing both places
        // together.
        int[] ids = {R.id.toolbar, R.id.globalSwitch, R.id.contentSwitcher, R.id.matchStartRow, R.id.setEndRow, R.id.matchEndRow, R.id.playersRow, R.id.favoritesRow, R.id.programSwitch, R.id.newsSwitch, R.id.favoritesNewsSwitch, R.id.dealsSwitch};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the id into its full resource name for the message, so a
                // missing setEndRow is reported by its id name rather than a bare number.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Casting the root to LinearLayout is the last step, so a root of another type fails only
        // after every id has been found.
        return new NotificationsViewHolder((LinearLayout) rootView, views);
    }
}
