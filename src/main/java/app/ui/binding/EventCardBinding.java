/*
 * Abstract binding base with two text views and two image views; the constructor takes title text,
 * leading image, trailing image and subtitle text in that order, and subclasses must pass their
 * views in the same order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public abstract class EventCardBinding extends x0.e_2 {
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final TextView subtitleView;
    public final TextView titleView;

    public EventCardBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2) {
        super(dataBindingComponent, view, 0);
        this.titleView = textView;
        this.leadingIcon = imageView;
        this.trailingIcon = imageView2;
        this.subtitleView = textView2;
    }
}
