/*
 * Abstract binding base that stores one text view as messageView and passes the component, the
 * root view and 0 up to its superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public abstract class EmptyStateBinding extends x0.e_2 {
    public static final int defaultFlags = 0;
    public final TextView messageView;

    public EmptyStateBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.messageView = textView;
    }
}
