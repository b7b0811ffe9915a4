package databinding;

import android.view.View;

/** Data binding's ViewDataBinding under the name these bindings give it. */
public abstract class ViewBinding extends androidx.databinding.ViewDataBinding {

    protected ViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
