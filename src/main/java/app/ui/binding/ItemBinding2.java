package app.ui.binding;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding2 extends ViewDataBinding
{

	public ItemBinding2( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final ProgressBinding item, final android.widget.TextView caption){
		// Passes 1 where the sibling bases with no included binding pass 0.
		super(bindingComponent,root,1);
		this.item=item;
		this.caption=caption;
	}

	public final ProgressBinding item;

	public final android.widget.TextView caption;

}
