/*
 * Wraps one AgendaEventView in a binding whose pending state is a single long. D sets it to 1 and
 * then calls G, C reports whether it is nonzero, and z resets it to 0. Every read and write of the
 * flag happens under the instance lock.
 */
package app.ui.binding;

import x0.e_2;

public final class AgendaEventBinding extends e_2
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

	public AgendaEventBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final com.galvimex.dradato.ui.views.agenda.AgendaEventView agendaEvent){
		super(bindingComponent,root,0);
		this.agendaEvent=agendaEvent;
	}

	public final com.galvimex.dradato.ui.views.agenda.AgendaEventView agendaEvent;

}
