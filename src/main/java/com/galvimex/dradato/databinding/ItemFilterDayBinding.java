/*
 * Holds the date layout and the day and month text views of one filter day item. They are passed
 * in by a subclass and kept final, so a binding points at the same views for its whole life.
 */
package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_filter_day; the views are passed in alphabetical field order.
 */
public abstract class ItemFilterDayBinding extends ViewDataBinding {
    public final LinearLayout dateLayout;
    public final TextView day;
    public final TextView month;

    protected ItemFilterDayBinding(DataBindingComponent component, View root, int localFieldCount,
            LinearLayout dateLayout, TextView day, TextView month) {
        // localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(component, root, localFieldCount);
        this.dateLayout = dateLayout;
        this.day = day;
        this.month = month;
    }
}
