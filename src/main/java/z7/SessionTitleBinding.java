/*
 * Holds a ticket session title row's root and its title and subtitle views. inflate builds
 * ticket_list_session_title_item and attaches it to parent itself when asked. Then bind looks up
 * the two text views by id.
 */
package z7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;

/** Binding of layout/ticket_list_session_title_item: a ticket session's title and subtitle. */
public final class SessionTitleBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView subtitle;
    public final TextView title;

    private SessionTitleBinding(LinearLayout root, TextView subtitle, TextView title) {
        this.root = root;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Binds the views of an inflated ticket_list_session_title_item. */
    public static SessionTitleBinding bind(View view) {
        // The cast requires the view passed in to be the layout's LinearLayout root. Both text
        // views are found under it by id.
        return new SessionTitleBinding((LinearLayout) view, view.findViewById(R.id.subtitle), view.findViewById(R.id.title));
    }

    public static SessionTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the row itself, not parent, so bind gets
        // the LinearLayout. The row is added to parent afterwards only when attachToParent is set.
        View view = inflater.inflate(R.layout.ticket_list_session_title_item, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or this throws a NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }
}
