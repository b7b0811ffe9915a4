/*
 * Builds a binding straight from an inflated root view. F is called with the root, 6, null and
 * viewIdMap, and the constructor unpacks the returned array by slot: slots 3, 5, 2 and 4 go to the
 * parent's icon, label, container and divider, and slot 0 goes to container2. The constructor ends
 * by calling D, so a new instance reports pending work through C until z clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.cardview.widget.CardView;

import com.google.android.material.R;

import x0.e_2;

public final class CardMiniGameBinding extends ImageTextBinding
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
	/**
	 * The -1 initializer runs after super returns but before the constructor body, and the D call
	 * at the end then replaces it, so a finished instance holds 1.
	 */
	public long dirtyFlags=(long)-1;

	@Override
	public final void z()
	{
		synchronized(this)
		{
			dirtyFlags=(long)0;
			return;
		}
	}

	public CardMiniGameBinding(final android.view.View root){
		this(root, e_2.F(root,6, null,viewIdMap));
	}

	// bindings holds the views found in the layout, indexed by viewIdMap
	private CardMiniGameBinding(final android.view.View root, final Object[] bindings){
		super(null,root ,(android.widget.ImageView)bindings[3], (android.widget.TextView)bindings[5],
(android.widget.LinearLayout)bindings[2],
(android.view.View)bindings[4]);
		final CardView card=(CardView)bindings[1];
		container2=(android.widget.FrameLayout)bindings[0];
		container2.setTag(null);
		H(root);
		D();
	}

	public final android.widget.FrameLayout container2;

	public static final SparseIntArray viewIdMap;
	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.container,  1);
		viewIdMap.put(com.galvimex.androlandgarros.R.id.miniGameContainer,  2);
		viewIdMap.put(com.galvimex.androlandgarros.R.id.miniGameBackground,  3);
		viewIdMap.put(com.galvimex.androlandgarros.R.id.miniGameDisabledMask,  4);
		viewIdMap.put(com.galvimex.androlandgarros.R.id.miniGameButton,  5);
	}
}
