/*
 * Abstract base for a date layout that keeps its container and its day and month text views in
 * final fields. The constructor hands the binding component and root to the superclass and then
 * stores the three views as given. The flag handling comes from the subclass, DateBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import databinding.ViewBinding;

public abstract class BaseDateBinding extends ViewBinding {
    @NonNull
    public final LinearLayout dateContainer;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView month;

    public BaseDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull LinearLayout dateContainer, @NonNull TextView day, @NonNull TextView month) {
        super(bindingComponent, root, 0);
        this.dateContainer = dateContainer;
        this.day = day;
        this.month = month;
    }
}
