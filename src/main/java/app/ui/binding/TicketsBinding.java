/*
 * Extends FeatureBinding with the shared one-long pending state, where D sets it to 1 and calls G,
 * C returns whether it is nonzero, and z resets it. It also maps two view ids to binding indexes.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import com.galvimex.androlandgarros.R;

public final class TicketsBinding extends FeatureBinding
{

	@Override
	public final boolean C()
	{
		synchronized(this)
		{
			if(dirtyFlags != 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	@Override
	public final void D()
	{
		synchronized(this)
		{
			dirtyFlags = 1;
		}
		G();
	}
	public long dirtyFlags;

	@Override
	public final void z()
	{
		synchronized(this)
		{
			dirtyFlags=(long)0;
			return;
		}
	}

	public TicketsBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final com.galvimex.dradato.coreui.ui.FeatureView featureLeft, final com.galvimex.dradato.coreui.ui.FeatureView featureRight){
		super(bindingComponent,root,featureLeft, featureRight);
	}
	public static final SparseIntArray viewIdMap;

	// view ids mapped to their binding indexes
	static
	{
		viewIdMap = new SparseIntArray();
		// R.id.tickets takes index 1 and R.id.inStadia takes index 2; index 0 has no entry.
		viewIdMap.put(R.id.tickets,  1);
		viewIdMap.put(R.id.inStadia,  2);
	}
}
