package app.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.decoration.MarginItemDecoration;

import adapters.CellAdapter;

public abstract class PagerBinder {
    public static final void attachAdapter(ViewPager2 pager, RecyclerView.Adapter adapter) {
        pager.setAdapter(adapter);
        // Only a CellAdapter gets margins, and every such call adds a further MarginItemDecoration
        // to pager.j.
        if (adapter instanceof CellAdapter) {
            MarginItemDecoration decoration = new MarginItemDecoration();
            pager.j.addItemDecoration(decoration);
        }
    }
}
