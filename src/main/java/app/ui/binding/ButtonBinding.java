package app.ui.binding;

import android.util.SparseIntArray;

import com.galvimex.androlandgarros.R;

public final class ButtonBinding extends TextOnlyBinding2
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
			// Sets the pending flag; hasPendingBindings() stays true until executeBindings() writes zero.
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

	public ButtonBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final android.widget.TextView button){
		// The button view becomes the base class's text field.
		super(bindingComponent,root,button);
	}
	public static final SparseIntArray viewIdMap;

	// view ids mapped to their binding indexes
	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.button,  1);
	}
}
