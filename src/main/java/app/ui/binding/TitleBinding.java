package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding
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
