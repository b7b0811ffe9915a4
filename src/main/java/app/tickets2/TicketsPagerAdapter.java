/*
 * Builds one TicketListFragment per page and gives each its page's value from the inherited items
 * list as a long under "key_date".
 */
package app.tickets2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.Lifecycle;

import app.pager.PagerAdapterBase;

import app.tickets5.TicketListFragment;

import kotlin.jvm.functions.Function1;

public final class TicketsPagerAdapter extends PagerAdapterBase {
    public TicketsPagerAdapter(Function1 function1, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(function1, fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Each entry in items must be a Number, and the position must be in range or get throws.
        long longValue = ((Number) this.items.get(position)).longValue();
        Fragment ticketListFragment = new TicketListFragment();
        Bundle bundle = new Bundle();
        // Passing the value as fragment arguments keeps it across fragment recreation, which
        // constructor parameters would not survive.
        bundle.putLong("key_date", longValue);
        ticketListFragment.setArguments(bundle);
        return ticketListFragment;
    }
}
