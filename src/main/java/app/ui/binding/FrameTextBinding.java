/*
 * Abstract base that stores a FrameLayout container and a TextView label after passing 0 to the
 * e_2 constructor. MatchDateBinding adds the flag handling on top of it.
 */
package app.ui.binding;

import x0.e_2;

public abstract class FrameTextBinding extends e_2
{

	public FrameTextBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final android.widget.FrameLayout container, final android.widget.TextView label){
		super(bindingComponent,root,0);
		this.container=container;
		this.label=label;
	}

	public final android.widget.FrameLayout container;

	public final android.widget.TextView label;

}
