/*
 * Abstract list item that subclasses fill with item data, a label and a view type, and that
 * creates a view binding from an inflater and binds a RecyclerView holder. The section model,
 * change payload and header decoration hooks return null unless a subclass overrides them.
 */
package app.adapter;

// Base class for list items that inflate and bind their own views
public abstract class AdapterItem {
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getItemData();

    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getLabel();

    public abstract int getViewType();

    @org.jetbrains.annotations.Nullable()
    public kotlin.jvm.functions.Function1 getSectionModel() {
        return null;
    }

    /**
     * The default offers no payload for any compared item.
     */
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object getChangePayload(@org.jetbrains.annotations.NotNull()
    app.adapter.AdapterItem item) {
        return null;
    }

    @org.jetbrains.annotations.Nullable()
    public decoration.CellDecoration getHeaderModel() {
        return null;
    }

    public abstract void bindViewHolder(@org.jetbrains.annotations.NotNull()
    androidx.recyclerview.widget.RecyclerView.ViewHolder holder);

    @org.jetbrains.annotations.NotNull()
    public abstract androidx.viewbinding.ViewBinding createViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup parent);

    public AdapterItem() {
        super();
    }
}
