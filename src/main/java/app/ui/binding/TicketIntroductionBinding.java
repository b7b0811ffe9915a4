/*
 * Holds the introduction item's root, link and text views, either passed in or built by inflate
 * from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;

/**
 * Binding of layout/ticket_list_introduction_item: the introduction text and its know-more link.
 */
public final class TicketIntroductionBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView link;
    public final TextView text;

    public TicketIntroductionBinding(LinearLayout root, TextView link, TextView text) {
        this.root = root;
        this.link = link;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates layout/ticket_list_introduction_item and binds its views, as a generated view binding does. */
    public static TicketIntroductionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so that parent can supply layout params.
        // addView below attaches only when asked and needs a non-null parent.
        View view = inflater.inflate(R.layout.ticket_list_introduction_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // link and text share a type, so their argument order matters, and a missing id leaves
        // that field null.
        return new TicketIntroductionBinding((LinearLayout) view, view.findViewById(R.id.link), view.findViewById(R.id.text));
    }
}
