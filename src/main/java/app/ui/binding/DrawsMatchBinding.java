/*
 * Wraps one DrawsMatchView in a binding with one long as its pending state. D writes 1 and then
 * calls G, C returns true only while the value is nonzero, and z writes 0 back. Each access to the
 * flag is done under the instance lock.
 */
package app.ui.binding;

import x0.e_2;

public final class DrawsMatchBinding extends e_2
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

	public DrawsMatchBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final com.galvimex.dradato.ui.views.table.DrawsMatchView drawsMatch){
		super(bindingComponent,root,0);
		this.drawsMatch=drawsMatch;
	}

	public final com.galvimex.dradato.ui.views.table.DrawsMatchView drawsMatch;

}
