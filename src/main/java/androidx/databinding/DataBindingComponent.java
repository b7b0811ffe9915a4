package androidx.databinding;

/**
 * What the data binding compiler generates for an app whose binding adapters are all static:
 * an empty component that the bindings take and hand on.
 */
public interface DataBindingComponent {
}
