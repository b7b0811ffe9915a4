package app.ui.binding;

import x0.NoVariableDataBinding;

/**
 * Single-view binding with one pending flag that invalidateAll() sets and executeBindings() clears.
 */
public final class AgendaEventBinding extends NoVariableDataBinding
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
		// requestRebind() runs after the lock is released.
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

	public AgendaEventBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final com.galvimex.dradato.ui.views.agenda.AgendaEventView agendaEvent){
		super(bindingComponent,root,0);
		this.agendaEvent=agendaEvent;
	}

	public final com.galvimex.dradato.ui.views.agenda.AgendaEventView agendaEvent;

}
