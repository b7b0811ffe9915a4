/*
 * Binds a FrameLayout root that includes a loader layout and a retry TextView. F is called with
 * the root, 3, includedLayouts and viewIdMap, and the constructor reads slot 0 as container, slot
 * 1 as item and slot 2 as caption. D and C also call item's D and C, and z calls item.A, so the
 * binding counts as pending when either its own flag or item's is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import com.galvimex.androlandgarros.R;

import x0.e_2;

public final class LoaderBinding extends ItemBinding2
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
		}
		// item.C() runs after the lock is released, so only this binding's own flag is read under
		// its lock.
		if(item.C())
		{
			return true;
		}
		return false;
	}
	public long dirtyFlags=(long)-1;

	@Override
	public final void D()
	{
		synchronized(this)
		{
			// This binding uses 2 where its siblings use 1. C only tests for nonzero, so either
			// value marks the binding pending.
			dirtyFlags = 2;
		}
		item.D();
		G();
	}

	@Override
	public final void z()
	{
		synchronized(this)
		{
			dirtyFlags=(long)0;
		}
		item.A();
	}

	public LoaderBinding(final android.view.View root){
		this(root, e_2.F(root,3, includedLayouts,viewIdMap));
	}

	// bindings holds the views found in the layout, indexed by viewIdMap and includedLayouts
	private LoaderBinding(final android.view.View root, final Object[] bindings){
		super(null,root ,(ProgressBinding)bindings[1],
		(android.widget.TextView)bindings[2]);
		// the included loader layout points back to this binding
		if(item!=null){
			setContainedBinding(item);
		}
		container=(android.widget.FrameLayout)bindings[0];
		container.setTag(null);
		H(root);
		D();
	}

	public final android.widget.FrameLayout container;
	public static final SparseIntArray viewIdMap;
	public static final IncludedLayouts includedLayouts;

	// include_loader is included at binding index 1
	static
	{
		int[] configPlan;
		String[] configIncludeContent;
		includedLayouts=new IncludedLayouts(18);
		configIncludeContent= new String[1];
		configIncludeContent[0]="include_loader";
		configPlan=new int[1];
		configPlan[0]=R.layout.include_loader;
		includedLayouts.layouts[0]=configIncludeContent;
		includedLayouts.indexes[0]=new int[1];
		includedLayouts.indexes[0][0]=1;
		includedLayouts.layoutIds[0]=configPlan;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.retry,  2);
	}
}
