/*
 * Binding with no view fields. It forwards its component, root and local field count to e_2
 * unchanged, and it tracks pending work in one long that D sets, C tests and z clears.
 */
package app.ui.binding;

import android.view.View;

import x0.e_2;

public final class FlagBinding extends e_2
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

	public FlagBinding(Object bindingComponent,final View root,
	final int localFieldCount){
		super(bindingComponent,root ,localFieldCount);
	}
}
