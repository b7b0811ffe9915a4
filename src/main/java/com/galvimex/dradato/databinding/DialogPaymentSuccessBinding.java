package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_payment_success, the paid order dialog; the views are passed in alphabetical field order. */
public abstract class DialogPaymentSuccessBinding extends ViewDataBinding {
    public final TextView confirmEmailSentLabel;
    public final Button ok;

    protected DialogPaymentSuccessBinding(DataBindingComponent component, View root, int localFieldCount,
            TextView confirmEmailSentLabel, Button ok) {
        super(component, root, localFieldCount);
        this.confirmEmailSentLabel = confirmEmailSentLabel;
        this.ok = ok;
    }
}
