package app.ui.binding;

import x0.e_2;

public abstract class ItemBinding2 extends e_2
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

	/** The loader, as the older lists name it. */
	public final ProgressBinding getLoader() {
		return item;
	}

	/** The retry caption, as the older lists name it. */
	public final android.widget.TextView getRetry() {
		return caption;
	}

}
