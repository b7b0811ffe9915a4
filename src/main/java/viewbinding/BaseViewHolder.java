package viewbinding;

/** ViewBinding under the name these bindings give it. */
public interface BaseViewHolder extends androidx.viewbinding.ViewBinding {
}
