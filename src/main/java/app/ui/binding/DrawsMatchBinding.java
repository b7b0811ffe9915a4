package app.ui.binding;

import x0.NoVariableDataBinding;

/**
 * Wraps one draws match view; hasPendingBindings() is true between invalidateAll() and the next executeBindings().
 */
public final class DrawsMatchBinding extends NoVariableDataBinding
{

	@Override
	public final boolean hasPendingBindings()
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
	public final void invalidateAll()
	{
		synchronized(this)
		{
			// Set under the same lock that hasPendingBindings() takes.
			dirtyFlags = 1;
		}
		requestRebind();
	}
	public long dirtyFlags;

	@Override
	public final void executeBindings()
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
