/*
 * Binds the ticket transmit success dialog. inflate builds the view tree, attaches it if asked,
 * and hands it to bind. bind finds the eight required children by id and stops at the first one
 * that is missing. The finished binding exposes the root and the eight children as typed fields.
 */
package com.galvimex.androlandgarros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.androlandgarros.R;

/**
 * View binding of layout/ticket_transmit_success_dialog, as the view binding generator writes it.
 */
public final class TicketTransmitSuccessDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView codeTitle;
    public final TextView codeValue;
    public final LinearLayout copy;
    public final ImageView copyIcon;
    public final TextView copyValue;
    public final TextView description;
    public final Button ok;
    public final TextView title;

    /**
     * Private, so every instance comes from bind, after each of the eight views has been found.
     */
    private TicketTransmitSuccessDialogBinding(LinearLayout rootView, TextView codeTitle, TextView codeValue,
            LinearLayout copy, ImageView copyIcon, TextView copyValue, TextView description, Button ok, TextView title) {
        this.rootView = rootView;
        this.codeTitle = codeTitle;
        this.codeValue = codeValue;
        this.copy = copy;
        this.copyIcon = copyIcon;
        this.copyValue = copyValue;
        this.description = description;
        this.ok = ok;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TicketTransmitSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the dialog's root rather than parent. bind can then
        // search that root, and addView attaches it at most once.
        View root = inflater.inflate(R.layout.ticket_transmit_success_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TicketTransmitSuccessDialogBinding bind(View rootView) {
        // This id order must match the casts in the constructor call below: views[0] is codeTitle,
        // views[2] is copy, views[6] is ok and views[7] is title. Reordering one list without the
        // other binds the wrong views or throws ClassCastException.
        int[] ids = {R.id.codeTitle, R.id.codeValue, R.id.copy, R.id.copyIcon, R.id.copyValue, R.id.description, R.id.ok, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById looks only among rootView's descendants, not at rootView itself.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the numeric id into its resource name, so the message
                // names the missing view.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new TicketTransmitSuccessDialogBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1],
                (LinearLayout) views[2], (ImageView) views[3], (TextView) views[4], (TextView) views[5], (Button) views[6],
                (TextView) views[7]);
    }
}
