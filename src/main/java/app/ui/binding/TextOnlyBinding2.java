/*
 * Abstract base that stores one TextView as text after passing 0 to e_2; ButtonBinding extends it.
 */
package app.ui.binding;

import x0.e_2;

public abstract class TextOnlyBinding2 extends e_2
{

	public TextOnlyBinding2( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final android.widget.TextView text){
		super(bindingComponent,root,0);
		this.text=text;
	}

	public final android.widget.TextView text;

}
