package app.ui.binding;

import android.util.SparseIntArray;

import com.galvimex.androlandgarros.R;

public final class MonthDayBinding extends BaseTextPairBinding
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
			// Any nonzero value makes hasPendingBindings() return true until executeBindings() resets it to zero.
			dirtyFlags = 1;
		}
		// requestRebind() is called outside the synchronized block, so it never runs holding this binding's
		// monitor.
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

	public MonthDayBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final android.widget.TextView month, final android.widget.TextView day){
		super(bindingComponent,root,month, day);
	}
	public static final SparseIntArray viewIdMap;

	// view ids mapped to their binding indexes
	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.month,  1);
		viewIdMap.put(R.id.day,  2);
	}
}
