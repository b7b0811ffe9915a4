package app.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.decoration.MarginItemDecoration;

import cells.CellAdapter;

public abstract class PagerBinder {
    public static final void attachAdapter(ViewPager2 pager, RecyclerView.Adapter adapter) {
        pager.setAdapter(adapter);
        // Only a CellAdapter gets margins, and every such call adds a further MarginItemDecoration
        // to the pager's RecyclerView.
        if (adapter instanceof CellAdapter) {
            MarginItemDecoration decoration = new MarginItemDecoration();
            ((RecyclerView) pager.getChildAt(0)).addItemDecoration(decoration);
        }
    }
}
