package app.ui.binding;

import android.view.View;

import x0.NoVariableDataBinding;

/**
 * Keeps one pending flag: invalidateAll() sets it, executeBindings() clears it, hasPendingBindings() reports it.
 */
public final class FlagBinding extends NoVariableDataBinding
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

	public FlagBinding(Object bindingComponent,final View root,
	final int localFieldCount){
		super(bindingComponent,root ,localFieldCount);
	}
}
