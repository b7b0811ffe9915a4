package app.ui.binding;

import x0.NoVariableDataBinding;

/**
 * Base for bindings whose only exposed view is a single TextView.
 */
public abstract class TextOnlyBinding2 extends NoVariableDataBinding
{

	public TextOnlyBinding2( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final android.widget.TextView text){
		super(bindingComponent,root,0);
		this.text=text;
	}

	public final android.widget.TextView text;

}
