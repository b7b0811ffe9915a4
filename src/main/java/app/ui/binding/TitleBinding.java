/*
 * Abstract base that forwards component, root and local field count unchanged to e_2, and holds a
 * static constant 0.
 */
package app.ui.binding;

import android.view.View;

import x0.e_2;

public abstract class TitleBinding extends e_2
{

	public TitleBinding(Object bindingComponent,final View root,
	final int localFieldCount){
		super(bindingComponent,root ,localFieldCount);
	}

public static final int defaultFlag;

static{
	defaultFlag = 0;
}
}
