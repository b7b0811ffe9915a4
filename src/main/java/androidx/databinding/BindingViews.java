package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * ViewDataBinding.mapBindings for the app's DataBinderMapperImpl, into which the build had inlined
 * the bindings' constructors (they reached the protected method from outside its subclasses).
 */
public final class BindingViews {
    private BindingViews() {
    }

    public static Object[] map(View root, int count, ViewDataBinding.IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, count, includes, viewsWithIds);
    }
}
