/*
 * Holds the views of one of two screens behind one class. The first constructor takes a list
 * screen with buttons, three lists, a search view, a swipe-refresh layout and a floating button;
 * the second, used by bind, takes the settings screen. Both store into the same Object fields, and
 * variant tells which one ran; the second also fills the typed settings fields. bind finds each
 * settings view by id, wraps rows into ButtonAction objects through settingsRow, and binds the
 * spectator-services block through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

import androidx.databinding.DataBindingUtil;

import com.galvimex.androlandgarros.R;

import z5.ButtonAction;
import viewbinding.BaseViewHolder;

/**
 * Its fields are typed Object so that two unrelated constructors can share them. What each field
 * holds depends on variant, so check variant before casting any of them.
 */
public final class SearchScreenBinding implements BaseViewHolder {
    // Tells which constructor filled the shared fields: 0 and 1 for the two layouts.
    public final int variant;
    /**
     * Both constructors store a LinearLayout here, which is why getRoot can cast it without
     * checking variant.
     */
    public final Object root;
    public final Object button1;
    public final Object button2;
    public final Object button3;
    public final Object list1;
    public final Object list2;
    public final Object list3;
    public final Object searchView;
    public final Object swipeRefresh;
    public final Object floatingButton;
    // Variant 1 also keeps the settings views that the slots above leave out.
    public TextView accessibility;
    public TextView cgv;
    public TextView connectButton;
    public TextView darkModeDescription1;
    public ButtonAction helpAndSupport;
    public TextView legalTerms;
    public ButtonAction myData;
    public ButtonAction myLanguage;
    public TextView privacyPolicy;
    public RgToolbar toolbar;

    /**
     * List-screen constructor. It leaves the typed settings fields unassigned, so they stay null;
     * reading toolbar on a variant-0 instance gives null.
     */
    public SearchScreenBinding(LinearLayout root, FloatingActionButton floatingButton, Button button1,
            RecyclerView list1, Button button2, RecyclerView list2, SearchView searchView, Button button3,
            RecyclerView list3, SwipeRefreshLayout swipeRefresh) {
        variant = 0;
        this.root = root;
        this.floatingButton = floatingButton;
        this.button1 = button1;
        this.list1 = list1;
        this.button2 = button2;
        this.list2 = list2;
        this.searchView = searchView;
        this.button3 = button3;
        this.list3 = list3;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        // Both cases cast root in the same way, so the result does not depend on variant.
        switch (variant) {
            case 0:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    public SearchScreenBinding(LinearLayout root, TextView label1, TextView label2, TextView label3,
            ConstraintLayout container, TextView label4, View divider, SwitchCompat toggle, TextView label5,
            ButtonAction action1, TextView label6, ButtonAction action2, ButtonAction action3,
            ButtonAction action4, ButtonAction action5, TextView label7, TextView label8, FeatureBinding header,
            RgToolbar toolbar, ButtonAction action6) {
        // Only some of the arguments are kept, and each goes into a loosely named slot. For
        // example, floatingButton holds the ConstraintLayout container and searchView holds the
        // spectator services block.
        variant = 1;
        this.root = root;
        this.floatingButton = container;
        // divider is a plain View, so in variant 1 button1 holds no Button. A cast to Button, as
        // variant-0 code would do, throws ClassCastException.
        this.button1 = divider;
        this.button2 = toggle;
        this.button3 = label5;
        this.list1 = action2;
        this.list2 = action5;
        this.list3 = label7;
        this.searchView = header;
        this.swipeRefresh = action6;
        // The remaining arguments land in typed fields, for example label1 in accessibility,
        // label6 in legalTerms and action3 in myData, so these can be read without a cast.
        accessibility = label1;
        cgv = label2;
        connectButton = label3;
        darkModeDescription1 = label4;
        helpAndSupport = action1;
        legalTerms = label6;
        myData = action3;
        myLanguage = action4;
        privacyPolicy = label8;
        this.toolbar = toolbar;
    }

    /** Binds fragment_settings as variant 1; its ids in the order of that constructor. */
    public static SearchScreenBinding bind(View rootView) {
        // Each findViewById result takes its class from the constructor parameter it fills, so a
        // view of the wrong class throws ClassCastException here. A missing id gives null, which
        // the constructor stores without checking. For example, R.id.darkModeSwitcher fills toggle
        // and ends up in button2, and R.id.helloText fills label7 and ends up in list3.
        // DataBindingUtil.bind returns the data binding for the spectator-services view.
        return new SearchScreenBinding((LinearLayout) rootView, rootView.findViewById(R.id.accessibility),
                rootView.findViewById(R.id.cgv), rootView.findViewById(R.id.connectButton),
                rootView.findViewById(R.id.loginLayout), rootView.findViewById(R.id.darkModeDescription1),
                rootView.findViewById(R.id.darkModeForeground), rootView.findViewById(R.id.darkModeSwitcher),
                rootView.findViewById(R.id.disconnect), settingsRow(rootView, R.id.helpAndSupport),
                rootView.findViewById(R.id.legalTerms), settingsRow(rootView, R.id.myAccount),
                settingsRow(rootView, R.id.myData), settingsRow(rootView, R.id.myLanguage),
                settingsRow(rootView, R.id.myNotifications), rootView.findViewById(R.id.helloText),
                rootView.findViewById(R.id.privacyPolicy),
                DataBindingUtil.bind(rootView.findViewById(R.id.spectatorServices)),
                rootView.findViewById(R.id.toolbar), settingsRow(rootView, R.id.yourOpinion));
    }

    /**
     * Builds a ButtonAction from a settings row and that row's icon and title children.
     */
    private static ButtonAction settingsRow(View rootView, int id) {
        View row = rootView.findViewById(id);
        // If the row id is absent from the layout, row is null and this nested lookup throws
        // NullPointerException before any ButtonAction is made.
        return new ButtonAction(row, row.findViewById(R.id.icon), row.findViewById(R.id.title));
    }
}
