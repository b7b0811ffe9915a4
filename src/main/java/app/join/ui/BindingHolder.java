/*
 * Holds up to seven objects under one ViewBinding type, with an int kind telling which constructor
 * filled them. Kind 0 wraps a JOIN database and builds its four DaoAdapter and two DaoStatement
 * helpers. Kind 3 stores profile fields and metrics plus a pooled holder from RequestFactory. Any
 * other kind comes from the view constructor, where the caller passes the kind. getRoot hands back
 * the database slot as the root view.
 */
package app.join.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.compat.ObjectWrapper;

import app.resource.RequestFactory;

import dao.DaoAdapter;
import dao.DaoStatement;

import com.telverio.androidsdk.internal.data.local.JOINDatabase_Impl;

import profile.ProfileMetrics;

import androidx.viewbinding.ViewBinding;

import fields.ProfileField;

public final class BindingHolder
implements ViewBinding {
    /**
     * Decides how getRoot casts the root slot and what the slots mean; 0 and 3 are set by their
     * constructors, any other value by the caller.
     */
    public final int kind;
    public final Object database;
    public final Object firstAdapter;
    public final Object secondAdapter;
    public final Object thirdAdapter;
    public final Object fourthAdapter;
    public final Object fifthAdapter;
    public final Object sixthAdapter;

    @Override
    public View getRoot() {
        // Kind 1 returns the slot as any View; every other kind casts it to LinearLayout, so for
        // those kinds the slot must hold a LinearLayout or the cast throws ClassCastException.
        switch (this.kind) {
            default: {
                return (LinearLayout)this.database;
            }
            // Case 1 has no body, so it leaves the switch and reaches the plain View return below.
            case 1: 
        }
        return (View)this.database;
    }

    public BindingHolder(JOINDatabase_Impl jOINDatabase_Impl) {
        this.kind = 0;
        this.database = jOINDatabase_Impl;
        // Only the first two adapters also receive this holder; the others get just the database.
        this.firstAdapter = new DaoAdapter(this, jOINDatabase_Impl, 7);
        this.secondAdapter = new DaoAdapter(this, jOINDatabase_Impl, 8);
        this.thirdAdapter = new DaoAdapter(jOINDatabase_Impl, 9);
        this.fourthAdapter = new DaoAdapter(jOINDatabase_Impl, 10);
        this.fifthAdapter = new DaoStatement(jOINDatabase_Impl, 11);
        this.sixthAdapter = new DaoStatement(jOINDatabase_Impl, 12);
    }

    public BindingHolder(ProfileField profileField, ProfileField profileField2, ProfileField profileField3, ProfileField profileField4, ProfileMetrics profileMetrics, ProfileMetrics profileMetrics2) {
        this.kind = 3;
        // The wrapper takes this holder and becomes the value provider of a TypedHolder whose pool
        // keeps up to 150 objects.
        ObjectWrapper objectWrapper = new ObjectWrapper(this);
        this.sixthAdapter = RequestFactory.create(150, objectWrapper);
        this.database = profileField;
        this.firstAdapter = profileField2;
        this.secondAdapter = profileField3;
        this.thirdAdapter = profileField4;
        this.fourthAdapter = profileMetrics;
        this.fifthAdapter = profileMetrics2;
    }

    /**
     * Used for layout bindings: rootView is what getRoot returns, so it must be a LinearLayout
     * unless n is 1.
     */
    public BindingHolder(View rootView, View view1, View view2, TextView textView, View view4, View view5, View view6, int n) {
        this.kind = n;
        this.database = rootView;
        this.firstAdapter = view1;
        this.secondAdapter = view2;
        this.thirdAdapter = textView;
        this.fourthAdapter = view4;
        this.fifthAdapter = view5;
        this.sixthAdapter = view6;
    }
}
