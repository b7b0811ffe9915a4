/*
 * Abstract base that stores an image, a text, a linear layout and a plain view, in constructor
 * order, after passing 0 to e_2. CardMiniGameBinding fills these from its bindings slots 3, 5, 2
 * and 4.
 */
package app.ui.binding;

import x0.e_2;

public abstract class ImageTextBinding extends e_2
{

	public ImageTextBinding( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View root,
	final android.widget.ImageView icon, final android.widget.TextView label, final
	android.widget.LinearLayout container, final android.view.View divider){
		super(bindingComponent,root,0);
		this.icon=icon;
		this.label=label;
		this.container=container;
		this.divider=divider;
	}

	public final android.widget.ImageView icon;

	public final android.widget.TextView label;

	public final android.widget.LinearLayout container;

	public final android.view.View divider;

}
