/*
 * Binds a FrameLayout container with a TextView label on top of FrameTextBinding, and keeps
 * pending work in one long. D sets it to 1 and calls G, C returns whether it is nonzero, and z
 * zeroes it.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import com.galvimex.androlandgarros.R;

public final class MatchDateBinding extends FrameTextBinding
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

	public MatchDateBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final android.widget.FrameLayout container, final android.widget.TextView label){
		super(bindingComponent,root,container, label);
	}
	public static final SparseIntArray viewIdMap;

	// view ids mapped to their binding indexes
	static
	{
		viewIdMap = new SparseIntArray();
		// R.id.match_date is the only entry, so the map holds exactly one id, at index 1.
		viewIdMap.put(R.id.match_date,  1);
	}
}
