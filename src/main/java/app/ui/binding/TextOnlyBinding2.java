package app.ui.binding;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings whose only exposed view is a single TextView.
 */
public abstract class TextOnlyBinding2 extends ViewDataBinding
{

	public TextOnlyBinding2( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final android.widget.TextView text){
		super(bindingComponent,root,0);
		this.text=text;
	}

	public final android.widget.TextView text;

}
