/*
 * Binds a single TextView, which it hands to TextOnlyBinding2 as text, and keeps the same one-long
 * pending state as its siblings: D sets it to 1 before calling G, C tests it against zero, and z
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import com.galvimex.androlandgarros.R;

public final class ButtonBinding extends TextOnlyBinding2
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

	public ButtonBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final android.widget.TextView button){
		super(bindingComponent,root,button);
	}
	public static final SparseIntArray viewIdMap;

	// view ids mapped to their binding indexes
	static
	{
		// R.id.button takes index 1, and index 0 has no entry in the map.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.button,  1);
	}
}
