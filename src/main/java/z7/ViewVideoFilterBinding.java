/*
 * Holds the legacy video list's filter bar: a LinearLayout root and its highlight, interview and
 * more text views. inflate builds view_video_filter without attaching it and adds it to parent
 * only if asked. bind then casts the root and finds the three views by id.
 */
package z7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvimex.dradato.R;

/**
 * View binding of layout view_video_filter: the three video filters of the legacy video list.
 */
public final class ViewVideoFilterBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView highlight;
    public final TextView interview;
    public final TextView more;

    private ViewVideoFilterBinding(LinearLayout rootView, TextView highlight, TextView interview, TextView more) {
        this.rootView = rootView;
        this.highlight = highlight;
        this.interview = interview;
        this.more = more;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewVideoFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the bar itself rather than parent, so bind gets the
        // LinearLayout root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_video_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewVideoFilterBinding bind(View root) {
        return new ViewVideoFilterBinding((LinearLayout) root, root.findViewById(R.id.highlight),
                root.findViewById(R.id.interview), root.findViewById(R.id.more));
    }
}
