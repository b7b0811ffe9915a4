package databinding;

/** Data binding's DataBindingComponent under the name the bindings give it (x0.b_2 is its other name). */
public interface DataBindingComponent extends androidx.databinding.DataBindingComponent {
}
