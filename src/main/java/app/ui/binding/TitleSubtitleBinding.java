/*
 * Adds the one-long pending state to TitleBinding: D sets it to 1 before calling G, C tests it
 * against zero, and z resets it. The local field count is forwarded unchanged.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.brightcove.player.R;

public final class TitleSubtitleBinding extends TitleBinding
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

	public TitleSubtitleBinding(Object bindingComponent,final View root,
	final int localFieldCount){
		super(bindingComponent,root,localFieldCount);
	}
	public static final SparseIntArray viewIdMap;

	// view ids mapped to their binding indexes
	static
	{
		viewIdMap = new SparseIntArray();
		// The title id comes from an imported library R class, while subtitle uses the app's own R
		// class.
		viewIdMap.put(R.id.title, 1);
		viewIdMap.put(com.galvimex.androlandgarros.R.id.subtitle,  2);
	}
}
