/*
 * Builds the views of the ticket transmit screen: the texts, the code field, the seating block,
 * the state list with its refresh layout, the toolbar and the validate button. inflate creates the
 * tree and attaches it if asked. It then passes the root twice to the constructor, once typed as
 * the LinearLayoutCompat that getRoot returns and once as the view that the lookups run on.
 */
package com.galvimex.androlandgarros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.coreui.ui.LoaderButton;
import com.galvimex.dradato.ui.tickets.views.SeatingContainerView;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

/** Binding of layout/fragment_ticket_transmit: the form (its texts, the ticket and the email field) and the list that shows loading or an error. */
public final class FragmentTicketTransmitBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final TextView codeTitle;
    public final EditText codeValue;
    public final TextView description;
    public final TextView title;
    public final TextView subtitle;
    public final TextView ticket;
    public final SeatingContainerView seatingInfo;
    public final RecyclerView stateRecyclerView;
    public final SwipeRefreshLayout stateSwipeRefreshLayout;
    public final RgToolbar toolbar;
    public final LoaderButton validate;

    /**
     * root and view are the same object when called from inflate. The lookups use view, so they
     * cover every descendant of the root.
     */
    private FragmentTicketTransmitBinding(LinearLayoutCompat root, View view) {
        this.root = root;
        this.codeTitle = view.findViewById(R.id.codeTitle);
        this.codeValue = view.findViewById(R.id.codeValue);
        this.description = view.findViewById(R.id.description);
        this.title = view.findViewById(R.id.title);
        this.subtitle = view.findViewById(R.id.subtitle);
        this.ticket = view.findViewById(R.id.ticket);
        this.seatingInfo = view.findViewById(R.id.seatingInfo);
        this.stateRecyclerView = view.findViewById(R.id.stateRecyclerView);
        this.stateSwipeRefreshLayout = view.findViewById(R.id.stateSwipeRefreshLayout);
        this.toolbar = view.findViewById(R.id.toolbar);
        this.validate = view.findViewById(R.id.validate);
    }

    /** Inflates layout/fragment_ticket_transmit and binds its views, as a generated view binding does. */
    public static FragmentTicketTransmitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root. The parent, if
        // given, only shapes the root's layout params.
        View view = inflater.inflate(R.layout.fragment_ticket_transmit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires the layout root to be a LinearLayoutCompat.
        return new FragmentTicketTransmitBinding((LinearLayoutCompat) view, view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
