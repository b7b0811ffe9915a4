package m5;

/** ViewBinding under the name these bindings give it. */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
