package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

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
}
