/*
 * Abstract base that keeps the title and subtitle text views of a data-bound layout, after passing
 * the root and binding component to the superclass. It overrides none of the binding methods
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import databinding.ViewBinding;

public abstract class BaseTextPairBinding extends ViewBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public BaseTextPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull TextView title, @NonNull TextView subtitle) {
        super(bindingComponent, root, 0);
        this.title = title;
        this.subtitle = subtitle;
    }
}
