package app.ui.binding;

import android.view.View;

import x0.NoVariableDataBinding;

public abstract class TitleBinding extends NoVariableDataBinding
{

	public TitleBinding(Object bindingComponent,final View root,
	final int localFieldCount){
		super(bindingComponent,root ,localFieldCount);
	}

public static final int defaultFlag;

static{
	// defaultFlag is final, so it is always 0.
	defaultFlag = 0;
}
}
