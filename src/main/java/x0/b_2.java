package x0;

/** Data binding's DataBindingComponent under the name the bindings give it (databinding.DataBindingComponent is its other name). */
public interface b_2 extends databinding.DataBindingComponent {
}
