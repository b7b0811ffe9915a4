/*
 * Collects the import form's views into final fields, either from a direct constructor call or
 * through inflate, which builds the layout and looks each view up by id. After construction the
 * object only hands out these references, and getRoot returns the root as a View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.coreui.ui.LoaderButton;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

/**
 * Binding of layout/fragment_ticket_import: the code form (texts, code field and validate button)
 * and the list that shows loading or an error.
 */
public final class TicketImportBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final TextView codeTitle;
    public final EditText codeValue;
    public final ScrollView content;
    public final TextView description;
    public final View divider;
    public final RecyclerView stateRecyclerView;
    public final SwipeRefreshLayout stateSwipeRefreshLayout;
    public final TextView subtitle;
    public final TextView title;
    public final RgToolbar toolbar;
    public final LoaderButton validate;

    /**
     * Eleven arguments follow the root in name order. Four of them are TextViews, so a swap among
     * them compiles, and any of them also fits the View-typed divider slot.
     */
    public TicketImportBinding(LinearLayoutCompat root, TextView codeTitle, EditText codeValue, ScrollView content,
            TextView description, View divider, RecyclerView stateRecyclerView,
            SwipeRefreshLayout stateSwipeRefreshLayout, TextView subtitle, TextView title, RgToolbar toolbar,
            LoaderButton validate) {
        this.root = root;
        this.codeTitle = codeTitle;
        this.codeValue = codeValue;
        this.content = content;
        this.description = description;
        this.divider = divider;
        this.stateRecyclerView = stateRecyclerView;
        this.stateSwipeRefreshLayout = stateSwipeRefreshLayout;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
        this.validate = validate;
    }

    /** Inflates layout/fragment_ticket_import and binds its views, as a generated view binding does. */
    public static TicketImportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params for the root's layout attributes. With false
        // the inflater does not attach, so attaching is left to the flag checked below.
        View view = inflater.inflate(R.layout.fragment_ticket_import, parent, false);
        // If attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        // Each lookup returns null for an id the layout lacks, so a null is stored in that field
        // instead of failing. The root cast throws ClassCastException if the layout's root is not
        // a LinearLayoutCompat. The ids are listed in the same name order as the constructor's
        // parameters.
        return new TicketImportBinding((LinearLayoutCompat) view, view.findViewById(R.id.codeTitle),
                view.findViewById(R.id.codeValue), view.findViewById(R.id.content), view.findViewById(R.id.description),
                view.findViewById(R.id.divider), view.findViewById(R.id.stateRecyclerView),
                view.findViewById(R.id.stateSwipeRefreshLayout), view.findViewById(R.id.subtitle),
                view.findViewById(R.id.title), view.findViewById(R.id.toolbar), view.findViewById(R.id.validate));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
