/*
 * Holds the ticket holder form's views as final fields. Most are passed to the constructor, and
 * two are looked up from the root inside it. Those two are read once at construction, so they
 * reflect the hierarchy under root at that moment only. getRoot returns the root typed as View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galvimex.dradato.coreui.ui.LoaderButton;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

/**
 * Binding of layout/fragment_ticket_assign: the holder form (gender, names, birth date, email),
 * its error and validate button, and the list that shows loading or an error.
 */
public final class TicketAssignBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final FrameLayout birthDateContainer;
    public final TextView birthDateHint;
    public final TextView birthDateTitle;
    public final EditText birthDateValue;
    public final TextView description;
    public final View divider;
    public final EditText email;
    public final TextView emailTitle;
    public final TextView error;
    public final TextView female;
    public final EditText firstName;
    public final TextView firstNameTitle;
    public final TextView genderTitle;
    public final Space keyboardHeight;
    public final EditText lastName;
    public final TextView lastNameTitle;
    public final TextView male;
    public final ScrollView scrollView;
    public final RecyclerView stateRecyclerView;
    public final SwipeRefreshLayout stateSwipeRefreshLayout;
    public final TextView title;
    public final RgToolbar toolbar;
    public final LoaderButton validate;
    /** The typed value and the label that follows its text (layout ids input and label). */
    public final EditText input;
    public final TextView label;

    /**
     * Twenty-three arguments follow the root in name order. Eleven of them are TextViews and four
     * are EditTexts, so a swapped pair of either type still compiles.
     */
    public TicketAssignBinding(LinearLayoutCompat root, FrameLayout birthDateContainer, TextView birthDateHint, TextView birthDateTitle, EditText birthDateValue, TextView description, View divider, EditText email, TextView emailTitle, TextView error, TextView female, EditText firstName, TextView firstNameTitle, TextView genderTitle, Space keyboardHeight, EditText lastName, TextView lastNameTitle, TextView male, ScrollView scrollView, RecyclerView stateRecyclerView, SwipeRefreshLayout stateSwipeRefreshLayout, TextView title, RgToolbar toolbar, LoaderButton validate) {
        this.root = root;
        this.birthDateContainer = birthDateContainer;
        this.birthDateHint = birthDateHint;
        this.birthDateTitle = birthDateTitle;
        this.birthDateValue = birthDateValue;
        this.description = description;
        this.divider = divider;
        this.email = email;
        this.emailTitle = emailTitle;
        this.error = error;
        this.female = female;
        this.firstName = firstName;
        this.firstNameTitle = firstNameTitle;
        this.genderTitle = genderTitle;
        this.keyboardHeight = keyboardHeight;
        this.lastName = lastName;
        this.lastNameTitle = lastNameTitle;
        this.male = male;
        this.scrollView = scrollView;
        this.stateRecyclerView = stateRecyclerView;
        this.stateSwipeRefreshLayout = stateSwipeRefreshLayout;
        this.title = title;
        this.toolbar = toolbar;
        this.validate = validate;
        // findViewById searches root and its descendants and returns null when no view has the id,
        // so input is null for a layout without one. If the match is not an EditText, the implicit
        // cast on assignment throws ClassCastException here.
        this.input = root.findViewById(com.galvimex.androlandgarros.R.id.input);
        // Looked up after the passed-in fields are stored, from the same root. A missing label id
        // leaves this field null rather than failing, and R is named in full because this file
        // does not import it.
        this.label = root.findViewById(com.galvimex.androlandgarros.R.id.label);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
